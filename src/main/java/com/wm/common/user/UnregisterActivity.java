/*
 * Runs the account-deletion flow behind two gates. A checkbox must be ticked before the next
 * button opens a confirm dialog. There the user must type the agreement phrase exactly, tap sure
 * once to reach a second warning, and tap again to post the package name and access token to
 * Api.UNREGISTER. On success the user is logged out and the activity finishes with RESULT_OK. The
 * fields hasRead, agreeInputChecked and alertDialog are shared between the listeners and the
 * request callback.
 */
package com.wm.common.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.util.UserJsonUtil;
import com.wm.common.util.AntiHijackingUtil;
import com.wm.common.util.HttpUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;

@Deprecated
public class UnregisterActivity extends AppCompatActivity {

    /**
     * Mirrors the checkbox state; only the next-button handler reads it.
     */
    public boolean hasRead;
    public static final String logTag = "unregister";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_unregister);
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        final Button btNext = findViewById(R.id.bt_next);
        CheckBox checkBox = findViewById(R.id.cb_ok);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                hasRead = isChecked;
                // The colour only signals readiness; the button stays clickable and the hasRead
                // check below does the gating.
                btNext.setBackgroundColor(isChecked ? 0xFF009788 : 0xFF999999);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (hasRead) {
                    showDialog();
                } else {
                    ToastUtil.show(getString(R.string.wm_unregister_agree_tip));
                }
            }
        });
    }

    /**
     * Two-step confirm: the first accepted tap switches the dialog to the second warning, and
     * later taps send the unregister request. Each new dialog starts again at the first step.
     */
    public boolean agreeInputChecked;
    /**
     * Holds the most recently shown dialog, so cancel and a successful unregister dismiss that
     * one.
     */
    public AlertDialog alertDialog;

    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.wm_dialog_unregister, null);
        agreeInputChecked = false;

        alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (null != window) {
            // Lets the EditText inside the custom dialog view receive the soft keyboard, and keeps
            // the keyboard open while the dialog shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        final EditText etMessage = dialogView.findViewById(R.id.et_message);
        final TextView tvMessage = dialogView.findViewById(R.id.tv_message);

        String iAgree = getString(R.string.wm_unregister_dialog_i_agree);
        String message = getString(R.string.wm_unregister_dialog_message, iAgree);

        SpannableString spanString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF009788);
        // Relies on the formatted message containing the phrase. For example, a 4-character phrase
        // found at index 10 is coloured from 10 to 14.
        int iAgreeStartIndex = message.indexOf(iAgree);
        spanString.setSpan(colorSpan, iAgreeStartIndex, iAgreeStartIndex + iAgree.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMessage.setText(spanString);

        final TextView sure = dialogView.findViewById(R.id.tv_sure);
        final TextView cancel = dialogView.findViewById(R.id.tv_cancel);

        sure.setClickable(false);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match is exact and case-sensitive with no trimming, so a trailing space
                // turns the button grey again.
                if (getString(R.string.wm_unregister_dialog_i_agree).equals(s.toString())) {
                    sure.setTextColor(0xFF009788);
                    sure.setClickable(true);
                } else {
                    sure.setTextColor(0xffcccccc);
                    sure.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The first tap advances only if the typed text equals the phrase; otherwise it
                // does nothing. After advancing, the input is removed, so every later tap goes
                // straight to unregister and can retry a failed request.
                if (!agreeInputChecked) {
                    if (getString(R.string.wm_unregister_dialog_i_agree).equals(etMessage.getText().toString())) {
                        agreeInputChecked = true;
                        hideKeyboard(UnregisterActivity.this, sure);
                        etMessage.setVisibility(View.GONE);
                        tvMessage.setText(getString(R.string.wm_unregister_dialog_second_tip));
                    }
                } else {
                    unregister();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Hides the keyboard before dismissing, so it does not stay open over the
                // activity.
                hideKeyboard(UnregisterActivity.this, cancel);
                alertDialog.dismiss();
            }
        });
    }

    private void unregister() {

        // Uses this activity's own package name as the packageName parameter.
        String packageName = getPackageName();

        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("accessToken", UserInfoManager.getAccessToken());
        HttpUtil.post(Api.UNREGISTER, null, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(UnregisterActivity.this, getString(R.string.wm_progress_dialog_unregister_loading));
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(logTag, result);
                LoadingUtil.dismissLoading();

                BaseBean baseBean = UserJsonUtil.parseUnregisterResult(result);

                // On success the dialog is closed and the user logged out before the result is set
                // and the screen finishes. On failure the dialog stays at the second step, so sure
                // can resend.
                if (baseBean.isSucc()) {
                    if (alertDialog != null) alertDialog.dismiss();
                    UserManager.getInstance().logout();
                    ToastUtil.show(getString(R.string.wm_unregister_dialog_success));
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            public void onError() {
                LoadingUtil.dismissLoading();
                // A network error also leaves the dialog open at its current step.
                ToastUtil.show(getString(R.string.wm_unregister_dialog_error));
            }
        });


    }

    /**
     * Works from the view's window token, and does nothing if the input method service is
     * unavailable.
     */
    private void hideKeyboard(Context ctx, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs the same AntiHijackingUtil check as the other screens whenever this one stops.
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }
}
