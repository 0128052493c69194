/*
 * Drills into one province. It sends a type "5001" request with n_tjlx "3" and the caller's
 * province code, showing a progress dialog that both callbacks hide. onSuccess reads five
 * vehicle-type counts from "clsl_cx" for the chart and the totals line, and copies each "clsl_sf"
 * row's counts as raw strings into a TransResourceBean. The totals are set on the view before the
 * chart and list.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.resource;

import android.graphics.Color;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.ITransResourceCityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：运力资源数据统计
 */

public class TransReourceZbclsCityPresenter implements IHttpResponse{
    private ITransResourceCityView izbclsView;

    public TransReourceZbclsCityPresenter(ITransResourceCityView izbclsView){
        this.izbclsView = izbclsView;
    }

    /**
     * 功能：获取折笔车型数据
     * 参数：prcCode 省份代码
     */
    public void doGetZbclsData(String prcCode) {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(izbclsView.getViewContext());
            obj.put("type", "5001");

            JSONObject dataObj = new JSONObject();
            dataObj.put("n_tjlx", "3");
            // prcCode goes to the server unchanged; nothing here checks it.
            dataObj.put("c_sfdm", prcCode);
            obj.put("data",dataObj.toString());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("paramData", obj.toString());
            izbclsView.showProgressDialog("正在获取数据...");
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(izbclsView.getViewContext()), this, izbclsView.getViewContext());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        try {
            izbclsView.hideProgressDialog();

            JSONObject obj = new JSONObject(strMsg);

            //车辆车型结构数据
            JSONObject carTypeObj = obj.getJSONObject("data").getJSONObject("clsl_cx");
            String[] lables = new String[]{"分体厢式车","整体厢式车","牵引车头","半挂车厢", "其它"};
            // Labels, values and colors are matched by index across the five types. optInt turns a
            // missing count into 0.
            int[] values = new int[]{carTypeObj.optInt("n_clsl_ftxsc"),
                    carTypeObj.optInt("n_clsl_ztxsc"),
                    carTypeObj.optInt("n_clsl_qyct"),
                    carTypeObj.optInt("n_clsl_bgcx"),
                    carTypeObj.optInt("n_clsl_qt")},
                    colors = new int[]{Color.parseColor("#E48701"),
                Color.parseColor("#a5bc4e"),
                Color.parseColor("#0f5175"),
                Color.parseColor("#8000ff"),
                Color.parseColor("#049ee7")};

            JSONArray ylsArr = obj.getJSONObject("data").getJSONArray("clsl_sf");
            List<TransResourceBean> trbLst = new ArrayList<TransResourceBean>();

            int j;
            for(j=0; j<ylsArr.length(); j++){
                JSONObject yo = ylsArr.getJSONObject(j);
                TransResourceBean yls = new TransResourceBean();
                yls.setProvCode(yo.optString("id"));
                yls.setProvName(yo.optString("name"));
                // Rows keep raw strings, so a missing count shows as "" rather than 0.
                yls.setYlsCnt(yo.optString("n_clsl_zs"));
                yls.setFtxsc(yo.optString("n_clsl_ftxsc"));
                yls.setZtxsc(yo.optString("n_clsl_ztxsc"));
                yls.setQyct(yo.optString("n_clsl_qyct"));
                yls.setBgcx(yo.optString("n_clsl_bgcx"));
                yls.setQt(yo.optString("n_clsl_qt"));
                trbLst.add(yls);
            }
            //设置总车型结构
            izbclsView.setTotalCxsCnt(carTypeObj.optString("n_clsl_ftxsc"),
                    carTypeObj.optString("n_clsl_ztxsc"),
                    carTypeObj.optString("n_clsl_qyct"),
                    carTypeObj.optString("n_clsl_bgcx"),
                    carTypeObj.optString("n_clsl_qt"));

            //调用通知界面刷新数据
            izbclsView.setZbclsRet(lables, values, colors, trbLst);
        }catch(JSONException e){
            e.printStackTrace();
            izbclsView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        izbclsView.hideProgressDialog();
        izbclsView.showShortToast(strMsg);
    }
}
