/*
 * Completes a third-party login (Alipay, WeChat, QQ or Weibo) by exchanging the platform's
 * identifier with the backend. It maps the integer login way to a platform string and posts it
 * with the package name and build flavor. On success it stores the nickname, openId, login info,
 * feature list and login way in UserInfoManager, destroys the banner ad if the user is now VIP,
 * and starts a token re-sync. Failures are toasted and forwarded to the optional callback.
 */
package com.wm.common.user.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.ad.AdManager;
import com.wm.common.user.auth.bean.LoginBean;
import com.wm.common.user.auth.util.AuthUtil;
import com.wm.common.user.info.InfoUtil;
import com.wm.common.user.info.UserInfoManager;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc    第三方认证管理器
 */
public class ThirdAuthManager {

    public static final String TAG = "ThirdAuthManager";

    /**
     * Holder idiom: the single instance is created on the first getInstance call.
     */
    public static class ThirdAuthManagerHolder {
        public static final ThirdAuthManager INSTANCE = new ThirdAuthManager();
    }

    private ThirdAuthManager() {
    }

    public static ThirdAuthManager getInstance() {
        return ThirdAuthManagerHolder.INSTANCE;
    }

    /**
     * 第三方登录
     *
     * @param activity   Activity
     * @param openId     授权码
     * @param loginWay   登录方式：1 支付宝，2 微信，4 QQ，5 微博
     * @param nickName   支付宝昵称，仅支付宝登录才传
     * @param callback   回调
     */
    public void login(final Activity activity, final String openId, final int loginWay, final String nickName, final AuthAdapter.Callback callback) {
        // No local validation here: openId and nickName are sent exactly as given, including null.
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("openId", openId);
        // A loginWay outside the four known constants is sent as an empty platform string.
        totalParams.put("loginPlatform", getLoginPlatform(loginWay));
        totalParams.put("packageName", activity.getPackageName());
        totalParams.put("platformType", CommonConfig.getInstance().getFlavor());
        // For Alipay only, the nickName argument is sent under the aliUserId key.
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            totalParams.put("aliUserId", nickName);
        }
        NetUtil.post(AuthConstant.THIRD_LOGIN, null, totalParams, new NetUtil.Callback() {
            // No dialog is shown here. The dismissLoading calls below close any loading dialog the
            // caller may have opened before calling login.
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                LoginBean loginBean = AuthUtil.parseLoginResult(result);
                if (loginBean.isSucc()) {
                    // The nickname is stored for every platform, even when the caller passed null
                    // or empty.
                    UserInfoManager.getInstance().setNickname(nickName); // 昵称
                    // 如果是阿里
                    if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
                        if (TextUtils.isEmpty(nickName)) {
                            UserInfoManager.getInstance().setOpenId(openId);
                        } else {
                            UserInfoManager.getInstance().setOpenId(nickName);
                        }
                    } else {
                        UserInfoManager.getInstance().setOpenId(openId); // 都是平台唯一标识
                    }
                    UserInfoManager.getInstance().saveLoginInfo(loginBean,false);
                    // The feature list is read from the raw response string, not from the parsed
                    // LoginBean.
                    UserInfoManager.getInstance().saveFunctions(InfoUtil.getFunctions(result));
                    UserInfoManager.getInstance().setLastLoginWay(loginWay);
                    // This check runs after saveLoginInfo, so it reflects the state just written
                    // rather than the state before login.
                    if (UserInfoManager.getInstance().isVip()) { // 如果当前VIP，就立即关闭广告
                        AdManager.getInstance().destroyBanner();
                    }
                    // Re-sync starts without a listener, and the callback fires right after
                    // without waiting for it.
                    TokenAuthManager.getInstance().updateUserInfo(null);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // Unlike the phone flow, the server message is toasted only on failure; a
                    // successful third-party login is silent.
                    ToastUtil.show(loginBean.getMsg());
                    if (callback != null) {
                        callback.onError(loginBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LoadingUtil.dismissLoading();
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Maps the UserInfoManager login-way constants to the platform codes the server expects. Any
     * other value yields "".
     */
    private String getLoginPlatform(int loginWay) {
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            return "ALI";
        }
        if (loginWay == UserInfoManager.WX_LOGIN_WAY) {
            return "WX";
        }
        if (loginWay == UserInfoManager.QQ_LOGIN_WAY) {
            return "QQ";
        }
        if (loginWay == UserInfoManager.WB_LOGIN_WAY) {
            return "WB";
        }
        return "";
    }

}
