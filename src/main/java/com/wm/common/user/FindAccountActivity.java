/*
 * Looks up which account placed a given order. Submit posts the package name and the trimmed order
 * number to Api.FIND_ACCOUNT, and the parsed reply either fills the result panel (order number,
 * login-platform label, user id) or toasts the server message. The state of the logged-in user
 * then decides whether a tip and a go-login button appear. That button opens the UserManager login
 * dialog and closes this screen once login succeeds.
 */
package com.wm.common.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.bean.FindAccountBean;
import com.wm.common.user.util.UserJsonUtil;
import com.wm.common.util.AntiHijackingUtil;
import com.wm.common.util.AppInfoUtil;
import com.wm.common.util.HttpUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;

/**
 * 忘记帐号
 *
 */
@Deprecated
public class FindAccountActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used as the log tag for the raw lookup response.
     */
    public static final String TAG = FindAccountActivity.class.getSimpleName();

    public EditText orderInput;
    public LinearLayout resultLayout;
    public TextView resultOrderNo;
    public TextView loginType;
    public TextView userId;
    public TextView resultTip;
    public Button btnGoLogin;

    /**
     * Must run after setContentView, because the ids are looked up in the layout that call
     * inflates.
     */
    private void initView() {
        orderInput = findViewById(R.id.et_order);
        resultLayout = findViewById(R.id.ll_result);
        resultOrderNo = findViewById(R.id.tv_resultOrderNo);
        loginType = findViewById(R.id.tv_loginType);
        userId = findViewById(R.id.tv_userId);
        resultTip = findViewById(R.id.tv_resultTip);
        btnGoLogin = findViewById(R.id.btn_goLogin);
    }

    /**
     * Must run after initView, since btnGoLogin is assigned there and would otherwise be null
     * here.
     */
    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        btnGoLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to Tracker before it is dispatched by view id.
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            // Trimming makes whitespace-only input count as empty, so it gets the toast instead of
            // a request.
            String orderNo = orderInput.getText().toString().trim();
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtil.show(getString(R.string.wm_find_account_no_input));
            } else {
                getUserByOrderId(orderNo);
            }
        } else if (v.getId() == R.id.btn_goLogin) {
            // Both extras default to true, so a caller that passes neither gets both options
            // visible in the login dialog.
            boolean showWeiXin = getIntent().getBooleanExtra("showWeiXin", true);
            boolean showAliPay = getIntent().getBooleanExtra("showAliPay", true);
            UserManager.getInstance().getLoginDialog(this, new UserManager.Callback() {
                @Override
                public void onSuccess() {
                    // Only a successful login closes this screen; cancel and error leave it open.
                    finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {

                }
            }).setWeixinVisible(showWeiXin).setAlipayVisible(showAliPay).show();
        }
    }

    private void getUserByOrderId(final String orderNo) {
        String packageName = AppInfoUtil.getPackageName();
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("orderId", orderNo);
        HttpUtil.post(Api.FIND_ACCOUNT, null, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {
                // Hides any earlier result, tip and button before each lookup, so stale data never
                // shows while loading or after a failure.
                LoadingUtil.showLoading(FindAccountActivity.this, getString(R.string.wm_find_account_loading));
                resultLayout.setVisibility(View.GONE);
                resultTip.setVisibility(View.GONE);
                btnGoLogin.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                FindAccountBean findAccountBean = UserJsonUtil.parseFindAccountResult(result);
                if (findAccountBean.isSucc()) {
                    // Returns null for any platform code other than ALI, WX, QQ or WB, and also
                    // for a missing one, which triggers the fallback below.
                    String loginTypeText = getLoginPlatform(findAccountBean.getLoginPlatform());
                    if (TextUtils.isEmpty(loginTypeText)) {//如果没有支付平台，使用之前展示原因显示支付帐号
                        loginTypeText = getString(R.string.wm_find_account_phone, findAccountBean.getPayAccount());
                    }
                    resultLayout.setVisibility(View.VISIBLE);
                    resultOrderNo.setText(orderNo);
                    loginType.setText(loginTypeText);
                    userId.setText(findAccountBean.getUserId());
                    // If logged in with the same user id, tip and button stay hidden from onStart.
                    // If logged in as a different user, the tip names the platform and the button
                    // offers to change login. If not logged in, only the button shows, with the
                    // login text.
                    if (UserManager.getInstance().isLogin()) {
                        if (!TextUtils.equals(UserInfoManager.getUserId(), findAccountBean.getUserId())) {
                            resultTip.setVisibility(View.VISIBLE);
                            btnGoLogin.setVisibility(View.VISIBLE);
                            resultTip.setText(getString(R.string.wm_find_account_result_tip_detail, loginTypeText));
                            btnGoLogin.setText(getString(R.string.wm_find_account_change_login_way));
                        }
                    } else {
                        btnGoLogin.setVisibility(View.VISIBLE);
                        btnGoLogin.setText(getString(R.string.wm_find_account_login));
                    }
                } else {
                    // The result panel stays hidden here because onStart already hid it.
                    ToastUtil.show(findAccountBean.getMsg());
                }
            }

            @Override
            public void onError() {
                LoadingUtil.dismissLoading();
                ToastUtil.show(getString(R.string.wm_network_error));
            }
        });
    }

    /**
     * Calling equals on the literal lets a null platform fall through to null instead of throwing.
     */
    private String getLoginPlatform(String platform) {
        if ("ALI".equals(platform)) {
            return getString(R.string.wm_pay_dialog_ali);
        } else if ("WX".equals(platform)) {
            return getString(R.string.wm_pay_dialog_wx);
        } else if ("QQ".equals(platform)) {
            return getString(R.string.wm_pay_dialog_qq);
        } else if ("WB".equals(platform)) {
            return getString(R.string.wm_pay_dialog_weibo);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_find_account);
        initView();
        initEvent();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Runs the AntiHijackingUtil check with the CommonConfig context every time this screen
        // stops.
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }
}
