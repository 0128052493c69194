/*
 * Sends a logout request to the shared request URL and, once it completes, either routes the user
 * to the login screen or shows the failure message. loginOut builds the request and passes this
 * presenter to MyHttpClient as the callback, so onSuccess or onFailure finishes the flow. Both
 * callbacks hide the progress dialog that loginOut shows.
 */
package com.dradeno.yygk.app.post.modules.presenter.my;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.my.ILoginOutView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutPresenter implements IHttpResponse {
	private ILoginOutView iLoginOutView;
	public LoginOutPresenter(ILoginOutView iLoginOutView){
		this.iLoginOutView = iLoginOutView;
	}
	
	public void loginOut(){
		JSONObject obj;
		try {
			// The request is the common parameter object with type "2002" and an empty data
			// string, serialized into the single "paramData" form field.
			obj = PubBaseParams.getCommonParams(iLoginOutView.getViewContext());
			obj.put("type", "2002");
			obj.put("data", "");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("paramData", obj.toString());
			iLoginOutView.showProgressDialog(iLoginOutView.getViewContext().getString(R.string.str_out_login_ing));
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iLoginOutView.getViewContext()), this, iLoginOutView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The response body is not read; any success reply leads to the login screen.
	 */
	@Override
	public void onSuccess(String strMsg) {
		iLoginOutView.hideProgressDialog();
		iLoginOutView.toLogin();
	}

	@Override
	public void onFailure(String strMsg) {
		iLoginOutView.hideProgressDialog();
		iLoginOutView.showShortToast(strMsg);
	}

}
