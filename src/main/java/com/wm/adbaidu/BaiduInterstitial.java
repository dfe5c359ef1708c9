/*
 * Loads a Baidu interstitial and shows it as soon as the SDK reports it ready, so one
 * showInterstitial call covers both steps. A single shared instance holds at most one ad in its
 * public field, and destroyInterstitial releases it. SDK events are logged and forwarded to the
 * common InterstitialListener.
 */
package com.wm.adbaidu;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.util.LogUtil;

/**
 * Description:百度插屏广告
 */
public final class BaiduInterstitial implements InterstitialAdapter {
    public static final String TAG = "BaiduInterstitial";
    public InterstitialAd interstitialAd;

    //私有化构造方法
    private BaiduInterstitial() {
    }

    //通过内部类实现单例模式
    public static final class BaiduInterstitialHolder {
        /**
         * The JVM initializes the holder class on the first getInstance call, which creates the
         * single instance lazily and only once.
         */
        public static final BaiduInterstitial INSTANCE = new BaiduInterstitial();
    }

    /**
     * 获取插屏广告实例
     *
     * @return 插屏广告实例
     */
    public static BaiduInterstitial getInstance() {
        return BaiduInterstitialHolder.INSTANCE;
    }

    /**
     * 展示插屏广告
     *
     * @param activity                Activity
     * @param adId                    广告id
     * @param interstitialListener 插屏广告监听
     */
    @Override
    public void showInterstitial(final Activity activity, String adId, final InterstitialListener interstitialListener) {
        // Every call builds a new ad; the old one is destroyed first.
        destroyInterstitial();
        interstitialAd = new InterstitialAd(activity, adId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.e(TAG, "loaded");
                if (interstitialListener != null) {
                    interstitialListener.onLoaded();
                }
                // Read from the field, not a local: if destroyInterstitial ran while loading, the
                // field is null and nothing is shown.
                if (interstitialAd != null) {
                    interstitialAd.showAd(activity);
                }
            }

            @Override
            public void onAdPresent() {
                LogUtil.e(TAG, "show");
                if (interstitialListener != null) {
                    interstitialListener.onShow();
                }
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                LogUtil.e(TAG, "click");
                // A click is forwarded only when the SDK passes a non-null ad.
                if (ad != null && interstitialListener != null) {
                    interstitialListener.onClick();
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtil.e(TAG, "close");
                if (interstitialListener != null) {
                    interstitialListener.onClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.e(TAG, "error-" + reason);
                if (interstitialListener != null) {
                    // The error code is empty, as the SDK reports only a reason string.
                    interstitialListener.onError("", reason);
                }
            }
        });
        // The outcome arrives through the listener above, where onAdReady triggers the show.
        interstitialAd.loadAd();
    }

    /**
     * 销毁插屏广告
     */
    @Override
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Nulling the field after destroy lets the next call and the null check in onAdReady see
        // that no ad is held.
        interstitialAd = null;
    }
}
