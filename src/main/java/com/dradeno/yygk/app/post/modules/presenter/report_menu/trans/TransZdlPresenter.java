/*
 * Requests one ratio report and gives an ITransZdlView its chart series, rows and total.
 * doGetTransZdlData posts the view's filters with this presenter as the callback, behind a
 * progress dialog that onSuccess or onFailure hides. onSuccess divides n_zds by n_fbs for each
 * day, each row and the total, and formats the results as two-decimal percentages. When the
 * divisor is zero, the chart shows 0 but the rows and the total show "-".
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.trans;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransZdlBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.ITransZdlView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransZdlPresenter implements IHttpResponse {

    private ITransZdlView iTransZdlView = null;
    public TransZdlPresenter(ITransZdlView iTransZdlView) {
        this.iTransZdlView = iTransZdlView;
    }

    public void doGetTransZdlData(){
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iTransZdlView.getViewContext());
            obj.put("type", "5004");

            JSONObject po = new JSONObject();
            po.put("n_tjlx", iTransZdlView.getTjType());
            po.put("c_sfdm", iTransZdlView.getProvCode());
            po.put("startDate", iTransZdlView.getStartTime());
            po.put("endDate", iTransZdlView.getEndTime());
            po.put("n_yllx", iTransZdlView.getRouteType());

            // The filter object goes in as a JSON string under "data", and everything is sent as
            // the text of the single form field paramData.
            obj.put("data", po.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("paramData", obj.toString());
            // Reached only after every put succeeded; an earlier JSONException prints the trace,
            // and then no dialog appears and no request is sent.
            iTransZdlView.showProgressDialog("正在获取数据...");
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTransZdlView.getViewContext()), this, iTransZdlView.getViewContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {

        //解析数据
        try {
            // Hiding the dialog first makes sure it closes even when the parsing below throws.
            iTransZdlView.hideProgressDialog();
            JSONObject obj = new JSONObject(strMsg);
            JSONArray chartArr = obj.getJSONObject("data").getJSONArray("zdl_7day");

            List<String> values = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            List<TransZdlBean> tranZdlLst = new ArrayList<>();
            for (int i=0;i<chartArr.length();i++){
                JSONObject co = chartArr.getJSONObject(i);
                float zzdl = 0;

                // A zero or missing n_fbs leaves the value at 0. Otherwise, for example, n_zds 3
                // and n_fbs 40 give 0.075, which times 100 prints as "7.50", with no "%" in the
                // chart.
                if (co.optInt("n_fbs")!=0){
                    zzdl = co.optInt("n_zds") / (float) co.optInt("n_fbs");
                }

                values.add(formatFloat(zzdl*100));
                dates.add(co.optString("d_tjrq"));
            }

            JSONArray tranZdlArr = obj.getJSONObject("data").getJSONArray("zdl_today");

            for (int j=0;j<tranZdlArr.length();j++){
                JSONObject go = tranZdlArr.getJSONObject(j);
                TransZdlBean zdl = new TransZdlBean();
                zdl.setProviceCode(go.optString("id"));
                // A row with no n_fbs shows "-" instead of a rate, and the count itself is kept as
                // the reply's raw text.
                if (go.optInt("n_fbs")==0){
                    zdl.setZdl("-");
                }else{
                    float zzdl =  go.optInt("n_zds") / (float) go.optInt("n_fbs");
                    zdl.setZdl(formatFloat(zzdl*100) + "%");
                }

                zdl.setFbsCnt(go.optString("n_fbs"));
                zdl.setProviceName(go.optString("name"));

                tranZdlLst.add(zdl);
            }

            // The total uses hj_zds over hj_fbs, and shows "-" when hj_fbs is 0 or missing.
            if (obj.getJSONObject("data").optInt("hj_fbs")==0){
                iTransZdlView.setFbsZdl(obj.getJSONObject("data").optString("hj_fbs"),"-");
            }else{
                float zzdl = obj.getJSONObject("data").optInt("hj_zds") / (float) obj.getJSONObject("data").optInt("hj_fbs");
                iTransZdlView.setFbsZdl(obj.getJSONObject("data").optString("hj_fbs"),formatFloat(zzdl*100) + "%");
            }

            // Called only when the whole reply parsed, so the view never gets partial chart or row
            // lists.
            iTransZdlView.setTransZdlRet(values,dates,tranZdlLst);
        } catch (JSONException e) {
            e.printStackTrace();
            iTransZdlView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iTransZdlView.hideProgressDialog();
        iTransZdlView.showShortToast(strMsg);
    }

    /**
     * 保留两位小数，未进行千分位处理
     * @param f 待转换的浮点数
     * @return
     */
    private String formatFloat(float f){
        // The "0.00" pattern prints exactly two decimals with half-even rounding, e.g. 0.125
        // becomes "0.12".
        return new DecimalFormat( "0.00").format(f);
    }
}
