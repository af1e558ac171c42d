/*
 * Robolectric tests that drive login, registration, password reset, logout, the Me tab and token
 * refresh through real activities, then check the results in the UI, the user table and
 * UserStatusManager. Replies come from the test server reached through server, and waitFor polls
 * until asynchronous work has settled. The helpers log in by typing into the login screen; the
 * seed user is 13800000000 with password 123456.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_login.v.RegisterActivity;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_main.view.SplashActivity;
import com.zalvovel.mifeng.fn_usercenter.account.InputValidator;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.fn_usercenter.view.UserCenterActivity;
import com.zalvovel.mifeng.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the seed user in through the login screen. */
    static LoginActivity login(String mobile, String password) {
        // Returns right after the click without waiting, so a caller can check either a refusal or
        // a finished activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, mobile);
        type(login, R.id.edit_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static void loginSeedUser() {
        LoginActivity login = login("13800000000", "123456");
        // A login counts as done only when the login activity finishes itself.
        waitFor(login::isFinishing);
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsInAndTheMeTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radio_fans opens the Me tab; idling the main looper lets the tab switch run before its
        // views are clicked.
        main.findViewById(R.id.radio_fans).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rel_user_info_no_login).performClick();
        // Clicking the logged-out header must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), ShoppingTest.next(main).getComponent().getClassName());

        LoginActivity wrong = login("13800000000", "654321");
        // A wrong password is refused with a toast, and the login screen stays open.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        loginSeedUser();
        assertEquals("u1", UserStatusManager.getInstance().getUid());
        TextView name = main.findViewById(R.id.tv_username);
        // The main screen that is already open must pick up the login and show the seed user's
        // name without being rebuilt.
        waitFor(() -> name.isShown() && "小蜜蜂".equals(name.getText().toString()));
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_registered).performClick();
        // The register button on the login screen starts RegisterActivity for a result, with Usage
        // set to "register".
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("register", intent.getStringExtra("Usage"));

        RegisterActivity register = ShoppingTest.open(RegisterActivity.class, intent);
        type(register, R.id.edit_login_name, "13900000001");
        register.findViewById(R.id.btn_send_vcode).performClick();
        // The code is taken from what the server recorded for this number, so the test types the
        // code that was actually sent.
        waitFor(() -> server.vcodeFor("13900000001") != null);
        type(register, R.id.edit_security_code, server.vcodeFor("13900000001"));
        type(register, R.id.edit_login_pwd, "abc123");
        type(register, R.id.edit_login_pwd_confirm, "abc123");
        register.findViewById(R.id.btn_registered).performClick();
        waitFor(register::isFinishing);
        // A finished registration returns result code 20002 and leaves the new number logged in as
        // the username.
        assertEquals(20002, Shadows.shadowOf(register).getResultCode());
        assertEquals("13900000001", UserStatusManager.getInstance().getUserInfo().username);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        // forget_pwd with key_is_need_vcode true opens RegisterActivity for a password reset that
        // needs a verification code.
        Intent intent = new Intent().putExtra("Usage", "forget_pwd").putExtra("key_is_need_vcode", true);
        RegisterActivity reset = ShoppingTest.open(RegisterActivity.class, intent);
        type(reset, R.id.edit_login_name, "13800000000");
        reset.findViewById(R.id.btn_send_vcode).performClick();
        waitFor(() -> server.vcodeFor("13800000000") != null);
        type(reset, R.id.edit_security_code, server.vcodeFor("13800000000"));
        type(reset, R.id.edit_login_pwd, "newpass1");
        type(reset, R.id.edit_login_pwd_confirm, "newpass1");
        reset.findViewById(R.id.btn_registered).performClick();
        waitFor(reset::isFinishing);

        // Only the new password is tried, so a successful login here shows the reset took effect.
        LoginActivity login = login("13800000000", "newpass1");
        waitFor(login::isFinishing);
    }

    @Test
    public void userCenterLogsOut() {
        loginSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_fans).performClick();
        ShadowLooper.idleMainLooper();
        UserCenterActivity center = ShoppingTest.open(UserCenterActivity.class, new Intent());
        assertEquals("小蜜蜂", ((TextView) center.findViewById(R.id.tv_username)).getText().toString());
        // tv_layout triggers logout: the uid must become empty, the main screen must fall back to
        // its logged-out header, and the user table must be emptied.
        center.findViewById(R.id.tv_layout).performClick();
        waitFor(() -> UserStatusManager.getInstance().getUid().isEmpty());
        waitFor(() -> main.findViewById(R.id.rel_user_info_no_login).isShown());
        assertTrue(new UserInfoDao().getAllUsers().isEmpty());
    }

    @Test
    public void meTabAsksForLoginAndShowsTheVersionDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_fans).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping My orders while logged out opens the login screen and shows the 请先登录 toast.
        main.findViewById(R.id.rel_my_order).performClick();
        assertEquals(LoginActivity.class.getName(), ShoppingTest.next(main).getComponent().getClassName());
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // A long press on the title opens a dialog showing version 1.0 and the official release
        // channel.
        main.findViewById(R.id.tv_title).performLongClick();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("版本：1.0"));
        assertTrue(message.getText().toString().contains("发布渠道：official"));
    }

    @Test
    public void launchRefreshesATokenPastHalfItsLifeAndLogsOutWhenTheRefreshIsRefused() {
        loginSeedUser();
        String oldToken = UserStatusManager.getInstance().getToken();
        UserInfoDao dao = new UserInfoDao();
        UserInfo user = dao.getCurrentUser();
        // The fourth argument is set to more than half of expires_in seconds in the past, plus 10
        // s; for example, expires_in 7200 gives now minus 3610. loadUserInfo then reloads the
        // changed row into UserStatusManager.
        dao.updateToken(user.uid, user.token, user.expires_in, System.currentTimeMillis() / 1000 - user.expires_in / 2 - 10);
        UserStatusManager.getInstance().loadUserInfo();
        SharedPrefs.setFirstSetup(false);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A changed stored token shows that launching the splash refreshed it.
        waitFor(() -> !oldToken.equals(new UserInfoDao().getCurrentUser().token));

        // With the token set to "refused", the refresh must fail and the user must end up logged
        // out.
        dao.updateToken(user.uid, "refused", user.expires_in, System.currentTimeMillis() / 1000 - user.expires_in / 2 - 10);
        UserStatusManager.getInstance().loadUserInfo();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> UserStatusManager.getInstance().getUid().isEmpty());
    }

    @Test
    public void passwordRules() {
        // Edge cases: 5 and 17 characters fail, as does a password containing a space, while 6
        // mixed characters with a symbol pass; a phone number starting with 2 fails, while one
        // starting with 1 passes.
        InputValidator validator = new InputValidator();
        assertFalse(validator.validatePassword("12345").isValid());
        assertFalse(validator.validatePassword("12345678901234567").isValid());
        assertFalse(validator.validatePassword("abc 123").isValid());
        assertTrue(validator.validatePassword("Abc!23").isValid());
        assertTrue(validator.isPhoneNumber("13800000000"));
        assertFalse(validator.isPhoneNumber("23800000000"));
    }
}
