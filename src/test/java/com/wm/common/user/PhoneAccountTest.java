/*
 * Tests phone registration, password login and forgotten-password reset in two sets of classes:
 * com.wm.common.user.phone (the "old family" in test names) and com.wm.common.user.auth (the "new
 * family"). Each test takes a fresh number from newPhone and seeds backEnd.codes with the SMS code
 * that the register call then submits. It then drives the login or reset screens. Results arrive
 * as callbacks on a Result, or as toasts and screen finishes, all waited for through
 * AccountTests.await on the main looper.
 */
package com.wm.common.user;

import static com.wm.common.user.AccountTests.await;
import static com.wm.common.user.AccountTests.click;
import static com.wm.common.user.AccountTests.newPhone;
import static com.wm.common.user.AccountTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wm.common.R;
import com.wm.common.user.auth.AuthAdapter;
import com.wm.common.user.auth.PhoneAuthManager;
import com.wm.common.user.phone.PhoneUserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.AccountRoutes;

/** Phone login, forgotten password, register: both families, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountTest {

    /**
     * Set once per class; its codes map receives the code each register call then submits.
     */
    static AccountRoutes backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AccountTests.backEnd();
    }

    /** Callback of both families that records how a call ended. */
    static class Result implements PhoneUserManager.Callback, AuthAdapter.Callback {
        /**
         * Stays null until a callback arrives, which is what awaitResult polls for.
         */
        Boolean ok;
        String error;

        public void onSuccess() {
            ok = true;
        }

        public void onFail() {
            ok = false;
        }

        public void onCancel() {
            ok = false;
        }

        /**
         * Keeps the message so a test can compare the server's refusal text.
         */
        public void onError(String msg) {
            ok = false;
            error = msg;
        }
    }

    static Result awaitResult(Result r) throws Exception {
        await("no answer", () -> r.ok != null);
        return r;
    }

    /** Types into a login screen and taps login; true when the screen closed with RESULT_OK. */
    static boolean loginOnScreen(Activity screen, String phone, String password) throws Exception {
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_phone, phone);
        type(root, R.id.et_pwd, password);
        // Clears earlier toasts so the wait below ends on this login's own answer.
        ShadowToast.reset();
        click(root, R.id.tv_login);
        await("no answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // Success is judged only by the screen finishing with RESULT_OK; a wrong password leaves
        // it open.
        return screen.isFinishing() && shadowOf(screen).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void oldFamilyRegistersThenLogsInWithTheRightPasswordOnly() throws Exception {
        Activity screen = Robolectric.buildActivity(com.wm.common.user.phone.LoginActivity.class).setup().get();
        String phone = newPhone();
        assertTrue(awaitResult(oldRegister(screen, phone)).ok);
        assertTrue(UserInfoManager.isLogin());
        // After logout, registering the same number again must fail.
        UserManager.getInstance().logout();
        assertFalse(awaitResult(oldRegister(screen, phone)).ok);

        assertFalse(loginOnScreen(screen, phone, "wrong12"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.isLogin());
        // Only the registered password secret1 logs in, and the login is stored with its phone and
        // PHONE_LOGIN_WAY.
        assertTrue(loginOnScreen(screen, phone, "secret1"));
        assertTrue(UserInfoManager.isLogin());
        assertEquals(phone, UserInfoManager.getPhone());
        assertEquals(UserInfoManager.PHONE_LOGIN_WAY, UserInfoManager.getLastLoginWay());
    }

    @Test
    public void newFamilyRefusesASecondRegisterAndLogsInFromTheConfiguredScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(com.wm.common.user.auth.activity.LoginActivity.class).setup().get();
        String phone = newPhone();
        assertTrue(awaitResult(register(screen, phone)).ok);
        Result again = awaitResult(register(screen, phone));
        assertFalse(again.ok);
        // This family passes the server's text for an already registered number to onError.
        assertEquals("该手机号已注册", again.error);
        // Clearing the login info here returns the user to logged out before the screen login.
        com.wm.common.user.info.UserInfoManager.getInstance().clearLoginInfo();

        assertFalse(loginOnScreen(screen, phone, "wrong12"));
        assertTrue(loginOnScreen(screen, phone, "secret1"));
        assertTrue(com.wm.common.user.info.UserInfoManager.getInstance().isLogin());
    }

    /** Registers with the SMS code the back end sent to the phone. */
    static Result register(Activity activity, String phone) {
        Result r = new Result();
        // The code is put on the server before the call, so register submits a code the server
        // accepts.
        backEnd.codes.put(phone, "123456");
        PhoneAuthManager.getInstance().register(activity, phone, "secret1", "123456", r);
        return r;
    }

    static Result oldRegister(Activity activity, String phone) {
        Result r = new Result();
        backEnd.codes.put(phone, "123456");
        PhoneUserManager.getInstance().register(activity, phone, "secret1", "123456", r);
        return r;
    }

    /**
     * Forgotten password on the given screens: an unknown phone gets no code and no countdown; a
     * known one gets a code, verifies it and sets a new password.
     */
    static void resetPassword(Class<? extends Activity> verifyScreen, Class<? extends Activity> resetScreen, String phone)
            throws Exception {
        Activity verify = Robolectric.buildActivity(verifyScreen).setup().get();
        View root = verify.getWindow().getDecorView();
        View getCode = root.findViewById(R.id.tv_get_code);
        // A number nobody registered must toast and leave tv_get_code enabled, meaning no
        // countdown started.
        type(root, R.id.et_phone, newPhone());
        ShadowToast.reset();
        click(root, R.id.tv_get_code);
        await("no answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue("countdown started on a refusal", getCode.isEnabled());

        type(root, R.id.et_phone, phone);
        click(root, R.id.tv_get_code);
        // For a known number the countdown disables the button, and the code is read back from
        // backEnd.codes.
        await("countdown not started", () -> !getCode.isEnabled());
        type(root, R.id.et_phone_code, backEnd.codes.get(phone));
        click(root, R.id.tv_verify_phone);
        await("verify screen not closed", verify::isFinishing);
        // The verify screen hands over through the intent it starts, and that intent is reused to
        // build the reset screen.
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(resetScreen.getName(), next.getComponent().getClassName());

        Activity reset = Robolectric.buildActivity(resetScreen, next).setup().get();
        root = reset.getWindow().getDecorView();
        type(root, R.id.et_new_pwd, "newpass");
        type(root, R.id.et_new_pwd_1, "newpass");
        click(root, R.id.tv_reset_pwd);
        await("reset screen not closed", reset::isFinishing);
    }

    @Test
    public void oldFamilyResetsAForgottenPassword() throws Exception {
        Activity host = Robolectric.buildActivity(com.wm.common.user.phone.LoginActivity.class).setup().get();
        String phone = newPhone();
        assertTrue(awaitResult(oldRegister(host, phone)).ok);
        resetPassword(com.wm.common.user.phone.VerifyPhoneActivity.class, com.wm.common.user.phone.ResetPwdActivity.class, phone);
        // After the reset the old password must fail and the new one work.
        assertFalse(loginOnScreen(host, phone, "secret1"));
        assertTrue(loginOnScreen(host, phone, "newpass"));
    }

    @Test
    public void newFamilyResetsAForgottenPassword() throws Exception {
        Activity host = Robolectric.buildActivity(com.wm.common.user.auth.activity.LoginActivity.class).setup().get();
        String phone = newPhone();
        assertTrue(awaitResult(register(host, phone)).ok);
        resetPassword(com.wm.common.user.auth.activity.VerifyPhoneActivity.class,
                com.wm.common.user.auth.activity.ResetPwdActivity.class, phone);
        Result login = new Result();
        // For this family the new password is checked through the manager callback rather than the
        // screen.
        PhoneAuthManager.getInstance().login(host, phone, "newpass", login);
        assertTrue(awaitResult(login).ok);
    }
}
