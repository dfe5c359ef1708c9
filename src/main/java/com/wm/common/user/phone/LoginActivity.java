/*
 * Phone and password login screen. It wires clear and show/hide buttons to its two inputs, opens
 * VerifyPhoneActivity for a forgotten password, and sends trimmed input to PhoneUserManager.login.
 * On success it returns RESULT_OK to the caller and closes. Input checks and error toasts happen
 * in the manager, so a failed login just leaves the screen open.
 */
package com.wm.common.user.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.AntiHijackingUtil;

@Deprecated
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText phone;
    public ImageView phoneDelete;
    public EditText password;
    public ImageView passwordDelete;
    public ImageView passwordShowOrHide;
    /**
     * Value passed to the next show/hide click; true means that click reveals the password, after
     * which the flag flips.
     */
    public boolean showPassword = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_login);
        // initView must run first, because initEvent registers listeners on the views it assigns.
        initView();
        initEvent();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        phone = findViewById(R.id.et_phone);
        phoneDelete = findViewById(R.id.iv_phone_delete);
        phoneDelete.setVisibility(View.INVISIBLE);
        password = findViewById(R.id.et_pwd);
        passwordDelete = findViewById(R.id.iv_pwd_delete);
        passwordShowOrHide = findViewById(R.id.iv_pwd_show_or_hide);
        passwordDelete.setVisibility(View.INVISIBLE);
        passwordShowOrHide.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        phoneDelete.setOnClickListener(this);
        passwordDelete.setOnClickListener(this);
        passwordShowOrHide.setOnClickListener(this);
        // The delete and toggle icons appear only while their field has focus.
        PhoneLoginUtil.observePhone(phone, phoneDelete);
        PhoneLoginUtil.observePassword(password, passwordDelete, passwordShowOrHide);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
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
            // showPwd gets the flag before it flips, so the first click shows plain text and the
            // next one masks it again.
            PhoneLoginUtil.showPwd(this, password, passwordShowOrHide, showPassword);
            showPassword = !showPassword;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phone = this.phone.getText().toString().trim();
        String password = this.password.getText().toString().trim();
        // If validation fails inside the manager, a toast appears and neither callback runs.
        PhoneUserManager.getInstance().login(this, phone, password, new PhoneUserManager.Callback() {
            @Override
            public void onSuccess() {
                // Lets the starting activity learn through onActivityResult that login succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        startActivity(new Intent(this, VerifyPhoneActivity.class)); // 进入忘记密码界面
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs the anti-hijacking check with the context from CommonConfig each time the screen
        // stops.
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }

}
