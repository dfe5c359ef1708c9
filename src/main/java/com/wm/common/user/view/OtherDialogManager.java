/*
 * Shows a membership-expired notice through a lazily created singleton. The single method shows
 * the dialog only when the user is logged in, once had a VIP expiry time, is no longer VIP, and
 * has not opted out. Both buttons save the checkbox choice under the "showVipOverdueAgain"
 * preference and dismiss the dialog; the "go" button also opens the activity class it was given.
 */
package com.wm.common.user.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;
import com.wm.common.user.UserManager;
import com.wm.common.util.SPUtil;

/**
 * 其他弹窗管理者
 * - 会员过期弹窗
 */
public class OtherDialogManager {

    public static final String TAG = "OtherDialogManager";

    public static OtherDialogManager getInstance() {
        return OtherDialogManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen only once, even across threads.
     */
    public static final class OtherDialogManagerHolder {
        public static final OtherDialogManager INSTANCE = new OtherDialogManager();
    }

    private OtherDialogManager() {

    }

    /**
     * 会员过期提示弹窗
     * - 没有会员
     * - 有过会员
     * - 第一次显示
     */
    public AlertDialog showVipOverdueDialogWhenOverdue(final Activity activity, final Class activityClass) {
        AlertDialog alertDialog = null;
        // All five checks must pass. A non-empty expiry time marks a user who has been VIP before,
        // and the preference defaults to true when it has never been stored. If any check fails,
        // nothing is shown and null is returned.
        if (!activity.isFinishing() && UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getVipTimeExpire()) && !UserManager.getInstance().isVip() && SPUtil.getBoolean("showVipOverdueAgain", true)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.wm_dialog_vip_overdue_notice, null);
            TextView tvVipOverdueMsg = view.findViewById(R.id.tv_vipoverduemsg);
            tvVipOverdueMsg.setText(activity.getString(R.string.wm_dialog_vip_overdue_notice_content, UserManager.getInstance().getVipTimeExpire()));
            final CheckBox cbOk = view.findViewById(R.id.cb_ok);
            final TextView tvKnow = view.findViewById(R.id.tv_vipoverdueknow);
            final TextView tvGo = view.findViewById(R.id.tv_vipoverduego);
            alertDialog = new AlertDialog.Builder(activity).setView(view).create();
            alertDialog.setCancelable(false);
            final AlertDialog vipOverdueDialog = alertDialog;
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // Stores the inverse of the checkbox: checked writes false, so later calls
                    // show nothing; unchecked writes true, so the notice appears again next time.
                    SPUtil.putBoolean("showVipOverdueAgain", !cbOk.isChecked());
                    vipOverdueDialog.dismiss();
                    // An exception from startActivity, such as an activity class that is not
                    // declared, is printed and swallowed; the dialog is already dismissed at that
                    // point.
                    try {
                        activity.startActivity(new Intent(activity, activityClass));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    SPUtil.putBoolean("showVipOverdueAgain", !cbOk.isChecked());
                    vipOverdueDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        // Callers get either the dialog that is now showing or null, so they must check for null
        // before using it.
        return alertDialog;
    }
}
