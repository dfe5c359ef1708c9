/*
 * Declares what each ad platform implementation must provide: SDK setup with an application and
 * app id, then load, show and destroy operations for splash, banner, interstitial and reward video
 * ads. Each ad format reports back through its own listener type.
 */
package com.wm.common.ad;

import android.app.Activity;
import android.app.Application;

import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;

public interface AdAdapter {

    void initAdSdk(Application application, String appId);

    void preloadSplash(Activity context, String adId, SplashAdapter.SplashListener listener);

    void showSplash(SplashLayout splashLayout);

    void destroySplash();

    void showBanner(Activity context, BannerLayout layout, String adId, BannerAdapter.BannerListener listener);

    void destroyBanner();

    void destroyBannerByContainer(BannerLayout layout);

    void showInterstitial(Activity context, String adId, InterstitialAdapter.InterstitialListener listener);

    void destroyInterstitial();

    void preloadRewardVideo(Activity context, String adId, RewardVideoAdapter.RewardVideoListener listener);

    void destroyRewardVideo();

    /**
     * Takes only an Activity, so the ad id and listener for a reward video reach the
     * implementation only through preloadRewardVideo.
     */
    void showRewardVideo(Activity context);
}
