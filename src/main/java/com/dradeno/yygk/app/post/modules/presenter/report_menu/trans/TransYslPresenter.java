/*
 * Requests a daily and per-row volume report and gives it to an ITransYslView. doGetYslData sends
 * the view's filters with this presenter as the callback and shows a progress dialog, which
 * onSuccess or onFailure hides. onSuccess passes the daily n_fbs and n_ysl values to the view
 * unchanged for the chart. The row and total volumes are divided by 10000 and formatted to two
 * decimals.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.trans;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TransYslBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.ITransYslView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransYslPresenter implements IHttpResponse {
    private ITransYslView iYslView = null;
    public TransYslPresenter(ITransYslView iYslView) {
        this.iYslView = iYslView;
    }

    public void doGetYslData(){
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iYslView.getViewContext());
            obj.put("type", "5002");

            JSONObject po = new JSONObject();
            po.put("n_tjlx", iYslView.getTjType());
            po.put("c_sfdm", iYslView.getProviceCode());
            po.put("startDate", iYslView.getStartTime());
            po.put("endDate", iYslView.getEndTime());
            po.put("n_yllx", iYslView.getRouteType());

            // The filters travel as a JSON string under "data", inside the JSON text of the
            // paramData form field.
            obj.put("data", po.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("paramData", obj.toString());
            // Shown only after all puts succeeded; an earlier JSONException only prints the trace
            // and sends nothing.
            iYslView.showProgressDialog("正在获取数据...");
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iYslView.getViewContext()), this, iYslView.getViewContext());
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
            // Hiding the dialog before parsing means it closes even if the reply fails to parse.
            iYslView.hideProgressDialog();
            JSONObject obj = new JSONObject(strMsg);
            JSONArray ysl7dArr = obj.getJSONObject("data").getJSONArray("ysfbl_7day");

            List<String> rqLst = new ArrayList<>();
            List<Integer> fblLst = new ArrayList<>();
            List<Long> yslLst = new ArrayList<>();
            // The three chart lists are filled in one loop, so index i of each belongs to the same
            // element of ysfbl_7day. A missing count or volume becomes 0 instead of throwing.
            for (int i=0;i<ysl7dArr.length();i++){
                JSONObject o = ysl7dArr.getJSONObject(i);
                rqLst.add(o.optString("d_tjrq"));
                fblLst.add(o.optInt("n_fbs"));
                yslLst.add(o.optLong("n_ysl"));
            }

            JSONArray ysfblArr = obj.getJSONObject("data").getJSONArray("ysfbl_today");
            List<TransYslBean> transYslLst = new ArrayList<>();
            for (int j=0;j<ysfblArr.length();j++){
                JSONObject o = ysfblArr.getJSONObject(j);
                TransYslBean ysl = new TransYslBean();
                ysl.setFbs(o.optString("n_fbs"));
                ysl.setProviceCode(o.optString("id"));
                ysl.setProviceName(o.optString("name"));
                // Each volume is scaled down by 10000 before formatting; n_ysl_j 123456 gives
                // 12.3456, shown as "12.35", with no unit or "%" appended.
                ysl.setYsl_j(formatFloat(o.optInt("n_ysl_j") / 10000f));
                ysl.setYsl_d(formatFloat(o.optInt("n_ysl_d") / 10000f));
                ysl.setYsl_hj(formatFloat(o.optInt("n_ysl")/10000f));
                transYslLst.add(ysl);
            }

            // A total that is missing from the reply defaults to 0 and shows as "0.00", not "-". The
            // totals are read as long, like the daily volume, since they may pass the int range.
            iYslView.setTotalFbsYsl(obj.getJSONObject("data").optString("hj_fbs"),
                formatFloat(obj.getJSONObject("data").optLong("hj_ysl_j",0) / 10000f),
                formatFloat(obj.getJSONObject("data").optLong("hj_ysl_d",0) / 10000f),
                formatFloat(obj.getJSONObject("data").optLong("hj_ysl",0) / 10000f));

            // The chart and row data are delivered last, only when the whole reply parsed, after
            // the totals have already been set.
            iYslView.setTransYslRet(rqLst,fblLst,yslLst,transYslLst);
        } catch (JSONException e) {
            e.printStackTrace();
            iYslView.showShortToast("JSON解析错误");
        }
    }

    /**
     * 网络请求失败回调方法
     * @param strMsg
     */
    @Override
    public void onFailure(String strMsg) {
        iYslView.hideProgressDialog();
        iYslView.showShortToast(strMsg);
    }

    /**
     * 保留两位小数，未进行千分位处理
     * @param f 待转换的浮点数
     * @return
     */
    private String formatFloat(float f){
        // The "0.00" pattern gives at least one integer digit and exactly two decimals with
        // half-even rounding, so 0 prints as "0.00".
        return new DecimalFormat( "0.00").format(f);
    }
}
