/*
 * Keeps at most one ProgressDialog in a static field. showLoading dismisses the previous dialog,
 * then shows a new non-cancelable one unless the activity is null or finishing.
 */
package com.wm.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * @Description: 全局唯一的加载对话框
 */
public final class LoadingUtil {

    public static ProgressDialog dialog;

    public static void showLoading(Activity activity, String message) {
        // Runs before the activity check, so a stale dialog goes away even when no new one
        // appears.
        dismissLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            // dismiss can throw if the dialog's window is no longer attached; the error is only
            // printed.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared in every case, so the field no longer refers to the old dialog.
        dialog = null;
    }
}
