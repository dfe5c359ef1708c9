/*
 * Phone-and-password sign-in screen. onCreate inflates the layout, initView looks up the inputs
 * and hides their helper icons, and initEvent sends every click to onClick and hands the fields to
 * the PhoneLoginUtil observers. A login tap reads both fields and passes them to PhoneAuthManager,
 * and only its success callback acts. The forgot-password link opens VerifyPhoneActivity on top of
 * this screen, and that flow later hands off to ResetPwdActivity.
 */
package com.wm.common.user.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;
import com.wm.common.user.auth.AuthAdapter;
import com.wm.common.user.auth.PhoneAuthManager;
import com.wm.common.user.auth.util.PhoneLoginUtil;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText phone;
    public ImageView phoneDelete;
    public EditText password;
    public ImageView passwordDelete;
    public ImageView passwordShowOrHide;

    /**
     * Passed to showPwd as the state before each toggle click and then flipped, so the first click
     * passes true, the second false, and so on.
     */
    public boolean showPassword = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_login);
        initView();
        initEvent();
    }

    private void initView() {
        phone = findViewById(R.id.et_phone);
        phoneDelete = findViewById(R.id.iv_phone_delete);
        // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not shift
        // when the icon appears.
        phoneDelete.setVisibility(View.INVISIBLE);
        password = findViewById(R.id.et_pwd);
        passwordDelete = findViewById(R.id.iv_pwd_delete);
        passwordShowOrHide = findViewById(R.id.iv_pwd_show_or_hide);
        passwordDelete.setVisibility(View.INVISIBLE);
        passwordShowOrHide.setVisibility(View.INVISIBLE);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        phoneDelete.setOnClickListener(this);
        passwordDelete.setOnClickListener(this);
        passwordShowOrHide.setOnClickListener(this);
        PhoneLoginUtil.observePhone(phone, phoneDelete);
        PhoneLoginUtil.observePassword(password, passwordDelete, passwordShowOrHide);
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        // 验证手机
        startActivity(new Intent(this, VerifyPhoneActivity.class));
    }

    /**
     * 登录
     */
    private void login() {
        // Both values are trimmed, so spaces at either end never reach the login call; a password
        // typed as " ab " is sent as "ab".
        String mobile = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        PhoneAuthManager.getInstance().login(this, mobile, pwd, new AuthAdapter.Callback() {
            @Override
            public void onSuccess() {
                // The result code lets a caller that started this screen for a result tell a
                // successful login from a back press, which finishes with the default cancelled
                // result.
                setResult(RESULT_OK);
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
        // Each click is reported to the applog tracker before it is dispatched by view id.
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_forget_pwd) {
            forgetPassword();
        } else if (v.getId() == R.id.tv_login) {
            login();
        } else if (v.getId() == R.id.iv_phone_delete) {
            phone.setText("");
        } else if (v.getId() == R.id.iv_pwd_delete) {
            password.setText("");
        } else if (v.getId() == R.id.iv_pwd_show_or_hide) {
            PhoneLoginUtil.showPwd(this, password, passwordShowOrHide, showPassword);
            showPassword = !showPassword;
        }
    }
}
