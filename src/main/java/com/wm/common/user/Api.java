/*
 * Helpers for signing pay-server requests, plus the endpoint URLs the server uses. genNonceStr
 * hashes 16 random bytes into a 32-character lowercase hex string, and getTimeStamp gives seconds.
 * sign hashes both together with the API key from CommonConfig into uppercase hex. The URL fields
 * are mutable statics composed from BASE_URL, and wrapApi rebuilds all of them from a new root, so
 * a value read before that call keeps the old root.
 */
package com.wm.common.user;

import com.wm.common.CommonConfig;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * 用户支付服务器接口
 */
public final class Api {
    /**
     * 随机生成签名字符串
     */
    public static String genNonceStr() {
        // SecureRandom supplies the 16 bytes, and the MD5 step fixes the output at 32 hex
        // characters.
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        return getMD5String(seed);
    }

    public static String getMD5String(byte[] bytes) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte md[] = messageDigest.digest();
            char hexChars[] = new char[md.length * 2];
            int k = 0;
            for (byte digestByte : md) {
                // The byte is widened to an int with sign extension, so >>> 4 & 0xf is needed to
                // get the high nibble: for 0xAB (-85) this gives 0xA, the low mask gives 0xB, and
                // "ab" is written.
                hexChars[k++] = hexDigits[digestByte >>> 4 & 0xf];
                hexChars[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取时间戳
     */
    public static String getTimeStamp() {
        // Milliseconds are divided down to whole seconds, so 1234567 ms becomes "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String sign(String noncestr, String timestamp) {
        // The order noncestr, timestamp, key is part of the signed text, so changing it changes
        // every signature.
        String preStr = "noncestr=" + noncestr + "&timestamp=" + timestamp + "&key=" + CommonConfig.getInstance().getApiKey();
        // getBytes() uses the platform default charset, and the 32-character hex digest is
        // uppercased.
        return getMD5String(preStr.getBytes()).toUpperCase();
    }

    /**
     * API根地址
     */
    public static String BASE_URL = "https://pay.example/";

    /**
     * 登录
     */
    public static String LOGIN = BASE_URL + "appPay/api/user/info/login";

    /**
     * 发送短信验证码
     */
    public static String CODE = BASE_URL + "appPay/api/app/sms/getSecurityCode";

    /**
     * 验证短信验证码
     */
    public static String VERIFY_PHONE = BASE_URL + "appPay/api/app/sms/confirmSecurityCode";

    /**
     * 重置密码
     */
    public static String RESET_PWD = BASE_URL + "appPay/api/user/info/resetPassword";

    /**
     * 注册
     */
    public static String REGISTER = BASE_URL + "appPay/api/user/info/registered";

    /**
     * 注销用户
     */
    public static String UNREGISTER = BASE_URL + "appPay/api/user/info/theCancellation";

    /**
     * 第三方登录
     */
    public static String THIRD_LOGIN = BASE_URL + "appPay/api/user/info/threePartiesLogin";

    /**
     * 获取微信token
     */
    public static String GET_WX_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    /**
     * 获取微信用户信息
     */
    public static String GET_WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * 更新用户资料，token登录
     */
    public static String UPDATE_USER_INFO = BASE_URL + "appPay/api/user/info/tokenLogin";

    /**
     * 创建微信支付订单
     */
    public static String WX_PAY = BASE_URL + "appPay/api/weixin/order/sign";

    /**
     * 创建支付宝支付订单
     */
    public static String ALI_PAY = BASE_URL + "appPay/api/alipay/order/sign";

    /**
     * 根据订单Id找到账户信息
     */
    public static String FIND_ACCOUNT = BASE_URL + "appPay/api/user/info/getUserByOrderId";

    /**
     * 减少使用次数
     */
    public static String REDUCE_USE_NUM = BASE_URL + "appPay/api/user/info/reduceUseNumber";

    /**
     * 托管后台修改api
     */
    public static void wrapApi(String rootUrl) {
        // BASE_URL is assigned first so that each following endpoint is built on the new root; the
        // two WeChat URLs are absolute and are reassigned unchanged.
        BASE_URL = rootUrl;
        LOGIN = BASE_URL + "appPay/api/user/info/login";
        CODE = BASE_URL + "appPay/api/app/sms/getSecurityCode";
        VERIFY_PHONE = BASE_URL + "appPay/api/app/sms/confirmSecurityCode";
        RESET_PWD = BASE_URL + "appPay/api/user/info/resetPassword";
        REGISTER = BASE_URL + "appPay/api/user/info/registered";
        UNREGISTER = BASE_URL + "appPay/api/user/info/theCancellation";
        THIRD_LOGIN = BASE_URL + "appPay/api/user/info/threePartiesLogin";
        GET_WX_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
        GET_WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";
        UPDATE_USER_INFO = BASE_URL + "appPay/api/user/info/tokenLogin";
        WX_PAY = BASE_URL + "appPay/api/weixin/order/sign";
        ALI_PAY = BASE_URL + "appPay/api/alipay/order/sign";
        FIND_ACCOUNT = BASE_URL + "appPay/api/user/info/getUserByOrderId";
        REDUCE_USE_NUM = BASE_URL + "appPay/api/user/info/reduceUseNumber";
    }
}
