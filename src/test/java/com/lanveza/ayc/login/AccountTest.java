/*
 * Walks the login and account screens under Robolectric, seeding users into the server store with
 * MD5-hashed passwords and reading SMS codes back from SmsGateway. Each test types into fields and
 * clicks buttons, then checks the toast text, the next activity started, the "UID" kept in SP, and
 * the user records in the store. logIn() is the shared step that proves which password works after
 * a register, reset or change.
 */
package com.lanveza.ayc.login;

import android.content.Intent;
import android.os.Looper;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.MD5Utils;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.login.ForgetPassActivity;
import com.lanveza.ayc.ui.aty.login.LoginActivity;
import com.lanveza.ayc.ui.aty.login.RegisterActivity;
import com.lanveza.ayc.ui.aty.login.ResetPassActivity;
import com.lanveza.ayc.ui.aty.login.SetPassActivity;
import com.lanveza.ayc.ui.aty.login.UserInfoActivity;
import com.lanveza.ayc.ui.aty.mine.MineMsgActivity;
import com.lanveza.ayc.ui.aty.mine.UpdateLoginPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SmsGateway;
import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, register with an SMS code, reset a forgotten password, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Only this exact toast ends the wait. Any other text keeps it waiting.
     */
    private static void toastIs(String text) {
        await(() -> text.equals(toast()));
    }

    /**
     * Consumes the next queued started activity, so each call sees the following one.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** Logs in on LoginActivity; null when MainActivity opened, else the toast shown. */
    private static String logIn(String phone, String pass) {
        // Empties the started-activity queue, so the check after login sees the activity this
        // login opened and not one left over from an earlier step.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            ;
        }
        // Cleared so that a non-null toast() can only come from this attempt.
        ShadowToast.reset();
        LoginActivity a = launch(LoginActivity.class);
        type(a, R.id.et_loginName, phone);
        type(a, R.id.et_loginPass, pass);
        click(a, R.id.btn_login);
        // Either outcome ends the wait: finishing means the login went through, and a toast means
        // it was refused.
        await(() -> a.isFinishing() || toast() != null);
        if (!a.isFinishing()) {
            return toast();
        }
        assertEquals(MainActivity.class.getName(), started());
        return null;
    }

    @Test
    public void logInStoresUidAndOpensMain() {
        Store.User u = server().addUser("13800040101", MD5Utils.Encrypt("pw0101", null), 0);
        assertNull(logIn("13800040101", "pw0101"));
        // The saved UID is the store's user id as a string.
        assertEquals(String.valueOf(u.id), SP.getParam(app(), "UID", ""));
    }

    @Test
    public void logInRefusals() {
        server().addUser("13800040102", MD5Utils.Encrypt("123456", null), 0);
        assertEquals("请输入用户名密码！", logIn("", "123456"));
        // Ten digits fail the phone-format check.
        assertEquals("请输入正确格式的手机号！", logIn("1380004010", "123456"));
        // No dialog after the two local refusals means neither of them sent a request.
        assertNull("a request was started", ShadowDialog.getLatestDialog());
        // A well-formed but wrong password does reach the server and is refused there.
        assertEquals("请输入正确的用户名及密码！", logIn("13800040102", "wrong"));
        // Failed logins leave no UID behind.
        assertEquals("", SP.getParam(app(), "UID", ""));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = "13800040103";
        // Called for its effect alone, before the screen can make any request.
        server();
        RegisterActivity r = launch(RegisterActivity.class);
        type(r, R.id.et_registerPhone, phone);
        // the code button works once the "exists" reply has said the phone is free
        await(() -> {
            // Each round clears the toast, clicks, and runs the main looper. While the phone check
            // has not answered, the click yields a toast; the first click with no toast ends the
            // loop.
            ShadowToast.reset();
            click(r, R.id.btn_getRegisterAuthCode);
            shadowOf(Looper.getMainLooper()).idle();
            return toast() == null;
        });
        toastIs("验证码已发送，请注意查收");
        // The code the gateway recorded for this phone is typed in, just as a user would read it
        // from the SMS.
        type(r, R.id.et_registerAuthCode, SmsGateway.lastCode(phone));
        type(r, R.id.et_registerPassOne, "pw0103");
        type(r, R.id.et_registerPassTwo, "pw0103");
        click(r, R.id.btn_register_next);
        Intent next = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        Store.User u = server().userByPhone(phone);
        // Registering already logs the user in: the UID is set before the profile screen opens.
        assertEquals(String.valueOf(u.id), SP.getParam(app(), "UID", ""));

        UserInfoActivity info = launch(next);
        type(info, R.id.et_userInfo_name, "张三");
        click(info, R.id.ra_userInfo_sex_man);
        type(info, R.id.et_userInfo_idcard, "110101199001011234");
        type(info, R.id.et_userInfo_qq, "10001");
        click(info, R.id.btn_userInfo_next);
        assertEquals(MainActivity.class.getName(), started());
        // Choosing the man radio button is stored as gender "m".
        assertEquals("m|张三|110101199001011234|10001", u.gender + "|" + u.name + "|" + u.idNo + "|" + u.qq);

        assertNull(logIn(phone, "pw0103"));
    }

    @Test
    public void setPassAsksForBothNameAndPassword() {
        // The phone arrives as an extra. Only a name is typed, so the password is missing.
        SetPassActivity a = launch(new Intent(app(), SetPassActivity.class).putExtra("phone", "13800040108"));
        type(a, R.id.et_setName, "李四");
        click(a, R.id.btn_setPass_next);
        toastIs("请输入正确的用户名和密码！");
        // No dialog means the refusal happened without a request.
        assertNull("a request was started", ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerRefusesExistingPhone() {
        // loggedIn also puts a user with this phone into the store, so the number is taken.
        loggedIn("13800040104", 0);
        RegisterActivity r = launch(RegisterActivity.class);
        type(r, R.id.et_registerPhone, "13800040104");
        // Typing the phone alone triggers the exists check and its toast.
        toastIs("用户已存在！");
        ShadowToast.reset();
        click(r, R.id.btn_getRegisterAuthCode);
        toastIs("用户已存在！");
        // No code was sent to the taken number.
        assertNull(SmsGateway.lastCode("13800040104"));
    }

    @Test
    public void resetForgottenPassword() {
        String phone = "13800040105";
        server().addUser(phone, MD5Utils.Encrypt("old0105", null), 0);
        ForgetPassActivity f = launch(ForgetPassActivity.class);
        type(f, R.id.et_forgetPassPhone, phone);
        click(f, R.id.btn_getForgetPassAuthCode);
        toastIs("验证码已发送，请注意查收");
        type(f, R.id.et_forgetPassAuthCode, SmsGateway.lastCode(phone));
        click(f, R.id.btn_forgetPass_next);
        Intent next = nextStarted();
        assertEquals(ResetPassActivity.class.getName(), next.getComponent().getClassName());
        // The new password is typed into the field whose id says phone.
        ResetPassActivity reset = launch(next);
        type(reset, R.id.et_resetPassPhone, "new0105");
        click(reset, R.id.btn_resetPass_next);
        assertEquals(LoginActivity.class.getName(), started());

        // After the reset, the old password is refused and the new one works.
        assertEquals("请输入正确的用户名及密码！", logIn(phone, "old0105"));
        assertNull(logIn(phone, "new0105"));
    }

    @Test
    public void changePassword() {
        loggedIn("13800040106", 0);
        UpdateLoginPassActivity a = launch(UpdateLoginPassActivity.class);
        // The logged-in user's password is 123456, so this old password is wrong.
        type(a, R.id.et_setOldLoginPass, "654321");
        type(a, R.id.et_setNewLoginPass, "pw0106");
        type(a, R.id.et_setTwoNewLoginPass, "pw0106");
        click(a, R.id.btn_updateLoginPass);
        toastIs("旧密码不正确！");
        type(a, R.id.et_setOldLoginPass, "123456");
        click(a, R.id.btn_updateLoginPass);
        toastIs("密码修改成功！");
        // A successful change closes the screen.
        assertTrue(a.isFinishing());

        // Only the new password works afterwards.
        assertEquals("请输入正确的用户名及密码！", logIn("13800040106", "123456"));
        assertNull(logIn("13800040106", "pw0106"));
    }

    @Test
    public void logOutFromProfile() {
        loggedIn("13800040107", 0);
        MineMsgActivity a = launch(MineMsgActivity.class);
        click(a, R.id.mine_bt_loginOut);
        assertEquals(LoginActivity.class.getName(), started());
        // Logging out clears the UID to empty and returns to the login screen.
        assertEquals("", SP.getParam(app(), "UID", ""));
        assertTrue(a.isFinishing());
    }
}
