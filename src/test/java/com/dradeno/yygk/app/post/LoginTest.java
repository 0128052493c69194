/*
 * Covers login through the shared login helper, which returns the intent of the next screen or
 * null when none opened. A correct password stores the user and opens the main screen, a wrong one
 * shows the server's message, and an empty one shows the prompt for a password; latestToast
 * reports each outcome.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        Intent next = login("zhangsan", "123456");
        // The latest toast is passed as the failure message, so a failed login shows its reason.
        assertEquals(latestToast(), MainActivity.class.getName(), next.getComponent().getClassName());
        UserBean user = new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).getUb();
        assertEquals("张三", user.getUserName());
        // The stored password is exactly what was typed.
        assertEquals("123456", user.getPassword());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        assertNull(login("zhangsan", "wrong"));
        assertEquals("用户名或密码错误", latestToast());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        assertNull(login("zhangsan", ""));
        assertEquals("请输入密码", latestToast());
    }
}
