/*
 * Password change screen that checks the form before calling ModifyPwdPresenter.doSetPwd. The
 * presenter reads its input back through the getters: type "1", an empty verification code, the
 * phone of the stored user, and the trimmed old and new passwords. On success it calls toLogin,
 * which rewrites the stored user and restarts at the login screen. The progress dialog follows the
 * same create-once, hide, then dismiss-on-destroy pattern as the login screen.
 */
package com.dradeno.yygk.app.post.modules.views.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.presenter.my.ModifyPwdPresenter;
import com.dradeno.yygk.app.post.modules.views.login.LoginActivity;
import com.dradeno.yygk.app.post.utils.Utils;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改密码：输入原密码和两次新密码，经 ModifyPwdPresenter 提交；成功后回到登录页，用新密码重新登录
 */
public class ModifyPwdActivity extends Activity implements ISetPasswordView {
	@ViewInject(R.id.tv_title)
	private TextView titleTv;
	@ViewInject(R.id.et_old_pwd)
	private EditText oldPwdEt;
	@ViewInject(R.id.et_new_pwd)
	private EditText newPwdEt;
	@ViewInject(R.id.et_re_new_pwd)
	private EditText reNewPwdEt;
	private UserMsgSharedPreference userMsg;
	private ModifyPwdPresenter modifyPwdPresenter;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		modifyPwdPresenter = new ModifyPwdPresenter(this);
		titleTv.setText(getString(R.string.person_modify_pwd));
		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
	}

	@Event(R.id.btn_back)
	private void onBackClick(View view) {
		this.onBackPressed();
	}

	@Event(R.id.bt_save_pwd)
	private void onSaveClick(View view) {
		// Checks run in order and stop at the first failure, so only one hint shows at a time; the
		// repeated entry is compared only after all three fields are filled.
		if (getOldPwd().length() == 0) {
			showShortToast("请输入原密码");
		} else if (getNewPwd().length() == 0) {
			showShortToast("请输入新密码");
		} else if (reNewPwdEt.getText().toString().trim().length() == 0) {
			showShortToast("请再次输入新密码");
		} else if (!getNewPwd().equals(reNewPwdEt.getText().toString().trim())) {
			showShortToast("两次输入的新密码不一致");
		} else {
			modifyPwdPresenter.doSetPwd();
		}
	}

	@Override
	public String getPasswordType() {
		return "1";
	}

	/** The password is changed with the old one, so no verification code is asked for. */
	@Override
	public String getVerifyCode() {
		return "";
	}

	@Override
	public String getPhone() {
		// Read from the user that LoginActivity saved into the same UserMsgSharedPreference store.
		return userMsg.getUb().getPhone();
	}

	@Override
	public String getOldPwd() {
		return oldPwdEt.getText().toString().trim();
	}

	@Override
	public String getNewPwd() {
		return newPwdEt.getText().toString().trim();
	}

	@Override
	public void toLogin() {
		// As on logout: the token and the old password are cleared, the account stays for the login screen.
		UserBean bean = userMsg.getUb();
		bean.setToken("");
		bean.setPassword("");
		// The whole bean is written back, so the account and the other stored fields stay while
		// token and password become empty.
		userMsg.setUb(bean);
		// LoginActivity prefills its account field from this stored bean, so the account stays
		// filled and only the new password has to be typed.
		Utils.startActivity(this, LoginActivity.class, true, true);
		ActivityManager.getScreenManager().popAllActivity();
	}

	@Override
	public void showProgressDialog(String msg) {
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		// hideProgressDialog only hides the dialog, so it is dismissed here; a dialog left showing
		// past destruction leaks its window.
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
