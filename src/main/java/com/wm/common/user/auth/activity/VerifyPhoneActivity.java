/*
 * First step of password recovery: the user enters a phone number, requests a verification code
 * and submits it. getCode asks PhoneAuthManager for a code and, only on success, starts a
 * 60-second countdown bound to the get-code label. verifyPhone submits the number and code. On
 * success it opens ResetPwdActivity with the number as the "mobile" extra and finishes, so
 * pressing back on the reset screen skips this step. onDestroy cancels the countdown.
 */
package com.wm.common.user.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;
import com.wm.common.user.auth.AuthAdapter;
import com.wm.common.user.auth.PhoneAuthManager;
import com.wm.common.user.auth.util.PhoneLoginUtil;
import com.wm.common.user.auth.view.GetCodeCountDown;

/**
 * 验证手机号
 */
public class VerifyPhoneActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText phone;
    public ImageView phoneDelete;
    public EditText phoneCode;
    public TextView getCode;
    public GetCodeCountDown getCodeCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_verify_phone);
        initView();
        initEvent();
    }

    private void initView() {
        phone = findViewById(R.id.et_phone);
        phoneDelete = findViewById(R.id.iv_phone_delete);
        phoneDelete.setVisibility(View.INVISIBLE);
        phoneCode = findViewById(R.id.et_phone_code);
        getCode = findViewById(R.id.tv_get_code);
        // 60000L milliseconds gives a 60-second countdown, and the label it drives is passed in as
        // well.
        getCodeCountDown = new GetCodeCountDown(this, 60000L, getCode);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        phoneDelete.setOnClickListener(this);
        getCode.setOnClickListener(this);
        findViewById(R.id.tv_verify_phone).setOnClickListener(this);
        PhoneLoginUtil.observePhone(phone, phoneDelete);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The trimmed number is sent as is, and no format check is made here before the request.
        String mobile = phone.getText().toString().trim();
        PhoneAuthManager.getInstance().getCode(this, mobile, new AuthAdapter.Callback() {
            @Override
            public void onSuccess() {
                // The countdown starts only after the request succeeds, so a failed request does
                // not start it.
                getCodeCountDown.start();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String msg) {

            }
        }, 2);
    }

    /**
     * 验证手机号
     */
    private void verifyPhone() {
        String mobile = phone.getText().toString().trim();
        String code = phoneCode.getText().toString().trim();
        PhoneAuthManager.getInstance().verifyPhone(this, mobile, code, new AuthAdapter.Callback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(VerifyPhoneActivity.this, ResetPwdActivity.class);
                // mobile is the value read when verify was tapped, not the field's current text,
                // so edits after the tap do not change what ResetPwdActivity receives.
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_phone_delete) {
            phone.setText("");
        } else if (v.getId() == R.id.tv_get_code) {
            getCode();
        } else if (v.getId() == R.id.tv_verify_phone) {
            verifyPhone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a countdown that is still running from outliving this screen and
        // its label.
        if (getCodeCountDown != null) {
            getCodeCountDown.cancel();
        }
    }
}
