/*
 * Drives privacy-policy consent. It shows a first-run description dialog or a policy check/update
 * dialog, records the user's answer in SPUtil preferences and reports it through Callback. Both
 * dialogs build their text in a SpannableStringBuilder and turn the user-protocol and
 * privacy-policy phrases into links that open WebActivity. The stored remote and local policy
 * versions, the agree flags and the first-launch flag decide whether a check/update dialog
 * appears. Agreeing there copies the remote version into the local one, so the same version is not
 * asked about again.
 */
package com.wm.common.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.bean.PermissionBean;
import com.wm.common.util.SPUtil;
import com.wm.common.util.ToastUtil;

import java.util.List;

public final class PrivacyManager {
    /**
     * 当前隐私政策版本
     */
    public static final String REMOTE_PRIVACY_POLICY_VERSION = "remotePrivacyPolicyVersion";
    /**
     * Holds the policy version the user last accepted. It is compared with the remote version,
     * both read with default 1, and the version test shows a dialog only when remote is greater
     * than local.
     */
    public static final String LOCAL_PRIVACY_POLICY_VERSION = "localPrivacyPolicyVersion";
    /**
     * Set by the agree button of either dialog and read with default false.
     */
    public static final String IS_PRIVACY_POLICY_AGREE = "isPrivacyPolicyAgree";
    /**
     * Set only by the check/update dialog's agree button. It is consulted only in the branch where
     * exit-on-disagree is off and the policy was never agreed.
     */
    public static final String IS_PRIVACY_POLICY_UPDATE_AGREE = "isPrivacyPolicyUpdateAgree";
    /**
     * Read with default true. While true, disagree only shows a toast and the dialog stays open;
     * when false, disagree closes the dialog and calls onCancel.
     */
    public static final String IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY
            = "isExitWhenDisagreePrivacyPolicy";
    /**
     * Read with default true and cleared by the first check/update call. While it is true, the
     * version test never asks for a dialog.
     */
    public static final String IS_FIRST_LAUNCHER = "isFirstLauncher";

    private PrivacyManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    public static final class PrivacyManagerHolder {
        public static final PrivacyManager INSTANCE = new PrivacyManager();
    }

    public static PrivacyManager getInstance() {
        return PrivacyManagerHolder.INSTANCE;
    }

    /**
     * 是否同意过隐私政策
     */
    public boolean hasAgreePrivacyPolicy() {
        // A fresh install has no stored value and so counts as not agreed.
        return SPUtil.getBoolean(IS_PRIVACY_POLICY_AGREE, false);
    }

    /**
     * 展示隐私政策检查弹框
     */
    public AlertDialog showPolicyCheckDialog(final Activity activity,
                                             final Callback callback) {
        // Check mode: when no dialog is needed it returns null and may call onSure immediately.
        return showPolicyUpdateAndCheckDialog(activity, false, callback);
    }

    /**
     * 展示隐私政策更新弹框
     */
    public AlertDialog showPolicyUpdateDialog(final Activity activity,
                                              final Callback callback) {
        // Update mode: when no dialog is needed it returns null and calls no callback.
        return showPolicyUpdateAndCheckDialog(activity, true, callback);
    }

    /**
     * 跳转隐私政策网页
     */
    public void toPrivacyPolicyWeb(Activity activity) {
        // Passes the policy URL together with a bundled asset name. WebActivity loads that asset
        // when the URL is empty, fails or is too slow.
        WebActivity.toWeb(activity, CommonConfig.getInstance().getPolicyUrl(),
                activity.getString(R.string.wm_privacy_policy),
                CommonConfig.getInstance().getPolicyFileName());
    }

    /**
     * 跳转用户协议网页
     */
    public void toUserProtocolWeb(Activity activity) {
        WebActivity.toWeb(activity, CommonConfig.getInstance().getProtocolUrl(),
                activity.getString(R.string.wm_user_protocol),
                CommonConfig.getInstance().getProtocolFileName());
    }

    /**
     * 展示隐私政策概述弹框
     */
    public AlertDialog showPolicyDescriptionDialog(final Activity activity,
                                                   final Callback callback) {
        // Builds the first-run description dialog. Its text holds the app name, the two linked
        // phrases and a permissions section from CommonConfig, and one inflated row is added per
        // declared permission.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity)
                .inflate(R.layout.wm_dialog_policy_description, null);

        final AlertDialog pdDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        // Not cancelable, so back presses and outside touches do nothing and only the two buttons
        // close it.
        pdDialog.setCancelable(false);
        pdDialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);
        //用户协议 隐私政策 权限描述
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(activity.getString(R.string.wm_privacy_dialog_content_1,
                CommonConfig.getInstance().getAppName()));

        // Each link range is read from the builder's length just before and just after its phrase
        // is appended, so the span covers exactly that phrase. Example: a 20-char intro and a
        // 4-char phrase give the range 20 to 24. Appending anything between these reads would
        // shift the range.
        int userProtocolStart = ssb.length();

        ssb.append(activity.getString(R.string.wm_user_protocol));

        int userProtocolEnd = ssb.length();

        ssb.append(activity.getString(R.string.wm_privacy_dialog_content_2));

        int privacyPolicyStart = ssb.length();

        ssb.append(activity.getString(R.string.wm_privacy_policy));

        int privacyPolicyEnd = ssb.length();


        List<PermissionBean> permissions = CommonConfig.getInstance().getPermissions();
        // With permissions, content_3 is formatted with the app name and content_4, and rows are
        // added below. Without them, content_3 gets an empty string in that slot and no rows are
        // added.
        if (permissions.size() > 0) {
            //权限
            ssb.append(activity.getString(R.string.wm_privacy_dialog_content_3,
                    CommonConfig.getInstance().getAppName(),
                    activity.getString(R.string.wm_privacy_dialog_content_4)));

            LinearLayout permissionContainer = view.findViewById(R.id
                    .permission_container);
            for (PermissionBean permission : permissions) {

                // Inflated against the container but not attached, so the container's layout
                // params apply; addView attaches the row afterwards.
                @SuppressLint("InflateParams") View permissionView = LayoutInflater.from(activity)
                        .inflate
                                (R.layout.wm_layout_permission_item,
                                        permissionContainer, false);
                TextView tvPermissionName = permissionView.findViewById(R.id
                        .tv_permission_name);
                TextView tvPermissionDesc = permissionView.findViewById(R.id
                        .tv_permission_desc);
                tvPermissionName.setText(permission.getPermissionName());
                tvPermissionDesc.setText(permission.getPermissionMessage());

                permissionContainer.addView(permissionView);
            }

        } else {
            ssb.append(activity.getString(R.string.wm_privacy_dialog_content_3,
                    CommonConfig.getInstance().getAppName(), ""));
        }

        // Spans are applied before setText, so the text view receives the styled, clickable text.
        setSpan(activity, tvContent, ssb, userProtocolStart, userProtocolEnd, privacyPolicyStart,
                privacyPolicyEnd);

        tvContent.setText(ssb);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // With exit-on-disagree on, which is the default, a toast names the app and the
                // dialog stays open. Otherwise the dialog closes and onCancel runs.
                if (v.getId() == R.id.tv_disagree) {
                    if (SPUtil.getBoolean(IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY, true)) {
                        String appname = CommonConfig.getInstance().getAppName();
                        ToastUtil.show(activity.getString(R.string.wm_privacy_dialog_disagree_tip,
                                appname));
                    } else {
                        pdDialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                } else if (v.getId() == R.id.tv_agree) {
                    pdDialog.dismiss();

                    // Only the agree flag is stored here. The local policy version is left
                    // unchanged, unlike the check/update dialog's agree path.
                    SPUtil.putBoolean(IS_PRIVACY_POLICY_AGREE, true);

                    if (callback != null) {
                        callback.onSure();
                    }
                }
            }
        };
        view.findViewById(R.id.tv_disagree).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_agree).setOnClickListener(onClickListener);
        return pdDialog;
    }

    /**
     * Returns the check or update dialog, or null. Example: not a first launch, remote version 2,
     * local 1, so the dialog is shown. On a first launch the version test shows nothing, the
     * first-launch flag is cleared and, if the policy was already agreed, local takes the remote
     * version so the next call sees no change.
     */
    private AlertDialog showPolicyUpdateAndCheckDialog(final Activity activity,
                                                       final boolean isUpdate,
                                                       final Callback callback) {
        AlertDialog dialog = null;

        boolean isFirstLauncher = SPUtil.getBoolean(IS_FIRST_LAUNCHER, true);
        boolean isPrivacyPolicyVersionChanged =
                SPUtil.getInt(REMOTE_PRIVACY_POLICY_VERSION, 1) > SPUtil
                        .getInt(LOCAL_PRIVACY_POLICY_VERSION, 1);

        //是否需要弹框
        boolean isShowDialog = !isFirstLauncher && isPrivacyPolicyVersionChanged;
        //没有同意过协议 在根据当前更新 进一步判断是否弹框
        if (!SPUtil.getBoolean(IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY, true)
                && !SPUtil.getBoolean(IS_PRIVACY_POLICY_AGREE, false)) {
            // When exit-on-disagree is off and the policy was never agreed, this replaces the
            // version test. Check mode shows the dialog unless the update-agree flag is set, and
            // update mode never shows it.
            isShowDialog = !isUpdate && !SPUtil.getBoolean(IS_PRIVACY_POLICY_UPDATE_AGREE, false);
        }
        if (isShowDialog) {

            dialog = createPolicyUpdateAndCheckDialog(activity, isUpdate, callback);
        }

        // This bookkeeping runs after the show decision, so the first call still sees
        // isFirstLauncher as true.
        if (isFirstLauncher) {
            SPUtil.putBoolean(IS_FIRST_LAUNCHER, false);
            if (SPUtil.getBoolean(IS_PRIVACY_POLICY_AGREE)) {
                SPUtil.putInt(LOCAL_PRIVACY_POLICY_VERSION, SPUtil.getInt
                        (REMOTE_PRIVACY_POLICY_VERSION, 1));
            }
        }

        //不需要弹框时，调用成功回调
        if (!isShowDialog && !isUpdate && callback != null) {
            // Called synchronously before this method returns, so the caller's onSure runs before
            // it receives the null result.
            callback.onSure();
        }
        return dialog;
    }

    /**
     * The update and check dialogs share one layout and the same buttons; isUpdate only picks the
     * three strings around the links.
     */
    private AlertDialog createPolicyUpdateAndCheckDialog(final Activity activity,
                                                         boolean isUpdate, final Callback callback) {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity)
                .inflate(R.layout.wm_dialog_policy_update_and_check, null);

        final AlertDialog puacDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        puacDialog.setCancelable(false);
        puacDialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);
        //用户协议 隐私政策
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        int userProtocolStart;
        int userProtocolEnd;
        int privacyPolicyStart;
        int privacyPolicyEnd;

        if (isUpdate) {
            ssb.append(activity.getString(R.string.wm_privacy_dialog_update_content_1));

            userProtocolStart = ssb.length();

            ssb.append(activity.getString(R.string.wm_user_protocol));

            userProtocolEnd = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_dialog_update_content_2));

            privacyPolicyStart = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_policy));

            privacyPolicyEnd = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_dialog_update_content_3));
        } else {
            ssb.append(activity.getString(R.string.wm_privacy_dialog_check_content_1));

            userProtocolStart = ssb.length();

            ssb.append(activity.getString(R.string.wm_user_protocol));

            userProtocolEnd = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_dialog_check_content_2));

            privacyPolicyStart = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_policy));

            privacyPolicyEnd = ssb.length();

            ssb.append(activity.getString(R.string.wm_privacy_dialog_check_content_3));
        }
        setSpan(activity, tvContent, ssb, userProtocolStart, userProtocolEnd,
                privacyPolicyStart, privacyPolicyEnd);

        tvContent.setText(ssb);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (v.getId() == R.id.tv_disagree) {

                    if (SPUtil.getBoolean(IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY, true)) {
                        String appname = CommonConfig.getInstance().getAppName();
                        ToastUtil.show(activity.getString(R.string.wm_privacy_dialog_disagree_tip,
                                appname));
                    } else {
                        puacDialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }


                } else if (v.getId() == R.id.tv_agree) {
                    // Dismisses the dialog first. It then copies the remote version to local and
                    // sets both agree flags before onSure, so a callback that checks again sees
                    // nothing pending.
                    puacDialog.dismiss();

                    SPUtil.putInt(LOCAL_PRIVACY_POLICY_VERSION, SPUtil.getInt
                            (REMOTE_PRIVACY_POLICY_VERSION, 1));
                    SPUtil.putBoolean(IS_PRIVACY_POLICY_AGREE, true);
                    SPUtil.putBoolean(IS_PRIVACY_POLICY_UPDATE_AGREE, true);

                    if (callback != null) {
                        callback.onSure();
                    }
                }
            }
        };
        view.findViewById(R.id.tv_disagree).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_agree).setOnClickListener(onClickListener);
        return puacDialog;
    }

    /**
     * For each of the two ranges, adds a click span that opens the matching web page, a blue
     * colour and bold type.
     */
    private void setSpan(final Activity activity, TextView showView, SpannableStringBuilder ssb,
                         int userProtocolStart, int userProtocolEnd, int privacyPolicyStart, int
                                 privacyPolicyEnd) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toUserProtocolWeb(activity);
            }
        }, userProtocolStart, userProtocolEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE), userProtocolStart, userProtocolEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), userProtocolStart, userProtocolEnd, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);


        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toPrivacyPolicyWeb(activity);
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE), privacyPolicyStart, privacyPolicyEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), privacyPolicyStart, privacyPolicyEnd, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        showView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * onSure means the user agreed, or in check mode that nothing needed asking. onCancel is
     * called only when exit-on-disagree is off and the user disagrees.
     */
    public interface Callback {
        void onSure();

        void onCancel();
    }
}
