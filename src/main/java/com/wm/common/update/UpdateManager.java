/*
 * Decides from the VersionBean in CommonConfig whether to prompt for an update, and shows an
 * AlertDialog that lists the update logs. update compares the remote version code with the
 * installed one and then maps the update policy to a dialog mode. The dialog's update view leads
 * to toUpdate, which opens the store page for this package. Policy 1 gives a non-cancelable dialog
 * with an update view, policy 2 a cancelable one without it, and policy 0 only a log line; any
 * other value does nothing.
 */
package com.wm.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.bean.VersionBean;
import com.wm.common.util.AppInfoUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.ToastUtil;

/**
 * 版本更新管理器
 */
public final class UpdateManager {
    public static final String TAG = "UpdateManager";

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return UpdateManagerHolder.INSTANCE;
    }

    public static final class UpdateManagerHolder {
        public static final UpdateManager INSTANCE = new UpdateManager();
    }

    private AlertDialog showUpdateDialog(final Activity activity, final VersionBean versionBean, boolean isForce) {
        // Builds the log text as a header string followed by one entry per line. With entries "a"
        // and "b" the builder holds the header, "a\n" and "b\n", and the final newline is then
        // removed; an empty list leaves the text empty.
        StringBuilder updateLogsBuilder = new StringBuilder();
        if (versionBean.getUpdateLogs().size() > 0) {
            updateLogsBuilder.append(activity.getString(R.string.wm_update_dialog_update_logs));
            for (int i = 0; i < versionBean.getUpdateLogs().size(); i++) {
                updateLogsBuilder.append(versionBean.getUpdateLogs().get(i));
                updateLogsBuilder.append("\n");
            }
            if (updateLogsBuilder.length() > 1) {
                updateLogsBuilder.deleteCharAt(updateLogsBuilder.length() - 1);
            }
        }
        String updateLogs = updateLogsBuilder.toString();

        // The layout is inflated with the context from CommonConfig, while the dialog itself is
        // built on the activity.
        View view = LayoutInflater.from(CommonConfig.getInstance().getContext())
                .inflate(R.layout.wm_dialog_update, null);
        final AlertDialog updateDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        // A forced update cannot be dismissed with back or an outside touch; the cancel view still
        // dismisses it explicitly.
        updateDialog.setCancelable(!isForce);
        updateDialog.show();

        TextView tvUpdateLog = view.findViewById(R.id.tv_update_logs);
        tvUpdateLog.setText(updateLogs);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                updateDialog.dismiss();
            }
        });
        TextView tvUpdate = view.findViewById(R.id.tv_update);
        if (isForce) {
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);

                    updateDialog.dismiss();
                    toUpdate(activity);
                }
            });
        } else {
            // Without force the update view is hidden, which leaves only cancel.
            tvUpdate.setVisibility(View.GONE);
        }

        return updateDialog;
    }

    private void toUpdate(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity.getString(R.string.wm_no_market_installed));
        }
    }

    public void update(Activity activity) {
        VersionBean versionBean = CommonConfig.getInstance().getVersionBean();
        // Nothing is shown when no version info was loaded or the remote code is not greater:
        // remote 12 against installed 12 returns here, while 13 against 12 continues.
        if (versionBean == null || versionBean.getVersionCode() <= AppInfoUtil.getVersionCode()) {
            return;
        }

        int policy = versionBean.getUpdatePolicy();
        if (policy == 1) {
            showUpdateDialog(activity, versionBean, true);
        } else if (policy == 2) {
            showUpdateDialog(activity, versionBean, false);
        } else if (policy == 0) {
            LogUtil.e(TAG, "has new version,but do nothing");
        }
    }
}
