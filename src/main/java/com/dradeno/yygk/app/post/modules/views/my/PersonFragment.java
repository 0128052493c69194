/*
 * Shows the signed-in user's profile tab. onCreateView inflates the layout, looks up the views,
 * then fills the name and login date from UserMsgSharedPreference. A tap on the settings entry
 * opens SetActivity. A tap on the upgrade entry builds an UpdateVersionPresenter, which calls back
 * through the IUpdateVersionView methods here for progress dialogs, toasts, the local version and
 * the version result. mContext is assigned only in setData, so the dialog and toast callbacks rely
 * on the view having been created first.
 */
package com.dradeno.yygk.app.post.modules.views.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.VersionBean;
import com.dradeno.yygk.app.post.modules.presenter.my.UpdateVersionPresenter;
import com.dradeno.yygk.app.post.modules.views.dialog.UpdateDialogBuilder;
import com.dradeno.yygk.app.post.modules.views.exit.AppExit;
import com.dradeno.yygk.app.post.modules.views.login.LoginActivity;
import com.dradeno.yygk.app.post.utils.Utils;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.CommonAlertDialog;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

public class PersonFragment extends Fragment implements android.view.View.OnClickListener,IUpdateVersionView{

	private TextView titleTv;
	private TextView tvFollowCar;
	private TextView tvEnterpriseInfo;
	private TextView tvGlqyInfo;
	private TextView tvUserName;
	private TextView tvLoginTime;
	private TextView tvSet;
	private TextView tvMsg;
	private UserMsgSharedPreference userMsg;
	private CommonAlertDialog commonAlertDialog;
	private UpdateVersionPresenter updateVersionPresenter;
	private Activity mContext;
	private Dialog loadingDialog;
	private String  localVersion;
	private TextView    tvUpgrade,tvExist;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_person, container, false);
		init(view);
		return view;
	}

	/**
	 * Assigns the views, the alert dialog and the preference reader before addListener and
	 * setData, because both of those read these fields.
	 */
	private void init(View view) {
		tvSet = (TextView) view.findViewById(R.id.tv_set);
		tvUserName = (TextView) view.findViewById(R.id.tv_userName_person);
		tvLoginTime = (TextView) view.findViewById(R.id.tv_loginTime);
		tvUpgrade = (TextView) view.findViewById(R.id.tv_upgrade_person);

		commonAlertDialog = new CommonAlertDialog(getActivity(), getActivity().getString(R.string.exit_account), getActivity().getString(R.string.exit_account_affirm));
		userMsg = new UserMsgSharedPreference(getActivity());
		addListener();
		setData();

	}

	/**
	 * Reads the stored user through userMsg, which init sets before calling here. The time label
	 * is set only when the stored time is not empty.
	 */
	private void setData() {
		mContext = getActivity();
		tvUserName.setText(userMsg.getUb().getUserName());
		String systemTime = userMsg.getUb().getTime();
		// The login time stored at login (c_xtsj); only its first 10 characters, the date, are shown.
		if (!systemTime.isEmpty()) {
			// A non-empty time shorter than 10 characters makes substring throw, and the catch
			// then leaves the label unset.
			try {
				tvLoginTime.setText(getActivity().getString(R.string.my_system_time)+systemTime.substring(0, 10));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Submit handler for commonAlertDialog: it first calls AppExit.close with true, then opens
	 * LoginActivity through Utils.startActivity.
	 */
	CommonAlertDialog.OnSubmitClickListener osClickListener = new CommonAlertDialog.OnSubmitClickListener() {

		@Override
		public void onSubmitClick() {

			AppExit.close(getActivity(), true);

			Utils.startActivity(getActivity(), LoginActivity.class, true,
					false);
		}
	};

	private void addListener() {
		tvSet.setOnClickListener(this);
		commonAlertDialog.setOnSubmitClickListener(osClickListener);
		tvUpgrade.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_set:
			Utils.startActivity(getActivity(), SetActivity.class, true, false);
			break;

		// localVersion must be set before doUpdateVersion, because the presenter reads it back
		// through getLocalVersion. A new presenter is built on each tap.
		case R.id.tv_upgrade_person:
			updateVersionPresenter = new UpdateVersionPresenter(this);
			localVersion = Utils.getVersion(getActivity());
			updateVersionPresenter.doUpdateVersion();
			break;
		default:
			break;

		}
	}

	@Override
	public void showProgressDialog(String msg) {
		// The dialog is built once with the first call's message; later calls show the same dialog
		// again without applying their msg.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(mContext, msg, true);
		}

		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// dismiss lets the window go; showProgressDialog shows the same dialog again.
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void showLongToast(String s) {
		ToastUtils.show(mContext, s, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String s) {
		ToastUtils.show(mContext, s, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		return getActivity();
	}

	@Override
	public String getLocalVersion() {
		return localVersion;
	}

	/**
	 * Only an isNew of exactly "1" opens the update dialog with the download path and content; any
	 * other value, null included, shows a long toast. Calling equals on the literal means a null
	 * isNew raises no NullPointerException.
	 */
	@Override
	public void saveVersionInfo(VersionBean versionInfo) {
		if(!"1".equals(versionInfo.getIsNew())){
			showLongToast(getString(R.string.str_new_version));
		}else{
			new UpdateDialogBuilder(mContext, versionInfo.getPath(), versionInfo.getContent(), "", "立即更新", "取消").show();
		}

	}
}
