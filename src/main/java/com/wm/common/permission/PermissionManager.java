/*
 * Permission helpers reached through a lazily created singleton, with no state kept between calls.
 * One call tells whether a runtime permission is still missing. One shows a tip dialog whose
 * confirm button reports back through Callback. One opens the app's system settings page, where
 * the user can grant permissions by hand.
 */
package com.wm.common.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;

public final class PermissionManager {

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation thread-safe.
     */
    public static final class PermissionManagerHolder {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return PermissionManagerHolder.INSTANCE;
    }

    /**
     * 检查权限
     */
    public boolean checkPermission(Activity activity, String permission) {
        // Returns true when the permission is not granted, so a true result means the app still
        // has to ask for it.
        return ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 展示权限提示框
     */
    public AlertDialog showPermissionTipDialog(final Activity activity, String permission,
                                               final Callback callback) {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity)
                .inflate(R.layout.wm_dialog_permission_tip, null);
        final AlertDialog dptDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        dptDialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);
        // The permission argument is shown verbatim as the dialog text.
        tvContent.setText(permission);

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The dialog keeps the default cancelable setting, so closing it with back skips
                // onSure; only this button reports back.
                dptDialog.dismiss();
                if (callback != null) {
                    callback.onSure();
                }
            }
        });

        return dptDialog;
    }

    /**
     * 跳转App系统应用设置页面
     */
    public void toAppSystemSetting(Activity activity) {
        Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app rather than at a list of apps.
        in.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(in);
    }

    public interface Callback {
        void onSure();
    }
}
