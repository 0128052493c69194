/*
 * Fetches driver daily average mileage (type "5007") for an IDailyMileageView and turns the reply
 * into chart series, table rows and totals. doGetDailyMileageData builds the request from view
 * filters, shows a progress dialog and posts. The HTTP client then calls onSuccess or onFailure on
 * this object, and both hide the dialog first. onSuccess works entirely inside the response's
 * "data" object. It formats the chart rates to two decimals, copies table fields as raw strings
 * and computes two averages before passing everything to the view.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.mileage;

import android.util.Log;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.DailyMileageBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.mileage.IDailyMileageView;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.dradeno.yygk.app.post.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：日均里程数据查询
 */

public class DailyMileagePresenter implements IHttpResponse{
    private IDailyMileageView iView;

    public DailyMileagePresenter(IDailyMileageView iView){
        this.iView = iView;
    }

    /**
     * 获取车辆日均里程数据
     * */
    public void doGetDailyMileageData(){
        try{
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            obj.put("type", "5007");

            JSONObject o = new JSONObject();
            o.put("n_tjlx", iView.getTjType());
            // Unlike the vehicle report, this request filters by n_gwid instead of a vehicle use
            // type.
            o.put("n_gwid", iView.getGwid());
            o.put("c_sfdm", iView.getProvCode());
            o.put("startDate", iView.getStartTime());
            o.put("endDate", iView.getEndTime());
            o.put("n_yllx", iView.getRouteType());
            obj.put("data", o.toString());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("paramData", obj.toString());
            // Only the inner filter object is logged, not the full envelope.
            E6Log.printd("msg", o.toString());
            iView.showProgressDialog("正在获取数据...");
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        try {
            iView.hideProgressDialog();

            Log.i("msg", strMsg);
            //所有数据包含在data中
            JSONObject obj = new JSONObject(strMsg).getJSONObject("data");

            //------------------------折线图开始-----------------------//
            JSONArray chartArr = obj.getJSONArray("sjrlc_7day");
            List<String> values_zsjs = new ArrayList<String>(),
                    values_cbsjs = new ArrayList<String>(),
                    dates = new ArrayList<String>();
            int i, j;
            for(i=0; i<chartArr.length(); i++){
                JSONObject o = chartArr.getJSONObject(i);
                // A rate that is missing or blank counts as 0.
                float zsjs = (float) o.optDouble("n_sjrjlc", 0),
                        cbjs = (float) o.optDouble("n_sjrjlc_sj", 0);
                // formatFloat rounds to two places, so 3.456 becomes "3.46"; the three lists stay
                // index-aligned per chart point.
                values_zsjs.add(formatFloat(zsjs));
                values_cbsjs.add(formatFloat(cbjs));
                dates.add(o.optString("d_tjrq"));
            }
            //------------------------折线图结束-----------------------//

            //------------------------列表框开始-----------------------//
            JSONArray ysfblArr = obj.getJSONArray("sjrlc_today");
            List<DailyMileageBean> lst = new ArrayList<DailyMileageBean>();
            for(j=0; j<ysfblArr.length(); j++){
                JSONObject o = ysfblArr.getJSONObject(j);
                DailyMileageBean bean = new DailyMileageBean();
                bean.setProviceCode(o.optString("id"));
                bean.setProviceName(o.optString("name"));
                bean.setDriverTotalCount(o.optString("n_sjzs"));
                // Table cells keep the server's raw text, "" when a key is missing.
                bean.setTotalMileageCount(o.optString("n_sjrjlc"));
                bean.setDriverDailyCount(o.optString("n_sjzs_sj"));
                bean.setDailyMileageCount(o.optString("n_sjrjlc_sj"));
                lst.add(bean);
            }
            //------------------------列表框结束-----------------------//

            //合计项
            String cblc = "0", zlc = "0";
            // The cast makes this a float division, so hj_lcs 1000 and hj_sjzs_sj 3 give 1000/21 ≈
            // 47.62 before formatting. A zero count skips the division and leaves "0".
            if(obj.optInt("hj_sjzs_sj", 0) != 0) {
                cblc = StringUtils.formatFloat((float) obj.optInt("hj_lcs", 0)/(obj.optInt("hj_sjzs_sj", 0)*7));
            }
            // Same formula with hj_sjzs as the divisor; both averages share the numerator hj_lcs.
            if(obj.optInt("hj_sjzs", 0) != 0) {
                zlc = StringUtils.formatFloat((float) obj.optInt("hj_lcs", 0)/(obj.optInt("hj_sjzs", 0)*7));
            }
            // Driver counts default to "" when absent, while the two averages default to "0".
            iView.setDailyMileageData(obj.optString("hj_sjzs", ""),
                    zlc,
                    obj.optString("hj_sjzs_sj", ""),
                    cblc);


            //生成列表框数据
            iView.setRet(values_zsjs, values_cbsjs, dates, lst);
        }catch(JSONException e){
            e.printStackTrace();
            iView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }

    /**
     * 保留两位小数
     */
    private String formatFloat(float f){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }
}
