/*
 * Performs the login request for an ILoginView and, on a parsable reply, builds the session
 * UserBean and moves to the main screen. doLogin sends the account, password, app version code and
 * current device time under type "1001" after opening a progress dialog; the reply comes back to
 * onSuccess or onFailure on this same object. Both callbacks close the dialog first.
 */
package com.dradeno.yygk.app.post.modules.presenter.login;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.login.ILoginView;
import com.beldalin.common.utils.time.TimeBean;
import com.beldalin.common.utils.views.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆接口
 * 
 */
public class LoginPresenter implements IHttpResponse {
	public static final String TAG = "LoginPresenter";
	private ILoginView iloginView;
	
	public LoginPresenter(ILoginView iloginView){
		this.iloginView=iloginView;
	}

	public void doLogin() {
		JSONObject obj = null;
		try {
			obj = PubBaseParams.getCommonParams(iloginView.getViewContext());
			JSONObject dataObj = new JSONObject();
			dataObj.put("c_yhzh", iloginView.getUserName());
			dataObj.put("c_yhmm", iloginView.getPassword());
			// Besides the credentials, the request carries the app's version code and the device
			// time read at the moment doLogin runs.
			dataObj.put("c_zdbbh", DeviceUtil.getVersionCode(iloginView.getViewContext()));
			dataObj.put("c_zdsj", TimeBean.getCurrentDateTime());
			obj.put("type", "1001");
			obj.put("data", dataObj.toString());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("paramData", obj.toString());
			// The dialog opens only after the JSON is built, so an exception while building leaves
			// no dialog open; such exceptions are only printed.
			iloginView.showProgressDialog(iloginView.getViewContext().getString(R.string.str_login_ing));
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map,
					PubBaseParams.getHeaderMap(iloginView.getViewContext()), this, iloginView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String ret) {
		iloginView.hideProgressDialog();
		try {
			JSONObject obj = new JSONObject(ret);
			UserBean userBean = new UserBean();

			JSONObject uobj = obj.getJSONObject("data");
			// Absent fields become empty strings rather than null for every value read from the
			// reply.
			userBean.setToken(uobj.optString("token", ""));
			userBean.setDwmc(uobj.optString("c_dwmc", ""));
			userBean.setUserCode(uobj.optString("c_yhzh", ""));
			userBean.setUserName(uobj.optString("c_yhxm", ""));
			userBean.setPhone(uobj.optString("c_sjhm", ""));
			// The password is not taken from the reply; it is reread from the view's input when
			// the reply arrives.
			userBean.setPassword(iloginView.getPassword());
			userBean.setTime(uobj.optString("c_xtsj", ""));
			iloginView.setUb(userBean);
			// Navigation happens only after setUb. If "data" is missing, a JSONException skips
			// both calls and a parse-error toast is shown.
			iloginView.gotoMainActivity();
		} catch (JSONException e) {
			e.printStackTrace();
			iloginView.showShortToast("JSON解析错误");
		}
	}

	@Override
	public void onFailure(String strMsg) {
		// Closes the dialog opened in doLogin and shows the HTTP layer's message as a short toast.
		iloginView.hideProgressDialog();
		iloginView.showShortToast(strMsg);
	}
}
