/*
 * Sends a set-or-change-password request and, on success, confirms it and returns the user to the
 * login screen. The constructor reads the password type from the view once, and that value decides
 * where the phone number comes from and which progress text is shown. doSetPwd passes this
 * presenter to MyHttpClient as the callback. Failures are reported by toasting the message from
 * the response.
 */
package com.dradeno.yygk.app.post.modules.presenter.my;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.my.ISetPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdPresenter implements IHttpResponse {
	private ISetPasswordView iSetPasswordView;
	private UserMsgSharedPreference userMsg;
	/**
	 * Fixed at construction, so the view's type must already be known when the presenter is
	 * created.
	 */
	private String passwordType;
	public ModifyPwdPresenter(ISetPasswordView iSetPasswordView){
		this.iSetPasswordView = iSetPasswordView;
		userMsg = new UserMsgSharedPreference(iSetPasswordView.getViewContext());
		passwordType = iSetPasswordView.getPasswordType();
	}
	
	public void doSetPwd(){
		JSONObject obj;
		try {
			obj = PubBaseParams.getCommonParams(iSetPasswordView.getViewContext());
			userMsg.getUb().getPhone();
			// The fields are wrapped in their own object and then added as a string, so "data"
			// reaches the server as a JSON-encoded string inside the outer JSON, e.g.
			// {"type":"1008","data":"{\"n_yycj\":\"1\",...}"}.
			JSONObject dataObj = new JSONObject();
			dataObj.put("n_yycj", "1");
			dataObj.put("c_yzm", iSetPasswordView.getVerifyCode());
			// Type "1" takes the phone of the stored user, and type "2" takes the phone typed into
			// the view. With any other type, c_sjhm is left out and no progress dialog is shown,
			// but the request is still sent.
			if("1".equals(passwordType)){
				dataObj.put("c_sjhm", userMsg.getUb().getPhone());
			}else if("2".equals(passwordType)){
				dataObj.put("c_sjhm", iSetPasswordView.getPhone());
			}
			dataObj.put("c_yhmm_old", iSetPasswordView.getOldPwd());
			dataObj.put("c_yhmm_new", iSetPasswordView.getNewPwd());
			obj.put("type", "1008");
			obj.put("data", dataObj.toString());
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("paramData", obj.toString());
			if("1".equals(passwordType)){
				iSetPasswordView.showProgressDialog(iSetPasswordView.getViewContext().getString(R.string.str_change_pw_ing));
			}else if("2".equals(passwordType)){
				iSetPasswordView.showProgressDialog(iSetPasswordView.getViewContext().getString(R.string.str_set_pw_ing));
			}
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iSetPasswordView.getViewContext()), this, iSetPasswordView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both known types show the same success toast, then go to login; with any other type only the
	 * redirect happens.
	 */
	@Override
	public void onSuccess(String strMsg) {
		iSetPasswordView.hideProgressDialog();
		if("1".equals(passwordType)){
			iSetPasswordView.showShortToast(iSetPasswordView.getViewContext().getString(R.string.str_change_success));
		}else if("2".equals(passwordType)){
			iSetPasswordView.showShortToast(iSetPasswordView.getViewContext().getString(R.string.str_change_success));
		}
		iSetPasswordView.toLogin();
	}

	@Override
	public void onFailure(String strMsg) {
		iSetPasswordView.hideProgressDialog();
		iSetPasswordView.showShortToast(strMsg);
	}
}
