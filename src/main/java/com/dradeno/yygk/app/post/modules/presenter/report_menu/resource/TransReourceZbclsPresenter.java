/*
 * Loads the top-level vehicle-type chart with a type "5001" request using n_tjlx "1" and an empty
 * province code, without showing a dialog. Both onSuccess and onFailure call hidePageLoading.
 * onSuccess maps the five "clsl_cx" counts to fixed labels and colors and gives each "clsl_sf" row
 * only its id, name and total count. The overall "clsl_zs" total is set on the view before the
 * chart data.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.resource;

import android.graphics.Color;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.ITransResourceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：折笔车型数据统计
 */

public class TransReourceZbclsPresenter implements IHttpResponse{
    private ITransResourceView izbclsView;

    public TransReourceZbclsPresenter(ITransResourceView izbclsView){
        this.izbclsView = izbclsView;
    }

    /**
     * 功能：获取折笔车型数据
     * 参数：无
     */
    public void doGetZbclsData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(izbclsView.getViewContext());
            obj.put("type", "5001");

            JSONObject dataObj = new JSONObject();
            // The filters are constants, so every call sends the same request.
            dataObj.put("n_tjlx", "1");
            dataObj.put("c_sfdm", "");
            obj.put("data",dataObj.toString());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("paramData", obj.toString());
            // No dialog is shown here, yet both callbacks hide the page-loading state on the view.
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(izbclsView.getViewContext()), this, izbclsView.getViewContext());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        try {
            izbclsView.hidePageLoading();

            JSONObject obj = new JSONObject(strMsg);
            JSONObject carTypeObj = obj.getJSONObject("data").getJSONObject("clsl_cx");
            String[] lables = new String[]{"分体厢式车","整体厢式车","牵引车头","半挂车厢", "其它"};
            // The five values, labels and colors are matched by index. optInt gives 0 for any
            // missing count.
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
                // Only code, name and total are filled in; the per-type fields stay unset in this
                // national list.
                yls.setYlsCnt(yo.optString("n_clsl_zs"));
                trbLst.add(yls);
            }

            //调用通知界面刷新数据
            //设置运力数
            izbclsView.setTotalYls(obj.getJSONObject("data").optString("clsl_zs"));
            izbclsView.setZbclsRet(lables, values, colors, trbLst);
        }catch(JSONException e){
            e.printStackTrace();
            izbclsView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        izbclsView.hidePageLoading();
        izbclsView.showShortToast(strMsg);
    }
}
