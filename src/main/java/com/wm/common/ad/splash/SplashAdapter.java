/*
 * Contract that each platform's splash adapter fulfils: preload with an ad id and listener, show
 * into a SplashLayout, then destroy; the listener reports load, show, click, close and error.
 */
package com.wm.common.ad.splash;

import android.app.Activity;

public interface SplashAdapter {

    public interface SplashListener {

        void onLoaded();

        void onShow();

        void onClick();

        void onClose();

        void onError(String code, String message);
    }

    void preloadSplash(Activity activity, String adId, SplashListener splashListener);
    void showSplash(SplashLayout adContainer);
    void destroySplash();
}
