/*
 * Checks third-party sign-in and the account state after it, against the shared BackendServer.
 * Result records onSuccess as true and any cancel or error as false, for both callback interfaces.
 * The dialog test signs in through a module and waits for the token refresh that stores the user
 * id as the open id. It then logs out and signs in again by the last-used way. Other tests cover
 * refresh through both managers, loading UserManager with the Alipay class hidden, and the
 * visibility setters of LoginDialogFragment.
 */
package com.wm.common.user;

import static com.wm.common.user.AccountTests.await;
import static com.wm.common.user.AccountTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.wm.common.R;
import com.wm.common.user.auth.AuthAdapter;
import com.wm.common.user.auth.TokenAuthManager;
import com.wm.common.user.auth.dialog.LoginDialogFragment;
import com.wm.common.user.view.LoginDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

import stub.server.AccountRoutes;

/** Third-party login from the login dialog, token refresh, user info, VIP state, logout. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    static AccountRoutes backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AccountTests.backEnd();
    }

    /** Callback of both families that records how a call ended. */
    static class Result implements UserManager.Callback, AuthAdapter.Callback {
        /**
         * Stays null until a callback fires, which awaitResult waits for.
         */
        Boolean ok;

        public void onSuccess() {
            ok = true;
        }

        public void onCancel() {
            ok = false;
        }

        public void onError() {
            ok = false;
        }

        public void onError(String msg) {
            ok = false;
        }
    }

    static Result awaitResult(Result r) throws Exception {
        await("no answer", () -> r.ok != null);
        return r;
    }

    @Test
    public void loginDialogSignsInThroughTheAccountModuleAndFindsTheSameUserAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Result refused = new Result();
        // AuthManager.login given an empty value must end in a failure callback.
        AuthManager.login(host, "", UserInfoManager.WX_LOGIN_WAY, null, refused);
        assertFalse("a refused sign-in reports an error", awaitResult(refused).ok);

        Result first = new Result();
        LoginDialog dialog = UserManager.getInstance().getLoginDialog(host, first);
        dialog.show();
        View root = dialog.loginDialog.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_platforms).getVisibility());
        click(root, R.id.iv_wx);
        assertTrue(awaitResult(first).ok);
        assertFalse(dialog.loginDialog.isShowing());
        String userId = UserInfoManager.getUserId();
        // The token refresh runs after the login reports success, so the open id only equals the
        // user id once the refresh has returned.
        await("no token refresh", () -> userId.equals(UserInfoManager.getOpenId()));
        assertEquals("WX", backEnd.users.get(userId).platform);
        assertEquals(UserInfoManager.WX_LOGIN_WAY, UserInfoManager.getLastLoginWay());

        // the next dialog offers the last way, which signs in to the same account
        UserManager.getInstance().logout();
        Result again = new Result();
        LoginDialog next = UserManager.getInstance().getLoginDialog(host, again);
        next.show();
        root = next.loginDialog.getWindow().getDecorView();
        // With a last way recorded, the platform row is hidden, and tv_login signs in that way to
        // the same user id.
        assertEquals(View.GONE, root.findViewById(R.id.ll_platforms).getVisibility());
        click(root, R.id.tv_login);
        assertTrue(awaitResult(again).ok);
        assertEquals(userId, UserInfoManager.getUserId());

        // the phone entry opens the configured phone-login screen
        next = UserManager.getInstance().getLoginDialog(host, null);
        next.show();
        root = next.loginDialog.getWindow().getDecorView();
        // rl_phone_login is reached after tapping tv_login_change, and it must start the auth
        // family's LoginActivity.
        click(root, R.id.tv_login_change);
        click(root, R.id.rl_phone_login);
        assertEquals(com.wm.common.user.auth.activity.LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshFollowsTheServerUntilLogout() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountRoutes.User user = backEnd.users.get(AccountTests.signIn(UserManager.getInstance().qq, host));
        assertFalse(UserManager.getInstance().isVip());

        // Server-side changes show only after a refresh; isR with a far expiry then counts as
        // permanent, and getUserInfo prints 永久.
        user.isR = true;
        user.timeExpire = "2099-01-01 00:00:00";
        assertTrue(awaitResult(refreshOld()).ok);
        assertTrue(UserManager.getInstance().isPermanentVip());
        assertTrue(UserManager.getInstance().getUserInfo(host).contains("QQ[ID:" + user.id + "]\n会员到期时间：永久"));
        Result refreshNew = new Result();
        TokenAuthManager.getInstance().updateUserInfo(refreshNew);
        // TokenAuthManager refreshes against the same server and must succeed too.
        assertTrue(awaitResult(refreshNew).ok);

        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(UserManager.getInstance().isVip());
        // After logout, a refresh through AuthManager must fail.
        assertFalse(awaitResult(refreshOld()).ok);
    }

    @Test
    public void theModulesPresentLoadWhenTheFirstIsLeftOut() throws Exception {
        final ClassLoader app = UserManager.class.getClassLoader();
        // Refuses com.wm.alipay.AliManager and defines its own copy of UserManager from the app's
        // class bytes, so UserManager's static setup runs again with Alipay missing. All other
        // classes come from the app loader.
        ClassLoader withoutAlipay = new ClassLoader(app) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals("com.wm.alipay.AliManager")) {
                    throw new ClassNotFoundException(name);
                }
                // Only UserManager is redefined; findLoadedClass prevents defining it twice in
                // this loader, which would throw LinkageError.
                if (!name.equals(UserManager.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                Class<?> c = findLoadedClass(name);
                if (c == null) {
                    try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] b = in.readAllBytes();
                        c = defineClass(name, b, 0, b.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return c;
            }
        };
        Class<?> manager = withoutAlipay.loadClass(UserManager.class.getName());
        Constructor<?> create = manager.getDeclaredConstructor();
        create.setAccessible(true);
        Object users = create.newInstance();
        // Without Alipay the alipay field is null, while the other three fields hold the same
        // instances as the normal UserManager.
        assertNull(manager.getField("alipay").get(users));
        assertSame(UserManager.getInstance().weixin, manager.getField("weixin").get(users));
        assertSame(UserManager.getInstance().qq, manager.getField("qq").get(users));
        assertSame(UserManager.getInstance().wb, manager.getField("wb").get(users));
    }

    @Test
    public void loginDialogFragmentTakesTheButtonsBeforeItShows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The setters run before show, and executePendingTransactions builds the view at once, so
        // the buttons come up hidden.
        LoginDialogFragment dialog = new LoginDialogFragment().setAlipayVisible(false).setQQVisible(false);
        dialog.show(host.getFragmentManager(), "login");
        host.getFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, dialog.aliBtn.getVisibility());
        assertEquals(View.GONE, dialog.qqBtn.getVisibility());
        assertEquals(View.VISIBLE, dialog.wxBtn.getVisibility());
        // Once shown, a setter changes the button immediately.
        dialog.setWeixinVisible(false);
        assertEquals(View.GONE, dialog.wxBtn.getVisibility());
    }

    /**
     * Starts a refresh through AuthManager and returns its recorder for awaitResult.
     */
    static Result refreshOld() {
        Result r = new Result();
        AuthManager.updateUserInfo(r);
        return r;
    }
}
