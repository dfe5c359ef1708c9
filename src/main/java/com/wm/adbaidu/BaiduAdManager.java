/*
 * Routes every ad call from the shared ad layer to Baidu-specific helpers. The SDK app id is
 * registered through initAdSdk. Each banner call gets its own BaiduBanner, while splash,
 * interstitial and reward video go to single shared instances. Splash and reward video need a
 * preload before the show, since their show methods act only on state the preload stored.
 * Interstitial loads and shows in one call, and the destroy methods release the helper's current
 * ad so the next request starts over.
 */
package com.wm.adbaidu;

import android.app.Activity;
import android.app.Application;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.rewardvideo.AbstractScreenVideoAd;
import com.wm.common.ad.AdAdapter;
import com.wm.common.ad.BaseAdManager;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;

/**
 * Description: 百度广告管理
 */
public final class BaiduAdManager extends BaseAdManager implements AdAdapter {
    /**
     * 初始化广告SDK
     *
     * @param application 应用
     * @param appId       应用id
     */
    @Override
    public void initAdSdk(Application application, String appId) {
        // The same app id is registered with each SDK ad class; the reward video class takes only
        // the id, without the application.
        SplashAd.setAppSid(application, appId);
        AdView.setAppSid(application, appId);
        InterstitialAd.setAppSid(application, appId);
        AbstractScreenVideoAd.setAppSid(appId);
    }

    /**
     * 展示Banner广告
     *
     * @param activity     Activity
     * @param flBannerAd   广告显示容器
     * @param adId         Banner广告id
     * @param bannerListener Banner监听器
     */
    @Override
    public void showBanner(Activity activity, BannerLayout flBannerAd, String adId, BannerAdapter.BannerListener bannerListener) {
        // A new BaiduBanner is made for each call, so several containers can each hold their own
        // banner; it is handed to the base class's addBanner after loading has started.
        BaiduBanner baiduBanner = new BaiduBanner();
        baiduBanner.showBanner(activity, flBannerAd, adId, bannerListener);
        addBanner(baiduBanner);
    }

    /**
     * 预加载开屏广告
     *
     * @param activity       Activity
     * @param adId           广告id
     * @param splashListener 监听器
     */
    @Override
    public void preloadSplash(Activity activity, String adId, final SplashAdapter.SplashListener splashListener) {
        // Only stores the activity, id, listener and size parameters; no request is made until
        // showSplash.
        BaiduSplash.getInstance().preloadSplash(activity, adId, splashListener);
    }

    /**
     * 展示开屏广告
     *
     * @param flSplashAd 展示开屏广告的容器
     */
    @Override
    public void showSplash(SplashLayout flSplashAd) {
        BaiduSplash.getInstance().showSplash(flSplashAd);
    }

    /**
     * 销毁开屏广告
     */
    @Override
    public void destroySplash() {
        // Also clears the shared BaiduSplash instance, so the next getInstance creates a new one.
        BaiduSplash.getInstance().destroySplash();
    }

    /**
     * 展示插屏广告
     *
     * @param activity                Activity
     * @param adId                    广告id
     * @param interstitialListener 监听器
     */
    @Override
    public void showInterstitial(Activity activity, String adId, InterstitialAdapter.InterstitialListener interstitialListener) {
        BaiduInterstitial.getInstance().showInterstitial(activity, adId, interstitialListener);
    }

    /**
     * 销毁插屏广告
     */
    @Override
    public void destroyInterstitial() {
        BaiduInterstitial.getInstance().destroyInterstitial();
    }

    /**
     * 预加载激励广告
     *
     * @param activity            Activity
     * @param adId                广告id
     * @param rewardVideoListener 监听器
     */
    @Override
    public void preloadRewardVideo(Activity activity, String adId, RewardVideoAdapter.RewardVideoListener rewardVideoListener) {
        // showRewardVideo does nothing unless this has run first.
        BaiduRewardVideo.getInstance().preloadRewardVideo(activity, adId, rewardVideoListener);
    }

    /**
     * 展示激励广告
     *
     * @param activity Activity
     */
    @Override
    public void showRewardVideo(Activity activity) {
        BaiduRewardVideo.getInstance().showRewardVideo(activity);
    }

    /**
     * 销毁激励广告
     */
    @Override
    public void destroyRewardVideo() {
        BaiduRewardVideo.getInstance().destroyRewardVideo();
    }
}
