/*
 * Tencent ad SDK adapter behind the shared ad-manager interface. It starts the SDK with the
 * application and app id, forwards each splash, interstitial and reward-video call to that
 * format's shared instance, and builds a new banner object for every banner request. Splash and
 * reward video work in two steps: a preload call creates the SDK ad object and a later show call
 * uses it, so a show before any preload does nothing. The destroy calls clear that format's stored
 * ad state, so the next preload or show starts over.
 */
package com.wm.adtencent;

import android.app.Activity;
import android.app.Application;

import com.qq.e.comm.managers.GDTADManager;
import com.wm.common.ad.AdAdapter;
import com.wm.common.ad.BaseAdManager;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;

public final class TencentAdManager extends BaseAdManager implements AdAdapter {

    @Override
    public void initAdSdk(Application application, String appId) {
        GDTADManager.getInstance().initWith(application, appId);
    }

    /**
     * 预加载开屏广告
     *
     * @param activity
     * @param placementId
     * @param splashListener
     */
    @Override
    public void preloadSplash(Activity activity, String placementId, SplashAdapter.SplashListener splashListener) {
        TencentSplash.getInstance().preloadSplash(activity, placementId, splashListener);
    }

    /**
     * 显示开屏广告
     *
     * @param flContainer
     */
    @Override
    public void showSplash(SplashLayout flContainer) {
        TencentSplash.getInstance().showSplash(flContainer);
    }

    /**
     * 销毁开屏广告
     */
    @Override
    public void destroySplash() {
        // This also drops the splash instance itself, so the next preloadSplash gets a new one
        // from getInstance.
        TencentSplash.getInstance().destroySplash();
    }

    /**
     * 显示banner广告
     *
     * @param activity
     * @param flContainer
     * @param placementId
     * @param bannerListener
     */
    @Override
    public void showBanner(Activity activity, BannerLayout flContainer, String placementId, BannerAdapter.BannerListener bannerListener) {
        // Banners are not shared instances: each call builds its own TencentBanner, so several
        // containers can hold banners at the same time, each object keeping its own view and
        // container.
        TencentBanner tencentBanner = new TencentBanner();
        tencentBanner.showBanner(activity, flContainer, placementId, bannerListener);
        // The banner reaches addBanner only after showBanner has attached its view and started the
        // load.
        addBanner(tencentBanner);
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
        TencentInterstitial.getInstance().showInterstitial(activity, placementId, interstitialListener);
    }

    /**
     * 销毁插屏广告
     */
    @Override
    public void destroyInterstitial() {
        TencentInterstitial.getInstance().destroyInterstitial();
    }

    /**
     * 缓存激励广告
     *
     * @param activity
     * @param placementId
     * @param rewardVideoListener
     */
    @Override
    public void preloadRewardVideo(Activity activity, String placementId, RewardVideoAdapter.RewardVideoListener rewardVideoListener) {
        TencentRewardVideo.getInstance().preloadRewardVideo(activity, placementId, rewardVideoListener);
    }

    /**
     * 显示激励广告
     *
     * @param activity
     */
    @Override
    public void showRewardVideo(Activity activity) {
        TencentRewardVideo.getInstance().showRewardVideo(activity);
    }

    /**
     * 销毁激励广告
     */
    @Override
    public void destroyRewardVideo() {
        // Only the stored ad reference is cleared, so showRewardVideo does nothing until
        // preloadRewardVideo runs again.
        TencentRewardVideo.getInstance().destroyRewardVideo();
    }

}
