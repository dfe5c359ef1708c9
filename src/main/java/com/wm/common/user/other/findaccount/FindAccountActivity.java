/*
 * Looks up which account a payment order belongs to: the user types an order number, submit posts
 * it with the app's package name to the find-account endpoint, and FindAccountUtil parses the JSON
 * reply into a FindAccountBean. On success the screen shows the order number, a readable login
 * method and the user id. It then compares that id with the signed-in user from UserInfoManager to
 * decide whether to offer a login or a change-login button. initView must run before initEvent,
 * because initEvent attaches the listener to the btnGoLogin field that initView assigns.
 */
package com.wm.common.user.other.findaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;
import com.wm.common.user.Api;
import com.wm.common.user.info.UserInfoManager;
import com.wm.common.util.AppInfoUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;

/**
 * One listener handles clicks for the back, submit and go-login views, choosing the action by view
 * id.
 */
public class FindAccountActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = FindAccountActivity.class.getSimpleName();
    public EditText orderInput;
    public LinearLayout resultLayout;
    public TextView resultOrderNo;
    public TextView loginType;
    public TextView userId;
    public TextView resultTip;
    public Button btnGoLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_find_account);
        initView();
        initEvent();
    }

    private void initView() {
        orderInput = findViewById(R.id.et_order);
        resultLayout = findViewById(R.id.ll_result);
        resultOrderNo = findViewById(R.id.tv_resultOrderNo);
        loginType = findViewById(R.id.tv_loginType);
        userId = findViewById(R.id.tv_userId);
        resultTip = findViewById(R.id.tv_resultTip);
        btnGoLogin = findViewById(R.id.btn_goLogin);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        btnGoLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            // Surrounding spaces are trimmed, so an input of only spaces counts as empty and shows
            // the no-input toast instead of sending a request.
            String orderNo = orderInput.getText().toString().trim();
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtil.show(getString(R.string.wm_find_account_no_input));
            } else {
                //查询
                getUserByOrderId(orderNo);
            }
        } else if (v.getId() == R.id.btn_goLogin) {
            boolean showWeiXin = getIntent().getBooleanExtra("showWeiXin", true);
            boolean showAliPay = getIntent().getBooleanExtra("showAliPay", true);

        }
    }

    private void getUserByOrderId(final String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", AppInfoUtil.getPackageName());
        params.put("orderId", orderNo);
        NetUtil.post(Api.FIND_ACCOUNT, null, params,
                new NetUtil.Callback() {
                    @Override
                    public void onStart() {
                        LoadingUtil.showLoading(FindAccountActivity.this,
                                getString(R.string.wm_find_account_loading));
                        // The previous result, tip and button are hidden so an earlier query's
                        // answer is not left on screen while this one loads.
                        resultLayout.setVisibility(View.GONE);
                        resultTip.setVisibility(View.GONE);
                        btnGoLogin.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingUtil.dismissLoading();
                        ToastUtil.show(getString(R.string.wm_network_error));
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e(TAG, response);
                        LoadingUtil.dismissLoading();
                        // The parser returns a bean even for a malformed reply; fields it could
                        // not read are simply never set.
                        FindAccountBean bean = FindAccountUtil.parseFindAccountResult(response);
                        if (bean.isSucc()) {
                            // A known platform code becomes its display string; any other code, or
                            // none, falls back to the phone text formatted with the pay account.
                            // For example, loginPlatform "WX" gives the wm_pay_dialog_wx string,
                            // while "PHONE" gives the phone text.
                            String realLoginType = getLoginPlatform(bean.getLoginPlatform());
                            if (TextUtils.isEmpty(realLoginType)) {
                                realLoginType = getString(R.string.wm_find_account_phone, bean.getPayAccount());
                            }
                            resultLayout.setVisibility(View.VISIBLE);
                            resultOrderNo.setText(orderNo);
                            loginType.setText(realLoginType);
                            userId.setText(bean.getUserId());
                            // There are three outcomes. Signed in as the same user shows only the
                            // result. Signed in as another user adds a tip naming the login method
                            // and a change-login button. Not signed in shows just a login button.
                            if (UserInfoManager.getInstance().isLogin()) {
                                if (!TextUtils.equals(UserInfoManager.getInstance().getUserId(), bean.getUserId())) {
                                    resultTip.setVisibility(View.VISIBLE);
                                    btnGoLogin.setVisibility(View.VISIBLE);
                                    resultTip.setText(getString(R.string.wm_find_account_result_tip_detail, realLoginType));
                                    btnGoLogin.setText(getString(R.string.wm_find_account_change_login_way));
                                }
                            } else {
                                btnGoLogin.setVisibility(View.VISIBLE);
                                btnGoLogin.setText(getString(R.string.wm_find_account_login));
                            }
                        } else {
                            //显示错误信息
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Maps the server's platform code to a display string by exact, case-sensitive match; "wx", an
     * unknown code or null return null, which the caller replaces with the pay-account text.
     */
    private String getLoginPlatform(String loginPlatform) {
        if ("ALI".equals(loginPlatform)) {
            return getString(R.string.wm_pay_dialog_ali);
        } else if ("WX".equals(loginPlatform)) {
            return getString(R.string.wm_pay_dialog_wx);
        } else if ("QQ".equals(loginPlatform)) {
            return getString(R.string.wm_pay_dialog_qq);
        } else if ("WB".equals(loginPlatform)) {
            return getString(R.string.wm_pay_dialog_weibo);
        }
        return null;
    }
}
