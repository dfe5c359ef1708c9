/*
 * Lets a user confirm a phone number by requesting a code and submitting it, then hands the number
 * on to ResetPwdActivity. onCreate inflates the layout, binds the views in initView and only then
 * wires listeners in initEvent, because initEvent reads fields that initView sets. Clicks all go
 * through onClick, which calls getCode or verifyPhone; both read the trimmed phone field and go
 * through the PhoneUserManager singleton. The countdown built in initView is started only after a
 * successful code request and is cancelled in onDestroy.
 */
package com.wm.common.user.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.AntiHijackingUtil;

/**
 * 该页面已弃用
 */
@Deprecated
public class VerifyPhoneActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText phone;
    public ImageView phoneDelete;
    /**
     * Drives the getCode label; it is created once in initView and shared by getCode and
     * onDestroy.
     */
    public GetCodeCountDown getCodeCountDown;
    public TextView getCode;
    public EditText phoneCode;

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
        // Hidden at start; initEvent then passes it to PhoneLoginUtil.observePhone together with
        // the phone field.
        phoneDelete.setVisibility(View.INVISIBLE);
        phoneCode = findViewById(R.id.et_phone_code);
        getCode = findViewById(R.id.tv_get_code);
        // Receives 60 * 1000, that is 60000, together with the label it updates.
        getCodeCountDown = new GetCodeCountDown(this, 60 * 1000, getCode);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        phoneDelete.setOnClickListener(this);
        getCode.setOnClickListener(this);
        findViewById(R.id.tv_verify_phone).setOnClickListener(this);
        PhoneLoginUtil.observePhone(phone, phoneDelete);
    }

    private void getCode() {
        String mobile = phone.getText().toString().trim();
        // Passes 2 as the last argument. A failed request does nothing, so no countdown runs and
        // the label can be tapped again.
        PhoneUserManager.getInstance().getCode(this, mobile, new PhoneUserManager.Callback() {
            @Override
            public void onSuccess() {
                getCodeCountDown.start();
            }

            @Override
            public void onFail() {

            }
        }, 2);
    }

    private void verifyPhone() {
        String mobile = phone.getText().toString().trim();
        String code = phoneCode.getText().toString().trim();
        PhoneUserManager.getInstance().verifyPhone(this, mobile, code, new PhoneUserManager.Callback() {
            @Override
            public void onSuccess() {
                // The verified number goes to the reset screen as the "mobile" extra. finish
                // removes this screen so that going back skips it.
                Intent intent = new Intent(VerifyPhoneActivity.this, ResetPwdActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to Tracker before its id is matched.
        Tracker.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_phone_delete) {
            phone.setText("");
        } else if (view.getId() == R.id.tv_get_code) {
            getCode();
        } else if (view.getId() == R.id.tv_verify_phone) {
            verifyPhone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigned the countdown.
        if (getCodeCountDown != null) {
            getCodeCountDown.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }
}
