/*
 * Stand-in for the sign-in and pay SDKs behind the account modules (Alipay, WeChat, QQ, Weibo),
 * which can't be had here. Sign-in hands out an open id kept per platform on this device and then
 * runs the library's own AuthManager.login, so the back end's third-party login really runs. Pay
 * never takes money: it always answers unpaid.
 */
package com.wm.stub;

import android.app.Activity;
import android.content.SharedPreferences;

import com.wm.common.user.AccountAdapter;
import com.wm.common.user.AuthManager;
import com.wm.common.user.UserManager;
import com.wm.common.util.LogUtil;

import java.util.UUID;

public abstract class AccountStandIn implements AccountAdapter {

    private final int loginWay;

    protected AccountStandIn(int loginWay) {
        this.loginWay = loginWay;
    }

    @Override
    public void login(Activity activity, UserManager.Callback callback) {
        String platform = AuthManager.getLoginPlatform(loginWay);
        SharedPreferences sp = activity.getSharedPreferences("account_stand_in", Activity.MODE_PRIVATE);
        String openId = sp.getString(platform, null);
        if (openId == null) {
            openId = platform.toLowerCase() + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform, openId).apply();
        }
        AuthManager.login(activity, openId, loginWay, openId, callback);
    }

    @Override
    public void pay(Activity activity, String orderId, double priceAmount, UserManager.Callback callback, String desc) {
        answer(callback, orderId + " " + priceAmount + " " + desc);
    }

    @Override
    public void pay(Activity activity, String productId, UserManager.Callback callback, String productName) {
        answer(callback, productId + " " + productName);
    }

    private void answer(UserManager.Callback callback, String what) {
        LogUtil.e("AccountStandIn", "pay " + what + ": unpaid");
        if (callback != null) {
            callback.onError();
        }
    }
}
