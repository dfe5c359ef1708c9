/*
 * Exercises the feedback flows against a local backend. FeedbackManager opens the feedback screen
 * from a caller activity, and its two dialogs report the user's choice through callbacks. Sending
 * happens off the main thread, so await polls until a condition holds while running main-looper
 * work. Results are read from the latest toast and from the submissions the stub server has
 * received, compared against that list's size taken before sending.
 */
package com.wm.common.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.liusheng.painboard.Other.MyApplication;
import com.wm.common.CommonConfig;
import com.wm.common.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.FeedbackRoutes;

/** The feedback screen and the two feedback dialogs, called from an activity, send to the feedback endpoint. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(0, new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")), StandardCharsets.UTF_8));
        System.setProperty(MyApplication.SERVER_URL, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(MyApplication.SERVER_URL);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, before
        // failing with "timed out". The sleep gives the sending thread time, and the idle runs
        // whatever it posted back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static BooleanSupplier toast(int text) {
        // Only the latest toast is compared, so a later toast hides an earlier one.
        return () -> CommonConfig.getInstance().getContext().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    static FeedbackActivity openScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // toFeedback only starts an intent from the caller; the screen is built from that captured
        // intent.
        FeedbackManager.getInstance().toFeedback(caller);
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static void commit(FeedbackActivity screen, String content, String contact) {
        // content and contact are the screen's own fields, set directly as a user's typing would
        // set them.
        screen.content.setText(content);
        screen.contact.setText(contact);
        screen.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void acceptedFeedbackClosesTheScreen() throws Exception {
        FeedbackActivity screen = openScreen();
        // The size is taken before sending, so index sent is this submission even if other tests
        // sent first.
        int sent = FeedbackRoutes.RECEIVED.size();
        commit(screen, "画笔很好用", "kid.name+paint@mail.example");
        await(screen::isFinishing);
        assertTrue(toast(R.string.wm_feedback_success).getAsBoolean());
        assertEquals("画笔很好用", FeedbackRoutes.RECEIVED.get(sent).getString("comments"));
        assertEquals("kid.name+paint@mail.example", FeedbackRoutes.RECEIVED.get(sent).getString("feedback_email"));
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndARefusedOrFailedSendingKeepsTheText() throws Exception {
        FeedbackActivity screen = openScreen();
        int sent = FeedbackRoutes.RECEIVED.size();
        // These three checks are asserted with no wait, so they happen on the click itself, before
        // anything is sent: empty content, empty contact, then a contact not shaped like an
        // address.
        commit(screen, "", "kid@mail.example");
        assertTrue(toast(R.string.wm_feedback_content_input_tip).getAsBoolean());
        commit(screen, "画布太小", "");
        assertTrue(toast(R.string.wm_feedback_contact_input_tip).getAsBoolean());
        commit(screen, "画布太小", "kid at mail");
        assertTrue(toast(R.string.wm_feedback_contact_input_not_match).getAsBoolean());

        // the back end refuses a submission without a product name
        CommonConfig.getInstance().appName = null;
        commit(screen, "画布太小", "kid@mail.example");
        await(toast(R.string.wm_feedback_fail));
        // The socket is closed when the try block ends, so nothing listens on that port and the
        // connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            FeedbackManager.FEEDBACK_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // Clicking again resends the same text, now to the unreachable address.
        screen.findViewById(R.id.btn_commit).performClick();
        await(toast(R.string.wm_network_error));
        assertFalse(screen.isFinishing());
        assertEquals("画布太小", screen.content.getText().toString());
        // Neither the refused attempt nor the failed one added to the stub's received list.
        assertEquals(sent, FeedbackRoutes.RECEIVED.size());
    }

    @Test
    public void assessDialogReportsTheChoice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        FunctionAssessDialog.Callback callback = new FunctionAssessDialog.Callback() {
            @Override
            public void onAwesome() {
                calls.add("awesome");
            }

            @Override
            public void onStamp() {
                calls.add("stamp");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        // Each round opens a new dialog and taps one button. Every button closes the dialog, and
        // the callbacks arrive in button order.
        for (int button : new int[]{R.id.iv_awesome, R.id.iv_stamp, R.id.iv_close}) {
            FeedbackManager.getInstance().showFunctionAssessDialog(caller, "画笔", callback);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("画笔", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("awesome", "stamp", "close"), calls);
    }

    @Test
    public void functionFeedbackDialogSendsAndReports() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        FunctionFeedbackDialog.Callback callback = new FunctionFeedbackDialog.Callback() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onSend() {
                calls.add("send");
            }
        };
        FeedbackManager.getInstance().showFunctionFeedbackDialog(caller, "画笔", callback);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_send).performClick();
        assertTrue(toast(R.string.wm_feedback_content_input_tip).getAsBoolean());
        // With an empty description, the tip toast shows and the dialog stays open.
        assertTrue(dialog.isShowing());

        int sent = FeedbackRoutes.RECEIVED.size();
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("颜色太少");
        dialog.findViewById(R.id.tv_send).performClick();
        await(() -> !dialog.isShowing());
        assertTrue(toast(R.string.wm_feedback_success).getAsBoolean());
        // Before sending, the feature name is wrapped in "#" and joined to the description by a
        // full-width colon.
        assertEquals("#画笔#：颜色太少", FeedbackRoutes.RECEIVED.get(sent).getString("comments"));

        FeedbackManager.getInstance().showFunctionFeedbackDialog(caller, "画笔", callback);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.findViewById(R.id.tv_cancel).performClick();
        assertFalse(second.isShowing());
        // onSend was reported twice over the two send clicks, then onCancel for the second
        // dialog's cancel.
        assertEquals(Arrays.asList("send", "send", "cancel"), calls);
    }
}
