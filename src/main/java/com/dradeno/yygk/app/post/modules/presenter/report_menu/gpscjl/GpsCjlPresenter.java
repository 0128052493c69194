/*
 * Fetches collection-rate statistics for a province, date range and route type, and turns the
 * reply into chart data, a per-region list and overall totals. doGetGpsCjlData builds the query
 * from the view's filters and posts it with this presenter as the callback. onSuccess computes
 * each rate as n_cjs divided by n_fbs, formats it as a percentage with two decimals, and pushes
 * everything to the view. Totals are set before the chart and list data.
 */
package com.dradeno.yygk.app.post.modules.presenter.report_menu.gpscjl;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.GPScjlBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.report_menu.gpscjl.IGpsCjlView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GpsCjlPresenter implements IHttpResponse {
	private IGpsCjlView iGpsCjlView;
	public GpsCjlPresenter(IGpsCjlView iGpsCjlView){
		this.iGpsCjlView = iGpsCjlView;
	}
	
	public void doGetGpsCjlData(){
		JSONObject obj;
		try {
			obj = PubBaseParams.getCommonParams(iGpsCjlView.getViewContext());
			obj.put("type", "5005");
			JSONObject po = new JSONObject();
			po.put("n_tjlx", iGpsCjlView.getTjType());
			po.put("c_sfdm", iGpsCjlView.getProvCode());
			po.put("startDate", iGpsCjlView.getStartTime());
			po.put("endDate", iGpsCjlView.getEndTime());
			po.put("n_yllx", iGpsCjlView.getRouteType());
			obj.put("data", po.toString());
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("paramData", obj.toString());
			iGpsCjlView.showProgressDialog("正在获取数据...");
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iGpsCjlView.getViewContext()), this, iGpsCjlView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String strMsg) {
		try {
			// The dialog is hidden before parsing, so a malformed reply does not leave it on
			// screen.
			iGpsCjlView.hideProgressDialog();
			JSONObject obj = new JSONObject(strMsg);
			JSONArray chartArr = obj.getJSONObject("data").getJSONArray("jcwlcjl_7day");
			List<String> values = new ArrayList<String>();
			List<String> dates = new ArrayList<String>();
			List<GPScjlBean> gpsCjlLst = new ArrayList<GPScjlBean>();
			// values and dates are parallel lists: index i of each comes from the same element of
			// jcwlcjl_7day.
			for (int i = 0; i < chartArr.length(); i++) {
				JSONObject co = chartArr.getJSONObject(i);
				// The int is cast to float before dividing to avoid integer division; e.g. n_cjs
				// 45 and n_fbs 60 give 0.75, stored as "75.00". A zero n_fbs yields "0.00" instead
				// of dividing by zero.
				float cjwcl = 0;
				if(0 != co.optInt("n_fbs")){
					cjwcl = ((float)co.optInt("n_cjs")) / co.optInt("n_fbs");
				}
				values.add(formatFloat(cjwcl * 100));
				dates.add(co.optString("d_tjrq"));
			}
			JSONArray gpsCjlArr = obj.getJSONObject("data").getJSONArray("jcwlcjl_today");
			for (int j = 0; j < gpsCjlArr.length(); j++) {
				JSONObject go = gpsCjlArr.getJSONObject(j);
				GPScjlBean gpb = new GPScjlBean();
				gpb.setProviceCode(go.optString("id"));
				// Unlike the chart values, list rates are "-" when n_fbs is 0, and otherwise carry
				// a "%" suffix, e.g. "75.00%".
				if(0 == go.optInt("n_fbs")){
					gpb.setCjwcl("-");
				}else{
					float cjwcl = ((float)go.optInt("n_cjs")) / go.optInt("n_fbs");
					gpb.setCjwcl(formatFloat(cjwcl * 100) + "%");
				}
				gpb.setFbsCnt(go.optString("n_fbs"));
				gpb.setProviceName(go.optString("name"));
				gpb.setCityName(go.optString("name"));
				gpb.setCityCode(go.optString("id"));
				gpb.setCjycs(go.optString("n_cjycs"));
				gpsCjlLst.add(gpb);
			}
			// The totals use the same rule: "-" when hj_fbs is 0, otherwise hj_cjs / hj_fbs as a
			// percentage.
			if(0 == obj.getJSONObject("data").optInt("hj_fbs")){
				iGpsCjlView.setFbsCjl(obj.getJSONObject("data").optString("hj_fbs"), "-", obj.getJSONObject("data").optString("hj_cjycs"));
			}else{
				float hjcjl = ((float)obj.getJSONObject("data").optInt("hj_cjs")) 
						/ obj.getJSONObject("data").optInt("hj_fbs");
				iGpsCjlView.setFbsCjl(obj.getJSONObject("data").optString("hj_fbs"), formatFloat(hjcjl * 100) + "%", obj.getJSONObject("data").optString("hj_cjycs"));
			}
			iGpsCjlView.setGpsCjlRet(values, dates, gpsCjlLst);
		} catch (JSONException e) {
			e.printStackTrace();
			iGpsCjlView.showShortToast("JSON解析错误");
		}
	}

	/**
	 * The "0.00" pattern always gives two decimals and at least one integer digit, e.g. 7.5
	 * becomes "7.50" and 66.666 becomes "66.67".
	 */
	private String formatFloat(float f){
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(f);
	}
	
	@Override
	public void onFailure(String strMsg) {
		iGpsCjlView.hideProgressDialog();
		iGpsCjlView.showShortToast(strMsg);
	}
}
