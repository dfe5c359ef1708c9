/*
 * Contract for a platform's interstitial code: show an ad by id, reporting through
 * InterstitialListener callbacks, and release it.
 */
package com.wm.common.ad.interstitial;

import android.app.Activity;

public interface InterstitialAdapter {

    void showInterstitial(Activity activity, String adId, InterstitialListener messageListener);

    void destroyInterstitial();

    interface InterstitialListener {

        void onLoaded();

        void onShow();

        void onError(String errorCode, String message);

        void onClick();

        void onClose();

    }

}
