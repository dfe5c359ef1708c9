/*
 * Exposes the user features through one shared instance: login, pay and share go to platform
 * adapters found at construction, status queries and logout pass straight to the static
 * UserInfoManager store, and server refreshes and use-count consumption go to AuthManager. Account
 * recovery and unregistering start their activities for a result with the caller's request code.
 * Any adapter may be null, and the dialogs receive them as they are.
 */
package com.wm.common.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.user.view.LoginDialog;
import com.wm.common.user.view.OtherDialogManager;
import com.wm.common.user.view.PayDialog;
import com.wm.common.util.AppInfoUtil;

/**
 * 用户管理器
 *
 */
public final class UserManager {

    /**
     * Null when the matching platform class cannot be loaded; public and non-final, so callers can
     * replace an adapter after construction.
     */
    public AccountAdapter alipay;
    public AccountAdapter weixin;
    public AccountAdapter qq;
    public AccountAdapter wb;

    /**
     * Each platform adapter is loaded by reflection, so its module can be left out of the build.
     * A missing class leaves only its own adapter null.
     */
    private UserManager() {
        try {
            // getInstance must be a public static no-argument method; an instance that is not an
            // AccountAdapter fails the cast, which is caught like a missing class.
            alipay = (AccountAdapter) Class.forName("com.wm.alipay.AliManager").getMethod("getInstance").invoke(null);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            weixin = (AccountAdapter) Class.forName("com.wm.weixin.WxManager").getMethod("getInstance").invoke(null);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            qq = (AccountAdapter) Class.forName("com.wm.qq.QQManager").getMethod("getInstance").invoke(null);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            wb = (AccountAdapter) Class.forName("com.wm.weibo.WeiboManager").getMethod("getInstance").invoke(null);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static UserManager getInstance() {
        // The holder class is initialized on the first call, so the reflective lookups run once,
        // lazily, under the JVM's class-initialization locking.
        return UserManagerHolder.INSTANCE;
    }

    /**
     * 消耗使用次数
     *
     * @param functionId          功能ID
     * @param consumeUseNumCallback 回调
     */
    public void consumeUseNum(final String functionId, final ConsumeUseNumCallback consumeUseNumCallback) {
        AuthManager.consumeUseNum(functionId, consumeUseNumCallback);
    }

    /**
     * 查找账号
     *
     * @param activity
     * @param requestCode
     */
    public void findAccount(Activity activity, int requestCode) {
        // Shows both the WeChat and Alipay options.
        findAccount(activity, true, true, requestCode);
    }

    /**
     * 获取登录对话框
     *
     * @param activity 当前Activity
     * @param callback 回调
     */
    public LoginDialog getLoginDialog(Activity activity, Callback callback) {
        // Builds a fresh dialog on each call and passes all four adapters, nulls included.
        return new LoginDialog().create(
                activity, weixin, alipay,qq,wb, callback);
    }

    /**
     * 获取支付对话对话框
     *
     * @param activity 当前Activity
     * @param vipType  购买项ID
     * @param callback 回调
     * @param payOrigin    payOrigin
     */
    public PayDialog getPayDialog(Activity activity, String vipType,
                                  final Callback callback, final String payOrigin) {
        // Only the WeChat and Alipay adapters take part in payment.
        return new PayDialog().create(activity, vipType,
                weixin, alipay, callback, payOrigin);
    }

    /**
     * 获取用户信息。包括用户名、昵称、到期时间。
     *
     * @return 用户信息
     */
    public String getUserInfo(Activity activity) {
        return UserInfoManager.getUserInfo(activity);
    }

    public String getVipTimeExpire() {
        return UserInfoManager.getTimeExpire();
    }

    /**
     * 判断是否已登录
     *
     * @return
     */
    public boolean isLogin() {
        return UserInfoManager.isLogin();
    }

    /**
     * 是否是永久会员
     */
    public boolean isPermanentVip() {
        return UserInfoManager.isPermanentVip();
    }

    /**
     * 判断是否是会员
     *
     * @return
     */
    public boolean isVip() {
        return UserInfoManager.isVip();
    }

    /**
     * 是否VIP过期
     *
     * @return 是否VIP过期
     */
    public boolean isVipOverdue() {
        return UserInfoManager.isOverdue();
    }

    public void logout(){
        // Clears the stored session and VIP keys only; no platform adapter is asked to sign out.
        UserInfoManager.clearLoginInfo();
    }

    /**
     * 分享网址
     *
     * @param activity    当前Activity
     * @param title       标题
     * @param description 描述
     * @param target      分享目的地
     */
    public void shareUrl(Activity activity, String title,
                         String description, int target) {
        // The link is chosen by the build flavor; with no link for it, or a WeChat adapter that is
        // null or does not implement ShareAdapter, nothing is shared and the caller gets no
        // signal.
        final String endUrl = CommonConfig.getInstance()
                .getSharedAppLinks().get(CommonConfig.getInstance().getFlavor());
        if (!TextUtils.isEmpty(endUrl) && (weixin instanceof ShareAdapter)) {
            ((ShareAdapter) weixin).shareUrl(activity, endUrl, title,
                    description, target);
        }
    }

    /**
     * 显示VIP过期对话框（如果过期）
     *
     * @param activity              当前Activity
     * @param payDialogShowActivity 要显示的支付对话框的Activity
     */
    public void showVipOverdueDialogWhenOverdue(Activity activity, Class payDialogShowActivity) {
        OtherDialogManager.getInstance().showVipOverdueDialogWhenOverdue(activity,payDialogShowActivity);

    }


    public void unregister(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, UnregisterActivity.class),requestCode);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Runs only in the main process and only for a logged-in user.
        if (!AppInfoUtil.isMainProcess()) {
            return;
        }
        if (UserInfoManager.isLogin()) {
            AuthManager.updateUserInfo();
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfoWithCallback(final Callback callback) {
        // On either early return the callback is never invoked, so callers must not wait on it in
        // those cases.
        if (!AppInfoUtil.isMainProcess()) {
            return;
        }
        if (UserInfoManager.isLogin()) {
            AuthManager.updateUserInfo(callback);
        }
    }

    public void findAccount(Activity activity, boolean showWeiXin, boolean showAliPay, int requestCode) {
        Intent intent = new Intent(activity, FindAccountActivity.class);
        // Passes the two flags as boolean extras under showWeiXin and showAliPay for
        // FindAccountActivity to read.
        intent.putExtra("showWeiXin",showWeiXin).putExtra("showAliPay",showAliPay);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the single instance so that it is created on first use.
     */
    public static class UserManagerHolder {
        public static final UserManager INSTANCE = new UserManager();
    }

    public PayDialog getPayDialog(Activity activity, String goodsId, double price, Callback callback, String goodsName) {
        // Variant for one product with a direct price and name; it also uses only the WeChat and
        // Alipay adapters.
        return new PayDialog().create(activity, goodsId, price,
                weixin, alipay, callback, goodsName);
    }

    /**
     * Outcome listener passed to the login and pay dialogs and to updateUserInfoWithCallback.
     */
    public interface Callback {

        /**
         * 操作取消
         */
        void onCancel();

        /**
         * 操作错误
         */
        void onError();

        /**
         * 操作成功
         */
        void onSuccess();
    }
}
