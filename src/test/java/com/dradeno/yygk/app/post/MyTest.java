/*
 * Tests the My tab and the screens reached from it: the user name and login date, the version
 * check and download, the upgrade service started after login, password change and logout.
 * openMyTab builds the main screen from a login intent, switches to the tab and idles the main
 * looper; openModifyPwd then walks through settings to the password screen. save fills the three
 * password fields and returns the toast the save button produces. waitForDialog waits for a
 * showing dialog, and note reads its notes row by row.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.views.exit.AppExit;
import com.dradeno.yygk.app.post.modules.views.login.LoginActivity;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.my.ModifyPwdActivity;
import com.dradeno.yygk.app.post.modules.views.my.SetActivity;
import com.dradeno.yygk.app.post.modules.views.service.UpgradeService;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTest extends AppTestSupport {

    private static MainActivity openMyTab(Intent mainIntent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        main.findViewById(R.id.radio_my).performClick();
        // Idling runs the work the tab switch posted, so the tab's views hold their values when
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ModifyPwdActivity openModifyPwd(String account, String password) {
        // The account must log in, since a failed login returns a null intent.
        MainActivity main = openMyTab(login(account, password));
        main.findViewById(R.id.tv_set).performClick();
        SetActivity set = next(main, SetActivity.class);
        set.findViewById(R.id.lay_pwd).performClick();
        return next(set, ModifyPwdActivity.class);
    }

    private static String save(ModifyPwdActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_re_new_pwd)).setText(again);
        // Clearing toasts first makes the wait end only on this click's toast, not on one left by
        // an earlier save or the login.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_save_pwd).performClick();
        waitFor(() -> latestToast() != null);
        return latestToast();
    }

    private static Dialog waitForDialog() {
        // A dialog counts only while showing, so a dismissed one from earlier does not end the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String note(Dialog dialog, int row) {
        LinearLayout rows = dialog.findViewById(R.id.lay_content);
        // row is a child index within lay_content, and each child holds its own tv_content.
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void myTabShowsTheUserNameAndLoginDate() {
        MainActivity main = openMyTab(login("zhangsan", "123456"));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_userName_person)).getText().toString());
        assertEquals("登录日期：" + LocalDate.now(), ((TextView) main.findViewById(R.id.tv_loginTime)).getText().toString());
    }

    @Test
    public void versionCheckOffersTheNewerVersionDownloadsItAndSaysWhenCurrent() throws Exception {
        MainActivity main = openMyTab(login("zhangsan", "123456"));
        main.findViewById(R.id.tv_upgrade_person).performClick();
        Dialog dialog = waitForDialog();
        // The newer version lists three notes; the first is row 0.
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.lay_content)).getChildCount());
        assertEquals("新增修改密码", note(dialog, 0));
        // Robolectric keeps the app's external files outside its external storage root; join them as on a device.
        File appDir = main.getExternalFilesDir(null);
        // Three getParentFile steps climb from the app's files folder to the directory set as the
        // external storage root.
        ShadowEnvironment.setExternalStorageDirectory(appDir.getParentFile().getParentFile().getParentFile().toPath());
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name carries the offered version, 1.1.
        assertEquals("yzgly_1.1.apk", install.getData().getLastPathSegment());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yzgly_1.1.apk");
        // An APK is a zip archive, and zip files begin with the two bytes PK.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
        // Submitting closes the dialog.
        assertFalse(dialog.isShowing());

        // Marking the installed version as 1.1, the one just offered, makes the next check report
        // the app current with the str_new_version toast.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1";
        main.findViewById(R.id.tv_upgrade_person).performClick();
        waitFor(() -> main.getString(R.string.str_new_version).equals(latestToast()));
    }

    @Test
    public void upgradeServiceStartedAfterLoginOffersTheNewerVersionAndStopsOnExit() {
        MainActivity main = loginAndStart(MainActivity.class);
        Intent start = shadowOf(main).getNextStartedService();
        // startCommand(0, 1) delivers the start as the system would after startService, with no
        // flags and start id 1.
        UpgradeService service = Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1).get();
        Dialog dialog = waitForDialog();
        assertEquals("首页统计改为按日对比", note(dialog, 1));
        // Closing the app through AppExit makes the service stop itself.
        AppExit.close(main, false);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        ModifyPwdActivity screen = openModifyPwd("lisi", "654321");
        // A successful change asks for a new login and opens the login screen.
        assertEquals("密码修改成功，请重新登录", save(screen, "654321", "abc123", "abc123"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After the change the old password is refused with the server's message and the new one
        // logs in.
        assertNull(login("lisi", "654321"));
        assertEquals("用户名或密码错误", latestToast());
        assertEquals(MainActivity.class.getName(), login("lisi", "abc123").getComponent().getClassName());
    }

    @Test
    public void passwordChangeRefusesEmptyFieldsDifferentPasswordsAndAWrongOldOne() {
        ModifyPwdActivity screen = openModifyPwd("zhangsan", "123456");
        // Each save fills one more field, so each toast names the first missing or mismatched
        // input; the wrong old password is reported only after both new entries match.
        assertEquals("请输入原密码", save(screen, "", "", ""));
        assertEquals("请输入新密码", save(screen, "123456", "", ""));
        assertEquals("请再次输入新密码", save(screen, "123456", "abc123", ""));
        assertEquals("两次输入的新密码不一致", save(screen, "123456", "abc123", "abc124"));
        assertEquals("原密码错误", save(screen, "000000", "abc123", "abc123"));
        // the title bar's back button shows and leaves the screen
        assertTrue(screen.findViewById(R.id.btn_back).isShown());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTokenAndPasswordAndOpensLogin() {
        MainActivity main = openMyTab(login("zhangsan", "123456"));
        main.findViewById(R.id.tv_set).performClick();
        SetActivity set = next(main, SetActivity.class);
        // The token is saved before logout so it can be written back below.
        String token = new UserMsgSharedPreference(set).getUb().getToken();
        set.findViewById(R.id.tv_exit).performClick();
        // Logout asks first; confirming in that dialog performs it.
        waitForDialog().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        UserBean user = new UserMsgSharedPreference(set).getUb();
        assertEquals("", user.getToken());
        assertEquals("", user.getPassword());
        // Logout blanks the token and password but keeps the user code.
        assertEquals("zhangsan", user.getUserCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // the server has ended the old token
        user.setToken(token);
        // Writing the old token back and making a server call shows that the server itself now
        // refuses that token.
        new UserMsgSharedPreference(set).setUb(user);
        // Clearing toasts first means the wait ends only on the reply to this check.
        ShadowToast.reset();
        main.findViewById(R.id.tv_upgrade_person).performClick();
        waitFor(() -> latestToast() != null);
        assertEquals("登录已失效，请重新登录", latestToast());
    }
}
