/*
 * Builds the absolute URLs for the account endpoints by appending fixed paths to a shared base
 * URL. Every URL is computed once, when the class is initialized.
 */
package com.wm.common.user.auth;

import com.wm.common.user.Api;

/**
 * @desc    授权模块相关URL常量类
 */
public class AuthConstant {
    /**
     * Copied from Api.BASE_URL at class initialization. Reassigning either field later does not
     * rebuild LOGIN, CODE or the other URLs, because their strings were already concatenated.
     */
    public static String BASE_URL = Api.BASE_URL;

    /**
     * 登录
     */
    public static String LOGIN = BASE_URL + "appPay/api/user/info/login";

    /**
     * 获取验证码
     */
    public static String CODE = BASE_URL + "appPay/api/app/sms/getSecurityCode";
    /**
     * 验证手机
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
     * 第三方登录
     */
    public static String THIRD_LOGIN = BASE_URL + "appPay/api/user/info/threePartiesLogin";

    /**
     * 更新用户信息
     */
    public static String UPDATE_USER_INFO = BASE_URL + "appPay/api/user/info/tokenLogin";

}
