/*
 * Requests the home-header statistics and turns the reply into a CountBean for an ICountView.
 * getCountData posts the common parameters with type "2000" and an empty data object, passing this
 * presenter as the IHttpResponse, so the reply comes back to its own onSuccess or onFailure.
 * onSuccess copies the raw counts as strings and, for four pairs of "_jt"/"_zt" values, derives
 * the relative change as both a percentage string and a float.
 */
package com.dradeno.yygk.app.post.modules.presenter.count;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CountBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.home.ICountView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页头部统计
 * 
 */
public class CountPresenter implements IHttpResponse {
	public static final String TAG = "CountPresenter";
	/**
	 * The view supplies the Context for parameters and headers and receives every result, so it is
	 * used on all paths.
	 */
	private ICountView iView;
	
	public CountPresenter(ICountView view){
		iView=view;
	}

	public void getCountData() {
		JSONObject obj = null;
		try {
			// The common parameter object is extended with type and data; data is sent as a JSON
			// string, here always "{}", not as a nested object.
			obj = PubBaseParams.getCommonParams(iView.getViewContext());
			JSONObject dataObj = new JSONObject();
			obj.put("type", "2000");
			obj.put("data", dataObj.toString());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("paramData", obj.toString());
			E6Log.printd(TAG, map.toString());
			// The post returns before the reply arrives; any exception while building the request
			// is only printed, so the view gets no callback at all.
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map,
					PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String ret) {
		// The dialog is hidden before parsing, so it closes even when parsing fails; a
		// JSONException then only prints its trace and setCountBean is never called.
		iView.hideProgressDialog();
		try {
			JSONObject obj = new JSONObject(ret);
			CountBean countBean = new CountBean();

			JSONObject uobj = obj.getJSONObject("data");
			// optString falls back to "0" for an absent key, so the displayed counts are never
			// empty for missing fields.
			countBean.setQwxls(uobj.optString("xls_sl", "0"));
			countBean.setQwxls_tdl(uobj.optString("xls_tdl", "0"));
			countBean.setZtcls(uobj.optString("ztcls_jt", "0"));
			countBean.setZtcls_zr(uobj.optString("ztcls_zt", "0"));
			// optInt yields 0 for a missing or non-numeric value, so an absent or zero ztcls_zt
			// takes this branch and no division by zero happens.
			if (uobj.optInt("ztcls_zt") == 0) {
				countBean.setZtcls_jqr("0%");
				countBean.setZtcls_cz(0.0f);
			} else {
				// The cast turns the difference into a float before dividing, so the fraction is
				// kept: ztcls_jt 120 and ztcls_zt 100 give 0.2, stored as the float and shown as
				// "20.00%"; 50 against 80 gives -0.375, shown as "-37.50%".
				float jqr = (float) (uobj.optInt("ztcls_jt") - uobj.optInt("ztcls_zt"))
						/ uobj.optInt("ztcls_zt");
				countBean.setZtcls_jqr(formatFloat(jqr * 100) + "%");
				countBean.setZtcls_cz(jqr);
			}

			countBean.setDdcls(uobj.optString("ddcls_jt", "0"));
			countBean.setDdcls_zr(uobj.optString("ddcls_zt", "0"));
			if (uobj.optInt("ddcls_zt") == 0) {
				countBean.setDdcls_jqr("0%");
				countBean.setDdcls_cz(0.0f);
			} else {
				float dd_jqr = (float) (uobj.optInt("ddcls_jt") - uobj
						.optInt("ddcls_zt")) / uobj.optInt("ddcls_zt");
				countBean.setDdcls_jqr(formatFloat(dd_jqr * 100) + "%");
				countBean.setDdcls_cz(dd_jqr);
			}

			countBean.setQwysl(uobj.optString("ysl_jt", "0"));
			countBean.setQwysl_zr(uobj.optString("ysl_zt", "0"));
			if (uobj.optInt("ysl_zt") == 0) {
				countBean.setQwysl_jqr("0%");
				countBean.setQwysl_cz(0.0f);
			} else {
				float ysl_jqr = (float) (uobj.optInt("ysl_jt") - uobj.optInt("ysl_zt"))
						/ uobj.optInt("ysl_zt");
				countBean.setQwysl_jqr(formatFloat(ysl_jqr * 100) + "%");
				countBean.setQwysl_cz(ysl_jqr);
			}
			// The fbl pair repeats the same guarded ratio; the xls values above get no derived
			// change.
			countBean.setQwfbl(uobj.optString("fbl_jt", "0"));
			countBean.setQwfbl_zr(uobj.optString("fbl_zt", "0"));
			if (uobj.optInt("fbl_zt") == 0) {
				countBean.setQwfbl_jqr("0%");
				countBean.setQwfbl_cz(0.0f);
			} else {
				float fbl_jqr = (float) (uobj.optInt("fbl_jt") - uobj.optInt("fbl_zt"))
						/ uobj.optInt("fbl_zt");
				countBean.setQwfbl_jqr(formatFloat(fbl_jqr * 100) + "%");
				countBean.setQwfbl_cz(fbl_jqr);
			}


			iView.setCountBean(countBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		iView.hideProgressDialog();
		iView.showShortToast(strMsg);
	}

	/**
	 * Always two decimals, so 20.0 becomes "20.00"; DecimalFormat built this way uses the default
	 * locale's symbols.
	 */
	private String formatFloat(float f) {
		return new DecimalFormat("0.00").format(f);
	}
}
