/*
 * Drives PrivacyManager from a bare activity. The consent dialog builds one row per configured
 * permission and stores consent on agree, and the policy and protocol pages open WebActivity
 * through an intent. The helpers build the started WebActivity from that captured intent and read
 * the last URL its WebView loaded.
 */
package com.wm.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wm.common.CommonConfig;
import com.wm.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PrivacyManager's description dialog and its policy / protocol pages, called as the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void descriptionDialogListsTheConfiguredPermissionsAndStoresConsent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] answer = {null};
        AlertDialog dialog = PrivacyManager.getInstance().showPolicyDescriptionDialog(activity, new PrivacyManager.Callback() {
            @Override
            public void onSure() {
                answer[0] = "sure";
            }

            @Override
            public void onCancel() {
                answer[0] = "cancel";
            }
        });
        LinearLayout permissions = dialog.findViewById(R.id.permission_container);
        // There is one row only, because the configured permissions hold a single entry, named by
        // the text asserted next.
        assertEquals(1, permissions.getChildCount());
        assertEquals("存储", ((TextView) permissions.getChildAt(0).findViewById(R.id.tv_permission_name)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains(activity.getString(R.string.wm_privacy_dialog_content_4)));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("sure", answer[0]);
        assertFalse(dialog.isShowing());
        // Consent outlives the dialog: the manager reads it back as agreed.
        assertTrue(PrivacyManager.getInstance().hasAgreePrivacyPolicy());
    }

    @Test
    public void pagesLoadTheConfiguredAddressAndFallBackToTheBundledFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.getInstance().toPrivacyPolicyWeb(activity);
        // With no policy address configured, the page loads the bundled asset.
        assertEquals("file:///android_asset/privacy.html", loaded(web(activity)));

        // Setting protocolUrl on the shared CommonConfig makes the protocol page load that address
        // instead of the bundled file.
        CommonConfig.getInstance().protocolUrl = "http://127.0.0.1:9/protocol";
        PrivacyManager.getInstance().toUserProtocolWeb(activity);
        WebActivity web = web(activity);
        assertEquals(activity.getString(R.string.wm_user_protocol), web.tvTitle.getText().toString());
        assertEquals("http://127.0.0.1:9/protocol", loaded(web));
        // A load error reported through the activity's WebViewClient switches the page to the
        // bundled protocol file.
        web.mWebViewClient.onReceivedError(web.webView, -2, "unreachable", "http://127.0.0.1:9/protocol");
        assertEquals("file:///android_asset/protocol.html", loaded(web));
    }

    static WebActivity web(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call builds the
        // page started most recently since the last call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    static String loaded(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.rl_info)).getLastLoadedUrl();
    }
}
