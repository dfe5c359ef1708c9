package com.wm.common.user.auth;

import android.app.Activity;

/**
 * 认证适配器：第三方登录模块实现它
 */
public interface AuthAdapter {
    /**
     * 用户登录
     *
     * @param activity 启动的Activity
     * @param callback 登录回调
     */
    void login(Activity activity, Callback callback);

    interface Callback {
        void onSuccess();

        void onCancel();

        void onError(String msg);
    }
}
