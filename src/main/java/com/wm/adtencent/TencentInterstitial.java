/*
 * Shows Tencent unified interstitial ads on demand, with no separate preload step. Each
 * showInterstitial call builds an ad bound to the given Activity, placement and listener, loads
 * it, and shows it from the load callback. The SDK listener logs every event and forwards load,
 * error, open, click and close to the caller's InterstitialListener. For video ads it also
 * attaches a media listener whose only forwarded event is a playback error. The single
 * interstitialAD field is the state that show, the callbacks and destroyInterstitial share.
 */
package com.wm.adtencent;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.util.LogUtil;

/**
 * Process-wide singleton. Each show releases the earlier interstitial ad object and builds a new
 * one.
 */
public final class TencentInterstitial implements InterstitialAdapter {

    public static final String TAG = TencentInterstitial.class.getSimpleName();

    /**
     * Built on each show, bound to that call's listener and Activity.
     */
    public UnifiedInterstitialAD interstitialAD;

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private TencentInterstitial() {
    }

    public static TencentInterstitial getInstance() {
        // The nested holder class is initialized on first access, so the instance is created
        // lazily and Java class initialization runs that creation once.
        return TencentInterstitial.TencentInterstitialHolder.INSTANCE;
    }

    /**
     * 显示插屏广告
     *
     * @param activity
     * @param placementId
     * @param interstitialListener
     */
    @Override
    public void showInterstitial(Activity activity, String placementId, InterstitialAdapter.InterstitialListener interstitialListener) {
        // Any earlier ad is released first, so the ad is built with this call's listener.
        destroyInterstitial();
        if (interstitialAD == null) {
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtil.e(TAG, "loaded");
                    if (interstitialListener != null) {
                        interstitialListener.onLoaded();
                    }
                    // 视频类型的插屏广告
                    if (interstitialAD.getAdPatternType() == 2) {
                        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtil.e(TAG, "interstitial video init");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtil.e(TAG, "interstitial video loading");
                            }

                            @Override
                            public void onVideoReady(long duration) {
                                LogUtil.e(TAG, "interstitial video ready,duration:" + duration);
                            }

                            @Override
                            public void onVideoStart() {
                                LogUtil.e(TAG, "interstitial video start");
                            }

                            @Override
                            public void onVideoPause() {
                                LogUtil.e(TAG, "interstitial video pause");
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil.e(TAG, "interstitial video play complete");
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                LogUtil.e(TAG, "interstitial video play error。code:" + error.getErrorCode() + "-msg:" + error.getErrorMsg());
                                // A playback error reaches the caller through the same onError as
                                // a failed load, so the two cannot be told apart by callback.
                                if (interstitialListener != null) {
                                    interstitialListener.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                                }
                            }

                            @Override
                            public void onVideoPageOpen() {
                                LogUtil.e(TAG, "interstitial video page open");
                            }

                            @Override
                            public void onVideoPageClose() {
                                LogUtil.e(TAG, "interstitial video page close");
                            }
                        });
                    }
                    interstitialAD.show();
                }

                @Override
                public void onVideoCached() {
                    LogUtil.e(TAG, "interstitial video cached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e(TAG, "interstitial no ad。code:" + adError.getErrorCode() + "-msg" + adError.getErrorMsg());
                    if (interstitialListener != null) {
                        // After a failed load the ad object stays in the field until the next show
                        // or destroyInterstitial.
                        interstitialListener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADOpened() {
                    LogUtil.e(TAG, "show");
                    if (interstitialListener != null) {
                        // The caller's onShow fires on onADOpened; onADExposure further down is
                        // only logged.
                        interstitialListener.onShow();
                    }
                }

                @Override
                public void onADExposure() {
                    LogUtil.e(TAG, "interstitial exposure");
                }

                @Override
                public void onADClicked() {
                    LogUtil.e(TAG, "click");
                    if (interstitialListener != null) {
                        interstitialListener.onClick();
                    }
                }

                @Override
                public void onADLeftApplication() {
                    LogUtil.e(TAG, "interstitial left application");
                }

                @Override
                public void onADClosed() {
                    LogUtil.e(TAG, "close");
                    if (interstitialListener != null) {
                        interstitialListener.onClose();
                    }
                }
            });
        }
        // 视频播放策略
        interstitialAD.setVideoPlayPolicy(1);
        // Every call loads a new ad, and onADReceive then shows it.
        interstitialAD.loadAD();
    }

    /**
     * 销毁插屏广告
     */
    @Override
    public void destroyInterstitial() {
        if (interstitialAD != null) {
            // The SDK object is released before the reference is dropped. With no ad stored, the
            // method only leaves the field null, so repeated calls have no further effect.
            interstitialAD.destroy();
        }
        interstitialAD = null;
    }

    public static final class TencentInterstitialHolder {
        /**
         * Created when TencentInterstitialHolder is first touched, which happens in getInstance.
         */
        public static final TencentInterstitial INSTANCE = new TencentInterstitial();
    }

}
