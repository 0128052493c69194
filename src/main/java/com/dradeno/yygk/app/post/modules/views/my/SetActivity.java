/*
 * Settings screen offering back, change password and log out. onCreate sets the layout, lets
 * xUtils fill the @ViewInject fields, registers the activity with ActivityManager and builds a
 * LoginOutPresenter, then initView wires the clicks. Logging out goes through a confirmation
 * dialog to loginOutPresenter.loginOut. The presenter then drives this view through the
 * ILoginOutView callbacks, ending in toLogin, which blanks the saved credentials and clears the
 * activity stack.
 */
package com.dradeno.yygk.app.post.modules.views.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.presenter.my.LoginOutPresenter;
import com.dradeno.yygk.app.post.modules.views.login.LoginActivity;
import com.dradeno.yygk.app.post.utils.Utils;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.CommonAlertDialog;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SetActivity extends Activity implements ILoginOutView,View.OnClickListener{


    /**
     * Uses the injected views, so it must run after x.view().inject in onCreate.
     */
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.person_set));
        addListener();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;

            case R.id.tv_exit:
                exit();
                break;
            case R.id.lay_pwd:
                Utils.startActivity(SetActivity.this, ModifyPwdActivity.class, true, false);
                break;

        }
    }
    /**
     * These fields stay null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_exit)
    private TextView exitTv;
    @ViewInject(R.id.lay_pwd)
    private LinearLayout modifyPasswordLay;
    private UserMsgSharedPreference userMsg;
    private Dialog loadingDialog;

    private LoginOutPresenter loginOutPresenter;
    private CommonAlertDialog builder = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        x.view().inject(this);
        // Registering here puts this screen on the stack that toLogin later pops.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        loginOutPresenter = new LoginOutPresenter(this);
        initView();
    }
    private void addListener() {
        modifyPasswordLay.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        exitTv.setOnClickListener(this);
    }
    /**
     * Builds a fresh confirmation dialog on each tap. Submit hides it and asks the presenter to
     * log out; cancel only hides it.
     */
    private void exit() {
        builder = new CommonAlertDialog(this, "平台退出", "退出登录后，再次进入需重新登录", "退出登录", "取消");
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                loginOutPresenter.loginOut();
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }
    /**
     * 判断是否超出范围
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * 获取SCreen width
     *
     * @param activity
     * @return int
     */
    public static int getWidthPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * 获取SCreen height
     *
     * @param activity
     * @return int
     */
    public static int getHeightPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Created on first use with that call's message; later calls reuse it as it is.
        if (loadingDialog == null) {
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(
                    this, msg, true);
        }

        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing progress dialog before the activity's window is torn down.
        hideProgressDialog();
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

    @Override
    public void toLogin() {
        // A local reader shadows the field. The stored user keeps its other data, while its token
        // and password are set to empty strings and written back.
        UserMsgSharedPreference userMsg = new UserMsgSharedPreference(this);
        UserBean bean = userMsg.getUb();
        bean.setToken("");
        bean.setPassword("");
        userMsg.setUb(bean);
        // LoginActivity is started first, then the ActivityManager stack that onCreate pushed this
        // screen onto is popped.
        Utils.startActivity(SetActivity.this, LoginActivity.class, true, true);
        ActivityManager.getScreenManager().popAllActivity();
    }
}
