/*
 * Builds the order-signing URLs from the shared API base once, at class initialization; later
 * changes to BASE_URL do not reach them.
 */
package com.wm.common.user.pay;

import com.wm.common.user.Api;

public final class PayConstant {

    public static String BASE_URL = Api.BASE_URL;
    public static String WX_PAY = BASE_URL + "appPay/api/weixin/order/sign";
    public static String ALI_PAY = BASE_URL + "appPay/api/alipay/order/sign";

}
