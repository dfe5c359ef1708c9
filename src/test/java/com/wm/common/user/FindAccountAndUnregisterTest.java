/*
 * Runs the order-lookup and unregister screens through the shared helpers findAccount and
 * unregister. Each screen runs twice: once as started by UserManager and once started directly by
 * class. Both helpers first sign in through the WeChat account module against the BackendServer
 * from AccountTests. They then drive the screen by typing, clicking and idling the main looper,
 * and check the server's orders or users maps. The host activity is built per test instance, while
 * backEnd is set once for the class.
 */
package com.wm.common.user;

import static com.wm.common.user.AccountTests.await;
import static com.wm.common.user.AccountTests.click;
import static com.wm.common.user.AccountTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wm.common.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.AccountRoutes;

/** Find the account of an order, unregister: both screens of each, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindAccountAndUnregisterTest {

    /**
     * Routes of the shared server; their orders and users maps are seeded and read directly by the
     * tests.
     */
    static AccountRoutes backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AccountTests.backEnd();
    }

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Looks up a known and an unknown order on the screen while logged out. */
    void findAccount(Intent intent) throws Exception {
        // Signing in yields a real user id to attach to an order; logging out afterwards makes the
        // lookup run without a session.
        String userId = AccountTests.signIn(UserManager.getInstance().weixin, host);
        UserManager.getInstance().logout();
        // The order id is the user id with an A prefix, so each sign-in seeds its own order.
        backEnd.orders.put("A" + userId, new JSONObject().put("userId", userId).put("payAccount", "payer")
                .put("loginPlatform", "WX").put("expirationTime", 0));
        // Builds whichever screen class the intent names and passes the intent along, so the
        // screen receives its extras.
        Activity screen = Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
        View root = screen.getWindow().getDecorView();
        View result = root.findViewById(R.id.ll_result);

        // An unknown order must only toast and leave the result panel hidden; resetting toasts
        // first makes the await wait for this answer.
        type(root, R.id.et_order, "unknown");
        ShadowToast.reset();
        click(root, R.id.btn_submit);
        await("no answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未找到该订单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, result.getVisibility());

        type(root, R.id.et_order, "A" + userId);
        click(root, R.id.btn_submit);
        // The answer comes back on the main looper, so await idles it until the result panel turns
        // visible.
        await("no result", () -> result.getVisibility() == View.VISIBLE);
        assertEquals(userId, ((TextView) root.findViewById(R.id.tv_userId)).getText().toString());
        assertEquals("微信", ((TextView) root.findViewById(R.id.tv_loginType)).getText().toString());
        TextView goLogin = root.findViewById(R.id.btn_goLogin);
        assertEquals(View.VISIBLE, goLogin.getVisibility());
        assertEquals("去登录", goLogin.getText().toString());
    }

    @Test
    public void oldScreenFindsTheAccountOfAnOrder() throws Exception {
        // UserManager starts the screen itself; the intent it started is taken from the host and
        // handed to the helper.
        UserManager.getInstance().findAccount(host, 3);
        findAccount(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void newScreenFindsTheAccountOfAnOrder() throws Exception {
        findAccount(new Intent(host, com.wm.common.user.other.findaccount.FindAccountActivity.class));
    }

    /** Unregisters on the screen: agreement first, then the typed phrase, then a second confirm. */
    void unregister(Intent intent) throws Exception {
        String userId = AccountTests.signIn(UserManager.getInstance().weixin, host);
        Activity screen = Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Tapping next before cb_ok is ticked must only toast.
        click(root, R.id.bt_next);
        assertEquals("请先阅读并勾选注销须知", ShadowToast.getTextOfLatestToast());
        ((CheckBox) root.findViewById(R.id.cb_ok)).setChecked(true);
        click(root, R.id.bt_next);
        // The confirm dialog is read by reflection from the screen's public alertDialog field, so
        // the helper works with either screen class.
        View dialogRoot = ((AlertDialog) screen.getClass().getField("alertDialog").get(screen)).getWindow().getDecorView();

        type(dialogRoot, R.id.et_message, "我同意");
        // An incomplete phrase keeps the input visible, while the full phrase hides it and moves
        // to a second confirm; the user still exists on the server at that point.
        click(dialogRoot, R.id.tv_sure);
        assertEquals(View.VISIBLE, dialogRoot.findViewById(R.id.et_message).getVisibility());
        type(dialogRoot, R.id.et_message, "我同意注销");
        click(dialogRoot, R.id.tv_sure);
        assertEquals(View.GONE, dialogRoot.findViewById(R.id.et_message).getVisibility());
        assertTrue(backEnd.users.containsKey(userId));

        // cancelled at the second confirm, a dialog opened again asks for the phrase again
        click(dialogRoot, R.id.tv_cancel);
        // Reopening after cancel builds a new dialog, so the field is read again; an empty sure
        // tap must not skip the phrase step.
        click(root, R.id.bt_next);
        dialogRoot = ((AlertDialog) screen.getClass().getField("alertDialog").get(screen)).getWindow().getDecorView();
        click(dialogRoot, R.id.tv_sure);
        type(dialogRoot, R.id.et_message, "我同意注销");
        click(dialogRoot, R.id.tv_sure);
        assertEquals(View.GONE, dialogRoot.findViewById(R.id.et_message).getVisibility());
        assertTrue(backEnd.users.containsKey(userId));
        // Only this second sure tap unregisters: the screen finishes with RESULT_OK, the session
        // ends and the server drops the user.
        click(dialogRoot, R.id.tv_sure);
        await("screen not closed", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(backEnd.users.get(userId));
    }

    @Test
    public void oldScreenUnregistersWithTheTypedPhrase() throws Exception {
        UserManager.getInstance().unregister(host, 4);
        unregister(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void newScreenUnregistersWithTheTypedPhrase() throws Exception {
        unregister(new Intent(host, com.wm.common.user.other.unregister.UnregisterActivity.class));
    }
}
