package com.wm.common.user;

import android.app.Activity;

/**
 * 账户适配器，面向此进行编程
 *
 * @deprecated
 */
@Deprecated
public interface AccountAdapter {
    /**
     * 用户登录
     *
     * @param activity 启动的Activity
     * @param callback 登录回调
     */
    void login(Activity activity, UserManager.Callback callback);

    /**
     * 用户支付
     *
     * @param activity    启动的Activity
     * @param orderId     订单Id
     * @param priceAmount 价格
     * @param callback    支付回调
     * @param desc        支付简述
     */
    void pay(Activity activity, String orderId, double priceAmount, UserManager.Callback callback, String desc);

    /**
     * 用户登录支付
     *
     * @param activity    启动的Activity
     * @param productId   商品Id
     * @param callback    支付回调
     * @param productName 产品名称
     */
    void pay(Activity activity, String productId, UserManager.Callback callback, String productName);
}
