/*
 * Asks the server whether a newer app version exists by sending the local version, and hands the
 * parsed reply to the view as a VersionBean. doUpdateVersion posts the request with this presenter
 * as the callback. onSuccess then reads the reply's "data" object into the bean and calls
 * saveVersionInfo. onFailure toasts the error text.
 */
package com.dradeno.yygk.app.post.modules.presenter.my;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.VersionBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.my.IUpdateVersionView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateVersionPresenter implements IHttpResponse {
	private IUpdateVersionView iUpdateVersionView;
	/**
	 * Lets callers reach the view this presenter reports to.
	 */
	public IUpdateVersionView getiUpdateVersionView() {
		return iUpdateVersionView;
	}
	
	public UpdateVersionPresenter(IUpdateVersionView iUpdateVersionView){
		this.iUpdateVersionView = iUpdateVersionView;
	}
	
	/**
	 * Unlike the other requests here, no progress dialog is shown before sending.
	 */
	public void doUpdateVersion(){
		JSONObject obj;
		try {
			obj = PubBaseParams.getCommonParams(iUpdateVersionView.getViewContext());
			JSONObject dataObj = new JSONObject();
			dataObj.put("c_zdbbh", iUpdateVersionView.getLocalVersion());
			obj.put("type", "1005");
			obj.put("data", dataObj.toString());
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("paramData", obj.toString());
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iUpdateVersionView.getViewContext()), this, iUpdateVersionView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String strMsg) {
		iUpdateVersionView.hideProgressDialog();
		try {
			// If the reply is not JSON or has no "data" object, the exception is printed and
			// saveVersionInfo is never called.
			JSONObject obj = new JSONObject(strMsg);
			JSONObject o = obj.getJSONObject("data");
			VersionBean version = new VersionBean();
			// optString returns an empty string for missing keys, so absent fields give empty bean
			// values rather than errors.
			version.setIsNew(o.optString("n_sfyxbb"));
			version.setPath(o.optString("c_xbblj_yzglyapp"));
			version.setTime(o.optString("c_xbbfbsj_yzglyapp"));
			version.setContent(o.optString("n_xbbgxnr_yzglyapp"));
			iUpdateVersionView.saveVersionInfo(version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		iUpdateVersionView.hideProgressDialog();
		iUpdateVersionView.showShortToast(strMsg);
	}
}
