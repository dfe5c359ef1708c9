/*
 * Account deletion passes through two gates. A checkbox records that the terms were read and
 * enables the next step; a dialog then requires typing an exact agreement phrase before a second
 * confirm click submits the request. The confirm handler switches on agreeInputChecked, which
 * showDialog resets, so each new dialog starts at the typing step. unregister posts the package
 * name and current access token; a successful reply clears the stored login, returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.wm.common.user.other.unregister;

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
import com.wm.common.R;
import com.wm.common.user.Api;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.info.UserInfoManager;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;

public class UnregisterActivity extends AppCompatActivity {
    public static final String logTag = "unregister";
    /**
     * agreeInputChecked turns true once the typed phrase is accepted. From then on the dialog's
     * confirm button submits instead of checking input, until a new dialog opens.
     */
    public boolean hasRead;
    public boolean agreeInputChecked;
    /**
     * The dialog most recently opened by showDialog, kept so that cancel and a successful
     * unregister can dismiss it.
     */
    public AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_unregister);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        final Button btNext = findViewById(R.id.bt_next);
        CheckBox cbOk = findViewById(R.id.cb_ok);
        cbOk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                hasRead = isChecked;
                // The value 0xff009788 marks the button when checked, the highlighted phrase and
                // an enabled confirm button; unchecked uses the other value.
                btNext.setBackgroundColor(isChecked ? 0xff009788 : 0xff999999);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Tapping next before the box is checked only shows a toast asking the user to
                // agree.
                if (hasRead) {
                    showDialog();
                } else {
                    ToastUtil.show(getString(R.string.wm_unregister_agree_tip));
                }
            }
        });
    }

    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.wm_dialog_unregister, null);
        // Reset here so that a dialog reopened after cancel, or after a phrase was already
        // accepted, asks for the phrase again.
        agreeInputChecked = false;
        alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // Outside touches leave the dialog open; cancel and a successful unregister dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM and requesting an always-visible soft input lets the
            // EditText in the custom view bring up the keyboard as soon as the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        final EditText etMessage = dialogView.findViewById(R.id.et_message);
        final TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        String iAgree = getString(R.string.wm_unregister_dialog_i_agree);
        String message = getString(R.string.wm_unregister_dialog_message, iAgree);
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff009788);//设置前景色
        // The phrase is located inside the formatted message so only it gets coloured; for
        // example, if it starts at index 10 and is 4 characters long, end is 14 and the span
        // covers characters 10 to 13.
        int start = message.indexOf(iAgree);
        int end = start + iAgree.length();
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMessage.setText(spannableString);
        final TextView sure = dialogView.findViewById(R.id.tv_sure);
        final TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        sure.setClickable(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact match of the whole text, case and spacing included, makes the
                // confirm button active; a trailing space leaves it inactive.
                if (getString(R.string.wm_unregister_dialog_i_agree).equals(s.toString())) {
                    sure.setTextColor(0xff009788);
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
                if (!agreeInputChecked) {
                    // The typed text is checked again on click, so a click with any other text
                    // does nothing. On a match the keyboard is hidden, the input is removed and
                    // the message changes to the second warning; the next click then submits.
                    if (getString(R.string.wm_unregister_dialog_i_agree).equals(etMessage.getText().toString())) {
                        agreeInputChecked = true;
                        hideKeyboard(UnregisterActivity.this, sure);
                        etMessage.setVisibility(View.GONE);
                        tvMessage.setText(getString(R.string.wm_unregister_dialog_second_tip));
                    }
                } else {
                    //提交注销申请
                    unregister();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The keyboard is hidden before dismissing, since the dialog asked for it to stay
                // visible.
                hideKeyboard(UnregisterActivity.this, cancel);
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Closes the soft keyboard through the given view's window token; nothing happens if the input
     * method service is unavailable.
     */
    private void hideKeyboard(Context context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void unregister() {
        String packageName = getPackageName();
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        // The package name and the access token currently held by UserInfoManager are the only
        // parameters sent.
        params.put("accessToken", UserInfoManager.getInstance().getAccessToken());
        NetUtil.post(Api.UNREGISTER, null, params,
                new NetUtil.Callback() {
                    @Override
                    public void onStart() {
                        LoadingUtil.showLoading(UnregisterActivity.this,
                                getString(R.string.wm_progress_dialog_unregister_loading));
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingUtil.dismissLoading();
                        ToastUtil.show(getString(R.string.wm_unregister_dialog_error));
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e(logTag, response);
                        LoadingUtil.dismissLoading();
                        BaseBean baseBean = UnregisterUtil.parseUnregisterResult(response);
                        if (baseBean.isSucc()) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            //注销完成需要清空当前用户登录信息
                            UserInfoManager.getInstance().clearLoginInfo();
                            ToastUtil.show(getString(R.string.wm_unregister_dialog_success));
                            // RESULT_OK tells the starting activity that the account request
                            // succeeded and the login was cleared.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On failure the dialog stays open with agreeInputChecked still true,
                            // so the next confirm click resubmits without retyping the phrase.
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }
                });
    }

}
