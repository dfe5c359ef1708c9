package com.wm.common.ad;

import com.example.liusheng.painboard.Other.MyApplication;
import com.wm.common.util.RemoteConfigUtil;

/** The app started again after an earlier run in which the user agreed to the privacy policy (and, if set, a remote config was stored). */
public class AgreedApplication extends MyApplication {

    static String storedConfig;

    @Override
    public void onCreate() {
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                .putBoolean("isPrivacyPolicyAgree", true)
                .putString(RemoteConfigUtil.REMOTE_CONFIG, storedConfig)
                .commit();
        super.onCreate();
    }
}
