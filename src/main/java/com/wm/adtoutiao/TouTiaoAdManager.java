/*
 * Connects the common ad layer to the ad SDK. initAdSdk builds the SDK configuration once and
 * keeps the manager it returns. Every show, preload and destroy call is passed on to a class for
 * that ad format. Splash, interstitial and reward video go to shared objects from getInstance, so
 * their state lasts between calls. Each banner request makes a new TouTiaoBanner and hands it to
 * the base class through addBanner. The format classes get the SDK manager from
 * TTAdSdk.getAdManager, not from this field.
 */
package com.wm.adtoutiao;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wm.common.CommonConfig;
import com.wm.common.ad.AdAdapter;
import com.wm.common.ad.BaseAdManager;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;

/**
 * 头条广告管理实现
 */
public final class TouTiaoAdManager extends BaseAdManager implements AdAdapter {
  
  /**
   * Holds the manager returned by TTAdSdk.init. While it is non-null, later initAdSdk calls do
   * nothing.
   */
  public TTAdManager ttAdManager;
  
  @Override
  public void initAdSdk(Application app, String appKey) {
    // The SDK is set up at most once per manager object, so a later call with a different appKey
    // is ignored. The app name and debug flag are read from CommonConfig when the setup runs.
    if (ttAdManager == null) {
      TTAdConfig.Builder builder = new TTAdConfig.Builder()
              .appId(appKey)
              .appName(CommonConfig.getInstance().getAppName())
              .useTextureView(false)
              .titleBarTheme(1)
              .allowShowNotify(true)// 是否允许sdk展示通知栏提示
              .allowShowPageWhenScreenLock(true)// 是否在锁屏场景支持展示广告落地页
              .debug(CommonConfig.getInstance().isDebug())
              .supportMultiProcess(false);
      if (CommonConfig.getInstance().isDirectDownload()) {// 设置允许直接下载的网络类型
        builder.directDownloadNetworkType(4, 3, 5);
      } else {
        // 不设置任何允许直接下载的网络类型
        builder.directDownloadNetworkType();
      }
      ttAdManager = TTAdSdk.init(app, builder.build());
    }
  }
  
  @Override
  public void showSplash(SplashLayout adContainer) {
    TouTiaoSplash.getInstance().showSplash(adContainer);
  }
  
  @Override
  public void showBanner(Activity mActivity, BannerLayout adContainer, String adUnitId, BannerAdapter.BannerListener bannerListener) {
    // Each request gets its own adapter, which keeps each container's ad and listener separate.
    // addBanner runs once showBanner has started the asynchronous load, and before any ad has
    // arrived.
    TouTiaoBanner banner = new TouTiaoBanner();
    banner.showBanner(mActivity, adContainer, adUnitId, bannerListener);
    addBanner(banner);
  }
  
  @Override
  public void showInterstitial(Activity activity, String adUnitId, InterstitialAdapter.InterstitialListener interstitialListener) {
    TouTiaoInterstitial.getInstance().showInterstitial(activity, adUnitId, interstitialListener);
  }
  
  @Override
  public void destroyInterstitial() {
    TouTiaoInterstitial.getInstance().destroyInterstitial();
  }
  
  @Override
  public void preloadRewardVideo(Activity activity, String adUnitId, RewardVideoAdapter.RewardVideoListener rewardVideoListener) {
    TouTiaoRewardVideo.getInstance().preloadRewardVideo(activity, adUnitId, rewardVideoListener);
  }
  
  @Override
  public void showRewardVideo(Activity activity) {
    TouTiaoRewardVideo.getInstance().showRewardVideo(activity);
  }
  
  @Override
  public void destroySplash() {
    TouTiaoSplash.getInstance().destroySplash();
  }
  
  @Override
  public void destroyRewardVideo() {
    TouTiaoRewardVideo.getInstance().destroyRewardVideo();
  }
  
  @Override
  public void preloadSplash(Activity mActivity, String adUnitId, SplashAdapter.SplashListener splashListener) {
    // Splash runs in two steps. This call stores the slot, listener and TTAdNative on the shared
    // object, and showSplash later uses them to load the ad into a container.
    TouTiaoSplash.getInstance().preloadSplash(mActivity, adUnitId, splashListener);
  }
  
}
