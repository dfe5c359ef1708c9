/*
 * Drives a Tencent splash ad in two steps through a lazily created shared instance. preloadSplash
 * builds the SplashAD with a listener that logs events and forwards error, dismissal,
 * presentation, click and load to the caller's SplashListener. showSplash then hands the layout to
 * fetchAndShowIn to fetch and display the ad. destroySplash drops both the ad and the static
 * instance, so the next getInstance starts from a new object.
 */
package com.wm.adtencent;

import android.app.Activity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.util.LogUtil;

public final class TencentSplash implements SplashAdapter {

    public static final String TAG = TencentSplash.class.getSimpleName();

    /**
     * Holds the shared instance; it is null until the first getInstance call and again after
     * destroySplash.
     */
    public static TencentSplash splash;
    public SplashAD splashAD;

    public static TencentSplash getInstance() {
        // Created on first use; destroySplash resets the field to null, so this branch runs again
        // afterwards.
        if (splash == null) {
            splash = new TencentSplash();
        }
        return splash;
    }

    /**
     * 预加载开屏广告
     *
     * @param activity
     * @param placementId
     * @param splashListener
     */
    @Override
    public void preloadSplash(Activity activity, String placementId, SplashListener splashListener) {
        // Only builds the ad object; no load call is made here, and the request goes out when
        // showSplash calls fetchAndShowIn.
        splashAD = new SplashAD(activity, placementId, new SplashADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG, "类型-splash；错误码-" + adError.getErrorCode() + "；错误信息-" + adError.getErrorMsg());
                if (splashListener != null) {
                    splashListener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil.e(TAG, "close");
                if (splashListener != null) {
                    // Dismissal is reported to the caller as onClose.
                    splashListener.onClose();
                }
            }

            // The countdown tick is ignored, and exposure below is only logged.
            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                LogUtil.e(TAG, "exposure");
            }

            @Override
            public void onADPresent() {
                LogUtil.e(TAG, "show");
                if (splashListener != null) {
                    splashListener.onShow();
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.e(TAG, "click");
                if (splashListener != null) {
                    splashListener.onClick();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.e(TAG, "loaded");
                if (splashListener != null) {
                    splashListener.onLoaded();
                }
            }
        }, 3000);
    }

    /**
     * 显示开屏广告
     *
     * @param layout
     */
    @Override
    public void showSplash(SplashLayout layout) {
        // Without an earlier preloadSplash, or after destroySplash, splashAD is null and nothing
        // is shown or reported.
        if (splashAD != null) {
            splashAD.fetchAndShowIn(layout);
        }
    }

    /**
     * 销毁开屏广告
     */
    @Override
    public void destroySplash() {
        splashAD = null;
        splash = null;
    }

}
