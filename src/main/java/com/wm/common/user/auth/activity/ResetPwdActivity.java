/*
 * Second step of password recovery, reached from VerifyPhoneActivity with the verified number in
 * the "mobile" extra. Two password fields are wired the same way as on the login screen, and each
 * has its own clear icon, show/hide icon and toggle flag. A reset tap trims both entries and
 * passes them, together with the number, to PhoneAuthManager. The two entries are not compared in
 * this class. On success the screen finishes.
 */
package com.wm.common.user.auth.activity;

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
 * 重置密码
 */
public class ResetPwdActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText newPwd;
    public EditText newPwd1;
    public ImageView newPwdDelete, newPwdDelete1;
    public ImageView newPwdShowOrHide, newPwdShowOrHide1;

    /**
     * There is one flag per field, and each is handed to showPwd as its pre-click state and
     * flipped afterwards, so toggling one field never changes the other's flag.
     */
    public boolean showPassword0 = true;
    public boolean showPassword1 = true;

    /**
     * Stays null when the intent carries no "mobile" extra, and it is then passed to resetPwd
     * unchanged.
     */
    public String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_reset_pwd);
        initView();
        initEvent();
        // initData runs before any click can arrive, so mobile is already set by the time resetPwd
        // reads it.
        initData();
    }

    private void initView() {
        newPwd = findViewById(R.id.et_new_pwd);
        newPwdDelete = findViewById(R.id.iv_new_pwd_delete);
        newPwdShowOrHide = findViewById(R.id.iv_new_pwd_show_or_hide);
        newPwdDelete.setVisibility(View.INVISIBLE);
        newPwdShowOrHide.setVisibility(View.INVISIBLE);

        // The second field's views use ids with a _1 suffix, and onClick tells the two fields
        // apart only by these ids.
        newPwd1 = findViewById(R.id.et_new_pwd_1);
        newPwdDelete1 = findViewById(R.id.iv__new_pwd_delete_1);
        newPwdShowOrHide1 = findViewById(R.id.iv_new_pwd_show_or_hide_1);
        newPwdDelete1.setVisibility(View.INVISIBLE);
        newPwdShowOrHide1.setVisibility(View.INVISIBLE);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        newPwdDelete.setOnClickListener(this);
        newPwdShowOrHide.setOnClickListener(this);
        newPwdDelete1.setOnClickListener(this);
        newPwdShowOrHide1.setOnClickListener(this);
        findViewById(R.id.tv_reset_pwd).setOnClickListener(this);
        PhoneLoginUtil.observePassword(newPwd, newPwdDelete, newPwdShowOrHide);
        PhoneLoginUtil.observePassword(newPwd1, newPwdDelete1, newPwdShowOrHide1);
    }

    private void initData() {
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
    }

    private void resetPwd() {
        // Trimmed like the login password, so spaces at either end are dropped from both entries
        // before they are sent.
        String pwd = newPwd.getText().toString().trim();
        String pwd1 = newPwd1.getText().toString().trim();
        PhoneAuthManager.getInstance().resetPwd(this, mobile, pwd, pwd1, new AuthAdapter.Callback() {
            @Override
            public void onSuccess() {
                // Only success closes the screen. In the recovery flow this returns to
                // LoginActivity, because VerifyPhoneActivity has already finished itself.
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
        } else if (v.getId() == R.id.iv_new_pwd_delete) {
            newPwd.setText("");
        } else if (v.getId() == R.id.iv_new_pwd_show_or_hide) {
            PhoneLoginUtil.showPwd(this, newPwd, newPwdShowOrHide, showPassword0);
            showPassword0 = !showPassword0;
        } else if (v.getId() == R.id.iv__new_pwd_delete_1) {
            newPwd1.setText("");
        } else if (v.getId() == R.id.iv_new_pwd_show_or_hide_1) {
            PhoneLoginUtil.showPwd(this, newPwd1, newPwdShowOrHide1, showPassword1);
            showPassword1 = !showPassword1;
        } else if (v.getId() == R.id.tv_reset_pwd) {
            resetPwd();
        }
    }
}
