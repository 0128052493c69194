/*
 * Requests one report from the server and turns its reply into chart series, a list of rows and a
 * totals line for an ITransJslView. doGetTransJslData reads the filters from the view, shows a
 * progress dialog and posts the request with this presenter as the callback. The HTTP client then
 * calls onSuccess or onFailure, and each hides the dialog first. onSuccess divides the n_fcjss and
 * n_ddjss counts by n_fbs for each day, each row and the total, and gives the results to the view
 * as two-decimal percentages.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.trans;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransJslBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.ITransJslView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the view reference, and each reply is pushed straight to it, so nothing is kept
 * between requests.
 */
public class TransJslPresenter implements IHttpResponse {
    private ITransJslView iTransJslView = null;
    public TransJslPresenter(ITransJslView iTransJslView) {
        this.iTransJslView = iTransJslView;
    }

    public void doGetTransJslData(){
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iTransJslView.getViewContext());
            obj.put("type", "5003");

            JSONObject po = new JSONObject();
            po.put("n_tjlx", iTransJslView.getTjType());
            po.put("c_sfdm", iTransJslView.getProvCode());
            po.put("startDate", iTransJslView.getStartTime());
            po.put("endDate", iTransJslView.getEndTime());
            po.put("n_yllx", iTransJslView.getRouteType());

            // The filter object is stored under "data" as a JSON string, and the whole object is
            // sent as the single form field paramData, so the server receives JSON nested as text
            // inside JSON.
            obj.put("data", po.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("paramData", obj.toString());
            // The dialog appears only after every put has succeeded; a JSONException earlier only
            // prints the trace, so then neither a dialog nor a request occurs.
            iTransJslView.showProgressDialog("正在获取数据...");
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTransJslView.getViewContext()), this, iTransJslView.getViewContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求成功回调方法
     * @param strMsg
     */
    @Override
    public void onSuccess(String strMsg) {
        //解析数据
        try {
            // Hiding the dialog before parsing makes sure it closes even when the parsing below
            // throws.
            iTransJslView.hideProgressDialog();
            JSONObject obj = new JSONObject(strMsg);
            // A missing "data" object or "jsl_7day" array throws here, the exception is caught
            // below, and the view gets only the parse-error toast; the dialog is already hidden.
            JSONArray chartArr = obj.getJSONObject("data").getJSONArray("jsl_7day");

            List<String> values_fc = new ArrayList<>();
            List<String> values_dd = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            List<TransJslBean> tranJslLst = new ArrayList<>();
            for (int i=0;i<chartArr.length();i++){
                JSONObject co = chartArr.getJSONObject(i);
                float fcjsl = 0;
                float ddjsl = 0;

                // A day whose n_fbs is 0, or is missing because optInt returns 0 for it, keeps
                // both rates at 0 and never divides by zero.
                if (co.optInt("n_fbs")!=0){
                    fcjsl = co.optInt("n_fcjss") / (float) co.optInt("n_fbs");
                    ddjsl = co.optInt("n_ddjss") / (float) co.optInt("n_fbs");
                }

                // For example, n_fcjss 45 and n_fbs 60 give 0.75, which times 100 is "75.00".
                // Chart values get no "%" sign, and the three lists stay index-aligned with
                // jsl_7day.
                values_fc.add(formatFloat(fcjsl*100));
                values_dd.add(formatFloat(ddjsl*100));
                dates.add(co.optString("d_tjrq"));
            }

            JSONArray tranJslArr = obj.getJSONObject("data").getJSONArray("jsl_today");

            for (int j=0;j<tranJslArr.length();j++){
                JSONObject go = tranJslArr.getJSONObject(j);
                TransJslBean jsl = new TransJslBean();
                jsl.setProviceCode(go.optString("id"));
                // Unlike the chart, a row with no n_fbs shows "-" instead of a zero rate.
                if (go.optInt("n_fbs")==0){
                    jsl.setFcjsl("-");
                    jsl.setDdjsl("-");
                }else{
                    float fcjsl =  go.optInt("n_fcjss") / (float) go.optInt("n_fbs");
                    float ddjsl =  go.optInt("n_ddjss") / (float) go.optInt("n_fbs");
                    jsl.setFcjsl(formatFloat(fcjsl*100) + "%");
                    jsl.setDdjsl(formatFloat(ddjsl*100) + "%");
                }

                // The count is passed on as the reply's own text, not reformatted.
                jsl.setFbsCnt(go.optString("n_fbs"));
                jsl.setProviceName(go.optString("name"));

                tranJslLst.add(jsl);
            }

            // The totals follow the same rule as the rows: "-" for both rates when hj_fbs is 0,
            // otherwise both counts as percentages of hj_fbs.
            if (obj.getJSONObject("data").optInt("hj_fbs")==0){
                iTransJslView.setFblJsl(obj.getJSONObject("data").optString("hj_fbs"),"-","-");
            }else{
                float fcjsl = obj.getJSONObject("data").optInt("hj_fcjss") / (float) obj.getJSONObject("data").optInt("hj_fbs");
                float ddjsl = obj.getJSONObject("data").optInt("hj_ddjss") / (float) obj.getJSONObject("data").optInt("hj_fbs");
                iTransJslView.setFblJsl(obj.getJSONObject("data").optString("hj_fbs"),formatFloat(fcjsl*100) + "%",formatFloat(ddjsl*100) + "%");
            }

            // This is reached only when every step above parsed without an exception, so the view
            // never gets a half-built chart or list.
            iTransJslView.setTransJslRet(values_fc,values_dd,dates,tranJslLst);
        } catch (JSONException e) {
            e.printStackTrace();
            iTransJslView.showShortToast("JSON解析错误");
        }
    }

    /**
     * 网络请求失败回调方法
     * @param strMsg
     */
    @Override
    public void onFailure(String strMsg) {
        iTransJslView.hideProgressDialog();
        iTransJslView.showShortToast(strMsg);
    }

    /**
     * 保留两位小数，未进行千分位处理
     * @param f 待转换的浮点数
     * @return
     */
    private String formatFloat(float f){
        // The "0.00" pattern always prints at least one integer digit and exactly two decimals,
        // with half-even rounding: 0.125 becomes "0.12" and 5 becomes "5.00".
        return new DecimalFormat( "0.00").format(f);
    }
}
