/*
 * Fetches one chart-and-table report of vehicle daily average mileage and passes the parsed result
 * to an ICarDayMileageView. doGetCarMileageData reads the filters from the view and posts them as
 * a type "5006" request, showing a progress dialog first. The HTTP client reports back through
 * onSuccess or onFailure on this object, and both hide that dialog before doing anything else.
 * onSuccess reads the response's "data" object into three aligned chart lists, a list of
 * DayMileageBean rows and two computed totals, then hands all of them to the view.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.mileage;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.DayMileageBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.mileage.ICarDayMileageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：车辆日均程数据查询
 */

public class CarDayMileagePresenter implements IHttpResponse {
    /**
     * Both the request filters and the Android context come from this view, and every result and
     * error goes back to it; it is the presenter's only state.
     */
    private ICarDayMileageView iCdmView;

    public CarDayMileagePresenter(ICarDayMileageView cdmView) {
        this.iCdmView = cdmView;
    }

    /**
     * 功能：获取车辆日均里程数据
     * 参数：无
     */
    public void doGetCarMileageData() {
        try {
            // The filter object is turned into a string and stored under "data" inside the common
            // envelope, so the server receives nested JSON text rather than a nested object.
            JSONObject obj = PubBaseParams.getCommonParams(iCdmView.getViewContext());
            obj.put("type", "5006");

            JSONObject po = new JSONObject();
            po.put("n_tjlx", iCdmView.getTjType());
            po.put("n_clytdl", iCdmView.getCarUseType());
            po.put("c_sfdm", iCdmView.getProvCode());
            po.put("startDate", iCdmView.getStartTime());
            po.put("endDate", iCdmView.getEndTime());
            po.put("n_yllx", iCdmView.getRouteType());

            obj.put("data", po.toString());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("paramData", obj.toString());
            iCdmView.showProgressDialog("正在获取数据...");
            // Passing this as the callback is what routes the response to onSuccess or onFailure
            // below.
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iCdmView.getViewContext()), this, iCdmView.getViewContext());
        }catch(JSONException e){
            // If a put throws, the dialog and the request are both skipped and the view gets no
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        try {
            iCdmView.hideProgressDialog();

            // A missing "data" object or either array throws JSONException, which lands in the
            // catch and shows a toast; the dialog has already been hidden.
            JSONObject obj = new JSONObject(strMsg);
            JSONArray chartArr = obj.getJSONObject("data").getJSONArray("ycrlc_7day");

            //折线图数据
            List<String> values_zs = new ArrayList<String>();
            List<String> values_sj = new ArrayList<String>();
            List<String> dates = new ArrayList<String>();
            // The three lists stay index-aligned: entry i of each comes from the same chart point;
            // a missing or blank mileage counts as 0 and a missing date becomes an empty string.
            for(int i=0; i<chartArr.length(); i++){
                JSONObject co = chartArr.getJSONObject(i);
                // Chart values are double strings, so a mileage of 12 becomes "12.0".
                values_zs.add(String.valueOf(co.optDouble("n_clrjlc", 0)));
                values_sj.add(String.valueOf(co.optDouble("n_clrjlc_sj", 0)));
                dates.add(co.optString("d_tjrq"));
            }

            //列表框数据
            JSONArray dmbArr = obj.getJSONObject("data").getJSONArray("ycrlc_today");
            List<DayMileageBean> dmbLst = new ArrayList<DayMileageBean>();
            for(int i=0; i<dmbArr.length(); i++){
                JSONObject jo = dmbArr.getJSONObject(i);
                DayMileageBean dbm = new DayMileageBean();
                // Table cells keep the server's raw text; optString gives "" for a missing key.
                dbm.setCarTotalCnt(jo.optString("n_clzs"));
                dbm.setCarTotalCntSJ(jo.optString("n_clzs_sj"));
                dbm.setDayMileage(jo.optString("n_clrjlc"));
                dbm.setDayMileageSJ(jo.optString("n_clrjlc_sj"));
                dbm.setProviceCode(jo.optString("id"));
                dbm.setProviceName(jo.optString("name"));
                dmbLst.add(dbm);
            }

            //总计项
            JSONObject o = obj.getJSONObject("data");
            // Integer division truncates: hj_lcs 1000 and hj_clzs 3 give 1000/(3*7) = 1000/21 =
            // 47, not 47.6. The zero checks keep a count of 0 from dividing by zero, and that
            // total then stays 0.
            int rjlc = 0,
                    rjlc_sj = 0;
            if(o.optInt("hj_clzs", 0) != 0)
                rjlc = o.optInt("hj_lcs", 0)/(o.optInt("hj_clzs", 0)*7);
            // Same formula with hj_clzs_sj as the divisor; the numerator is still hj_lcs.
            if(o.optInt("hj_clzs_sj", 0) != 0)
                rjlc_sj = o.optInt("hj_lcs", 0)/(o.optInt("hj_clzs_sj", 0)*7);
            // Counts pass through as raw strings, with "0" when a key is absent.
            iCdmView.setHjData(o.optString("hj_clzs", "0"),
                    String.valueOf(rjlc),
                    o.optString("hj_clzs_sj", "0"),
                    String.valueOf(rjlc_sj));

            //设置数据
            iCdmView.setCarMileageRet(values_zs, values_sj, dates, dmbLst);
        }
        catch(JSONException e){
            e.printStackTrace();
            iCdmView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iCdmView.hideProgressDialog();
        iCdmView.showShortToast(strMsg);
    }
}
