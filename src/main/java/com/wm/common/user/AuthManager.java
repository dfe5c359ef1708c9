/*
 * Deprecated static helpers that call the pay server for third-party login, for consuming a
 * function's uses and for refreshing the stored user record. On a successful LoginBean, login
 * writes identity, login data and function quotas into UserInfoManager. It then starts
 * UserManager's refresh and reports to the callback. consumeUseNum and updateUserInfo read the
 * access token from UserInfoManager, so they rely on a login having stored it. Replies arrive
 * through HttpUtil or NetUtil callbacks, and every callback argument is checked for null.
 */
package com.wm.common.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.ad.AdManager;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.user.util.UserJsonUtil;
import com.wm.common.util.HttpUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;

/**
 * 授权管理器。
 *
 * @deprecated 此文件已弃用
 */
@Deprecated
public final class AuthManager {
    public static final String TAG = "AuthManager";

    public static void login(final Activity activity, final String openId, final int loginWay,
                             final String nickName, final UserManager.Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // getLoginPlatform turns the login way into the server's platform code, and an
        // unrecognised way sends an empty string.
        params.put("loginPlatform", getLoginPlatform(loginWay));
        params.put("packageName", activity.getPackageName());
        params.put("platformType", CommonConfig.getInstance().getFlavor());
        // 支付宝登录时附带支付宝用户Id
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            params.put("aliUserId", nickName);
        }

        HttpUtil.post(Api.THIRD_LOGIN, null, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e(TAG, json);
                // The loading indicator is dismissed on every reply, whether it succeeded or not.
                LoadingUtil.dismissLoading();

                // A failed result shows the server message and reports onError.
                LoginBean vo = UserJsonUtil.parseLoginResult(json);
                if (vo.isSucc()) {
                    UserInfoManager.setNickname(nickName);
                    // For Alipay the stored openId is the nickName value when it is present,
                    // falling back to openId only when nickName is empty; other login ways store
                    // openId.
                    if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
                        if (TextUtils.isEmpty(nickName)) {
                            UserInfoManager.setOpenId(openId);
                        } else {
                            UserInfoManager.setOpenId(nickName);
                        }
                    } else {
                        UserInfoManager.setOpenId(openId);
                    }
                    // Login passes false here, while updateUserInfo passes true for the same call.
                    UserInfoManager.saveLoginInfo(vo, false);
                    UserInfoManager.saveFunctions(UserJsonUtil.getFunctions(json));
                    UserInfoManager.setLastLoginWay(loginWay);
                    // VIP status is checked after the new login data has been saved.
                    if (UserInfoManager.isVip()) {
                        // VIP用户，移除横幅广告
                        AdManager.getInstance().destroyBanner();
                    }

                    // This refresh is started without waiting, so the callback's onSuccess fires
                    // before the refresh replies.
                    UserManager.getInstance().updateUserInfo();

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    ToastUtil.show(vo.getMsg());
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError() {
                LoadingUtil.dismissLoading();
                // A transport failure shows a generic network error instead of a server message.
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Compares in the order ALI, WX, QQ, WB against the UserInfoManager constants, so WX_LOGIN_WAY
     * gives "WX".
     */
    public static String getLoginPlatform(int loginWay) {
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            return "ALI";
        } else if (loginWay == UserInfoManager.WX_LOGIN_WAY) {
            return "WX";
        } else if (loginWay == UserInfoManager.QQ_LOGIN_WAY) {
            return "QQ";
        } else if (loginWay == UserInfoManager.WB_LOGIN_WAY) {
            return "WB";
        }

        return "";
    }

    public static void consumeUseNum(String functionId, final ConsumeUseNumCallback callback) {
        // Both early returns skip the callback entirely, so a caller waiting on it gets neither
        // onSuccess nor onError.
        if (!UserInfoManager.isLogin()) {
            // 未登录，不处理，即默认用户有使用次数
            return;
        }

        // A function with no remaining uses is not sent to the server.
        if (UserInfoManager.getFunction(functionId).getUseNumber() <= 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        String packageName = CommonConfig.getInstance().getContext().getPackageName();
        params.put("accessToken", UserInfoManager.getAccessToken());
        params.put("purchasingType", "times");
        params.put("packageName", packageName);
        params.put("functionId", functionId);

        NetUtil.post(Api.REDUCE_USE_NUM, null, params, new NetUtil.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                if (UserJsonUtil.parseReduceNumResult(json).isSucc()) {
                    // Quotas parsed from the reply are saved through UserInfoManager.
                    UserInfoManager.saveFunctions(UserJsonUtil.getFunctions(json));
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public static void updateUserInfo() {
        // Refreshes without a callback, for callers that ignore the outcome.
        updateUserInfo(null);
    }

    public static void updateUserInfo(final UserManager.Callback callback) {
        Context context = CommonConfig.getInstance().getContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", UserInfoManager.getAccessToken());
        params.put("packageName", context.getPackageName());
        HttpUtil.post(Api.UPDATE_USER_INFO, null, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e(TAG, "updateUserInfo:" + json);
                LoginBean vo = UserJsonUtil.parseLoginResult(json);
                if (vo.isSucc()) {
                    // Passes true, unlike login; a failed reply saves nothing here.
                    UserInfoManager.saveLoginInfo(vo, true);
                    UserInfoManager.saveFunctions(UserJsonUtil.getFunctions(json));

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
