/*
 * Re-syncs the locally stored user state with the server using the saved access token. It posts
 * the token and package name, and on success overwrites the login info and feature list in
 * UserInfoManager. It runs without any UI: it shows no loading dialog and no toasts.
 * PhoneAuthManager and ThirdAuthManager call it after every successful login or registration.
 */
package com.wm.common.user.auth;

import android.content.Context;

import com.wm.common.CommonConfig;
import com.wm.common.user.auth.bean.LoginBean;
import com.wm.common.user.auth.util.AuthUtil;
import com.wm.common.user.info.InfoUtil;
import com.wm.common.user.info.UserInfoManager;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc    自动登录、token登录
 */
public class TokenAuthManager {
    public static final String TAG = "TokenAuthManager";

    public static class TokenAuthManagerHolder {
        public static final TokenAuthManager INSTANCE = new TokenAuthManager();
    }

    private TokenAuthManager() {
    }

    public static TokenAuthManager getInstance() {
        return TokenAuthManagerHolder.INSTANCE;
    }

    /**
     * 同步服务器端的最新用户状态
     */
    public void updateUserInfo(final AuthAdapter.Callback listener) {
        // Uses the context held by CommonConfig instead of an Activity, so this can run with no
        // screen attached.
        Context context = CommonConfig.getInstance().getContext();
        Map<String, Object> totalParams = new HashMap<>();
        // The token is read when the request is built. In both login flows this call follows
        // saveLoginInfo, so it sends whatever token that save left behind.
        totalParams.put("accessToken", UserInfoManager.getInstance().getAccessToken());
        totalParams.put("packageName", context.getPackageName());

        NetUtil.post(AuthConstant.UPDATE_USER_INFO, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoginBean loginBean = AuthUtil.parseLoginResult(result);
                if (loginBean.isSucc()) {
                    // The true flag marks this as a refresh, unlike the false passed by the login
                    // flows.
                    UserInfoManager.getInstance().saveLoginInfo(loginBean, true);
                    // Features are replaced from the raw response on every successful refresh.
                    UserInfoManager.getInstance().saveFunctions(InfoUtil.getFunctions(result));
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // 不弹吐司
                    if (listener != null) {
                        // A rejected token leaves the stored login info unchanged; only the
                        // listener hears about it.
                        listener.onError(loginBean.getMsg());
                    }
                }
            }
            @Override
            public void onError(String error) {
                // 不弹吐司
                if (listener != null) {
                    // Network failures are also silent; callers that pass null get no signal at
                    // all.
                    listener.onError(error);
                }
            }
        });
    }

}
