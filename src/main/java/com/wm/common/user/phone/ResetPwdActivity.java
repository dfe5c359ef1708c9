/*
 * Password reset screen. It reads the phone number from the "mobile" intent extra and lets the
 * user type a new password twice, each field with its own clear and show/hide controls. It then
 * calls PhoneUserManager.resetPwd and closes on success. initView has to run before initEvent,
 * which attaches listeners to the views it looks up. initData can run last because mobile is read
 * only when the reset button is clicked.
 */
package com.wm.common.user.phone;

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
public class ResetPwdActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText newPwd;
    public ImageView newPwdDelete;
    public ImageView newPwdShowOrHide;
    /**
     * Each field keeps its own toggle flag, so showing one password does not reveal the other.
     */
    public boolean showPassword0 = true;
    public EditText newPwd1;
    public ImageView newPwdDelete1;
    public ImageView newPwdShowOrHide1;
    public boolean showPassword1 = true;
    /**
     * Phone number from the intent; it stays null if the extra is missing.
     */
    public String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_reset_pwd);
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // Guards against a null intent; mobile then stays null and is passed on unchanged.
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
    }

    private void initView() {
        newPwd = findViewById(R.id.et_new_pwd);
        newPwdDelete = findViewById(R.id.iv_new_pwd_delete);
        newPwdShowOrHide = findViewById(R.id.iv_new_pwd_show_or_hide);
        newPwdDelete.setVisibility(View.INVISIBLE);
        newPwdShowOrHide.setVisibility(View.INVISIBLE);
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
        // Each field gets its own focus listener, so the icons of one field stay hidden while the
        // other field has focus.
        PhoneLoginUtil.observePassword(newPwd, newPwdDelete, newPwdShowOrHide);
        PhoneLoginUtil.observePassword(newPwd1, newPwdDelete1, newPwdShowOrHide1);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_new_pwd_delete) {
            newPwd.setText("");
        } else if (v.getId() == R.id.iv_new_pwd_show_or_hide) {
            // The flag is read before it flips: the first click reveals the first field's text and
            // the second click masks it.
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

    /**
     * 重置密码
     */
    private void resetPwd() {
        // Both entries are trimmed, so spaces at either end never count toward the 6-character
        // minimum that the manager checks.
        String pwd = newPwd.getText().toString().trim(); // 第一次输入密码框
        String confirmNewPwd = newPwd1.getText().toString().trim(); // 第二次输入密码框
        // Validation and the mismatch toast happen in the manager; on failure nothing happens here
        // and the screen stays open.
        PhoneUserManager.getInstance().resetPwd(this, mobile, pwd, confirmNewPwd, new PhoneUserManager.Callback() {
            @Override
            public void onSuccess() {
                // Closes only this screen; unlike LoginActivity, it sets no result code.
                finish();
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same anti-hijacking check as the login screen, run on every stop.
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }
}
