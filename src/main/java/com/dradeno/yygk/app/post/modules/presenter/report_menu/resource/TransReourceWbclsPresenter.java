/*
 * Builds the composition report behind two pie-style charts, using a fixed type "5001" request
 * with n_tjlx "2" and no province filter. No dialog is shown when posting, but both onSuccess and
 * onFailure call hidePageLoading on the view. onSuccess sums the "_zy" and "_ls" counts for each
 * of three vehicle types and builds one TransResourceBean per "clsl_gs" row with its "_zy" share.
 * It also derives a header total and share from "clsl_zs_zy" and "clsl_zs_ls", then makes two view
 * calls, one per chart.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.resource;

import android.graphics.Color;
import android.util.Log;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.ITransResourceWbView;

import java.text.DecimalFormat;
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

public class TransReourceWbclsPresenter implements IHttpResponse{
    private ITransResourceWbView iWbView;

    public TransReourceWbclsPresenter(ITransResourceWbView iWbView){
        this.iWbView = iWbView;
    }

    /**
     * 功能：获取折笔车型数据
     * 参数：无
     */
    public void doGetWbTransData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iWbView.getViewContext());
            obj.put("type", "5001");

            JSONObject dataObj = new JSONObject();
            // The filter values are constants; nothing is read from the view here.
            dataObj.put("n_tjlx", "2");
            dataObj.put("c_sfdm", "");
            obj.put("data",dataObj.toString());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("paramData", obj.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iWbView.getViewContext()), this, iWbView.getViewContext());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        try {
            iWbView.hidePageLoading();

            JSONObject obj = new JSONObject(strMsg);

            //车辆车型结构数据
            JSONObject carTypeObj = obj.getJSONObject("data").getJSONObject("clsl_cx");
            Log.i("msg", carTypeObj.toString());
            // Labels, values and colors are matched by index, so a new type needs an entry in all
            // three arrays. Each value adds the "_zy" and "_ls" counts, and optInt gives 0 for a
            // missing key.
            String[] lables = new String[]{"分体厢式车","牵引车头","半挂车厢"};
            int[] values = new int[lables.length],
                    colors = new int[]{Color.parseColor("#E48701"),
                Color.parseColor("#0f5175"),
                Color.parseColor("#8000ff")};
            values[0] = carTypeObj.optInt("n_clsl_ftxsc_zy") + carTypeObj.optInt("n_clsl_ftxsc_ls");
            values[1] = carTypeObj.optInt("n_clsl_qyct_zy") + carTypeObj.optInt("n_clsl_qyct_ls");
            values[2] = carTypeObj.optInt("n_clsl_bgcx_zy") + carTypeObj.optInt("n_clsl_bgcx_ls");

            JSONArray ylsArr = obj.getJSONObject("data").getJSONArray("clsl_gs");
            List<TransResourceBean> trbLst = new ArrayList<TransResourceBean>();

            int j, totoalYls;
            for(j=0; j<ylsArr.length(); j++){
                JSONObject yo = ylsArr.getJSONObject(j);
                TransResourceBean yls = new TransResourceBean();
                yls.setProvCode(yo.optString("id"));
                yls.setProvName(yo.optString("name"));

                // Example: n_clsl_zy 30 and n_clsl_ls 10 give 40, and 30/40f*100 is formatted as
                // "75.00%". A total of 0 shows "-" rather than a float divided by zero.
                totoalYls = yo.optInt("n_clsl_zy") + yo.optInt("n_clsl_ls");
                yls.setYlsCnt(String.valueOf(totoalYls));
                if(totoalYls == 0){
                    yls.setZyzb("-");
                }else{
                    yls.setZyzb(formatFloat(yo.optInt("n_clsl_zy")/(float)totoalYls*100) + "%");
                }
                // The per-type "_zy" and "_ls" counts are also stored on each row as ints.
                yls.setFtxsc_zy(yo.optInt("n_clsl_ftxsc_zy"));
                yls.setFtxsc_ls(yo.optInt("n_clsl_ftxsc_ls"));
                yls.setBgcx_zy(yo.optInt("n_clsl_bgcx_zy"));
                yls.setBgcx_ls(yo.optInt("n_clsl_bgcx_ls"));
                yls.setQycl_zy(yo.optInt("n_clsl_qyct_zy"));
                yls.setQycl_ls(yo.optInt("n_clsl_qyct_ls"));
                trbLst.add(yls);
            }

            //调用通知界面刷新数据
            String[] tlables = new String[]{"自有运力", "临时运力"};
            // The second chart pairs the two overall counts with the "自有运力" and "临时运力" labels in
            // that order.
            int[] tvalues = new int[2],
                    tcolors = new int[]{Color.parseColor("#E48701"), Color.parseColor("#a5bc4e")};
            tvalues[0] = obj.getJSONObject("data").optInt("clsl_zs_zy");
            tvalues[1] = obj.getJSONObject("data").optInt("clsl_zs_ls");

            //设置头部信息
            int totalYls = obj.getJSONObject("data").optInt("clsl_zs_zy")
                    + obj.getJSONObject("data").optInt("clsl_zs_ls");
            iWbView.setTotalYls(String.valueOf(totalYls));
            if(totalYls == 0){
                iWbView.setTotalZyzb("-");
            }else {
                // The float cast gives a fractional ratio, e.g. 30 of 40 gives 0.75, which is
                // shown as "75.00%".
                float totalZyzb = (float) obj.getJSONObject("data").optInt("clsl_zs_zy") / totalYls;
                iWbView.setTotalZyzb(formatFloat(totalZyzb * 100) + "%");
            }

            // The first call feeds the vehicle-type chart and the row list; the second feeds the
            // two-slice chart.
            iWbView.setWbclsRet(lables, values, colors, trbLst);
            iWbView.setTransTypeRet(tlables, tvalues, tcolors);
        }catch(JSONException e){
            e.printStackTrace();
            iWbView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iWbView.hidePageLoading();
        iWbView.showShortToast(strMsg);
    }

    /**
     * 保留两位小数
     */
    private String formatFloat(float f){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }
}
