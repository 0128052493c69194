/*
 * Checks that both fields are filled before handing the login to LoginPresenter, which reads them
 * back through getUserName and getPassword. On success the presenter calls setUb, which saves the
 * user into UserMsgSharedPreference, and then gotoMainActivity. onCreate reads that stored user to
 * prefill the account field on the next start. One progress dialog is created on first use and
 * reused, hidden between requests and dismissed when the activity is destroyed.
 */
package com.dradeno.yygk.app.post.modules.views.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.presenter.login.LoginPresenter;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.utils.Utils;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Login screen: takes the account and password and logs in through LoginPresenter.
 */
public class LoginActivity extends Activity implements ILoginView {
	@ViewInject(R.id.et_userName)
	private EditText userNameEt;
	@ViewInject(R.id.et_password)
	private EditText passwordEt;
	@ViewInject(R.id.btn_click_comfirm)
	private Button loginBtn;
	private UserMsgSharedPreference userMsg;
	private LoginPresenter loginPresenter;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		loginPresenter = new LoginPresenter(this);
		// The account of the last login is kept, so only the password has to be typed again.
		userNameEt.setText(userMsg.getUb().getUserCode());
	}

	@Event(R.id.btn_click_comfirm)
	private void onLoginClick(View view) {
		// Both values are trimmed, so a field holding only spaces counts as empty and shows its
		// hint instead of reaching the presenter.
		if (getUserName().length() == 0) {
			showShortToast(getString(R.string.hint_username));
		} else if (getPassword().length() == 0) {
			showShortToast(getString(R.string.hint_password));
		} else {
			loginPresenter.doLogin();
		}
	}

	@Override
	public String getUserName() {
		return userNameEt.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		// The password is trimmed as well, so spaces around it are never sent.
		return passwordEt.getText().toString().trim();
	}

	@Override
	public void setUb(UserBean ub) {
		userMsg.setUb(ub);
	}

	@Override
	public void gotoMainActivity() {
		Utils.startActivity(this, MainActivity.class, true, true);
	}

	@Override
	public void showProgressDialog(String msg) {
		// The dialog is built only on the first call with that call's message. Later calls show
		// the same dialog, so a different msg passed afterwards does not appear.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// hide keeps the dialog for the next request; only onDestroy dismisses it.
			loadingDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showLongToast(String s) {
		ToastUtils.show(this, s, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String s) {
		ToastUtils.show(this, s, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		return this;
	}
}
