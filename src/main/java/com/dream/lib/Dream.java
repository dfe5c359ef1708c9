/*
 * Entry points for a host activity. Each method first records the activity in DreamUtils, then
 * does one of three things: shows the consent dialog, opens WebActivity on a bundled protocol or
 * privacy page, or hands off to FeedbackManager. The page calls pass a cmd extra naming the page
 * and the asset file URL as data.
 */
package com.dream.lib;

import android.app.Activity;
import android.content.Intent;

import com.wm.common.feedback.FeedbackManager;
import com.wm.common.privacy.WebActivity;

public class Dream {

    private static final String TAG = "*** DREAM ***:";

    private static Dream dream;

    /**
     * Lazily creates one shared instance, checking again inside the lock so concurrent first calls
     * create only one.
     */
    public static Dream sharedInstance() {

        if (dream == null) {
            synchronized (Dream.class) {

                if (dream == null) {
                    dream = new Dream();
                }

            }
        }

        return dream;
    }

    /**
     * Each entry records the activity first because the called code reads it through DreamUtils.
     */
    public void showDisclaimer(Activity activity) {
        DreamUtils.setContainerActivity(activity);
        Disclaimer.sharedInstance().showDisclaimer();
    }

    public void showProtocol(Activity activity) {
        DreamUtils.setContainerActivity(activity);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("cmd", "show_protocol");
        intent.putExtra("data", "file:///android_asset/protocol.html");
        activity.startActivity(intent);
    }

    public void showPrivacy(Activity activity) {
        DreamUtils.setContainerActivity(activity);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("cmd", "show_privacy");
        intent.putExtra("data", "file:///android_asset/privacy.html");
        activity.startActivity(intent);
    }

    public void showFeedback(Activity activity) {
        DreamUtils.setContainerActivity(activity);
        FeedbackManager.getInstance().toFeedback(activity);
    }

}
