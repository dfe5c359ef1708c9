/*
 * Runs a splash ad in two steps over a shared object created on first use. preloadSplash stores
 * the listener, works out the requested image size from the screen and creates a TTAdNative.
 * showSplash then loads the ad with that slot and a 3000 ms timeout and puts the splash view into
 * the container. It also passes click, show, skip and time-over events on to the listener.
 * destroySplash clears all stored state and the static reference, so the next getInstance returns
 * a new object. preloadSplash must run again before showSplash does anything.
 */
package com.wm.adtoutiao;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.util.LogUtil;

/**
 * 头条开屏广告管理实现
 */
public final class TouTiaoSplash implements SplashAdapter {
  
  public static final String TAG = "TouTiaoSplash";
  
  /**
   * A lazy singleton without synchronisation. destroySplash sets it back to null.
   */
  public static TouTiaoSplash splash = null;
  
  public static TouTiaoSplash getInstance() {
    if (splash == null) {
      splash = new TouTiaoSplash();
    }
    return splash;
  }
  
  /**
   * 头条广告请求参数
   */
  public AdSlot adSlot;
  
  /**
   * 头条广告请求管理实例，可以拿来拉广告{@link #adSlot}
   */
  public TTAdNative ttAdNative;
  
  public SplashAdapter.SplashListener splashListener;
  
  @Override
  public void destroySplash() {
    adSlot = null;
    ttAdNative = null;
    splashListener = null;
    splash = null;
  }
  
  @Override
  public void preloadSplash(Activity mActivity, String adUnitId, SplashAdapter.SplashListener splashListener) {
    // The listener is stored before the manager check. If the check returns early, ttAdNative
    // stays null and showSplash returns without calling any listener method.
    this.splashListener = splashListener;
    DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
    float appDensity = dm.density;
    int width = dm.widthPixels;// 屏幕宽
    // 屏幕高减去 90dp
    int height = (int) (dm.heightPixels - 90 * appDensity);
    adSlot = new AdSlot.Builder()
            .setCodeId(adUnitId) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .build();
    TTAdManager ttAdManager = TTAdSdk.getAdManager();
    if (null == ttAdManager) {
      return;
    }
    ttAdNative = ttAdManager.createAdNative(mActivity);
  }
  
  @Override
  public void showSplash(final SplashLayout adContainer) {
    if (null != ttAdNative) {
      // The trailing 3000 is the load timeout in milliseconds, reported through onTimeout as an
      // error.
      ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
          LogUtil.e(TAG, "类型-splash；错误码-" + code + "；错误信息-" + message);
          if (null != splashListener) {
            splashListener.onError(String.valueOf(code), message);
          }
        }
        
        @Override
        public void onTimeout() {
          LogUtil.e(TAG, "类型-splash；错误信息-加载超时");
          if (null != splashListener) {
            splashListener.onError("无错误码", "加载超时");
          }
        }
        
        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
          if (ad == null) {
            LogUtil.e(TAG, "类型-splash；错误信息-未知错误");
            if (null != splashListener) {
              splashListener.onError("无错误码", "未知错误");
            }
            return;
          }
          LogUtil.e(TAG, "loaded");
          if (null != splashListener) {
            splashListener.onLoaded();
          }
          
          View view = ad.getSplashView();
          // Any existing children are removed first, so the splash view is the container's only
          // child.
          adContainer.removeAllViews();
          adContainer.addView(view);
          ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            
              LogUtil.e(TAG, "click");
              if (null != splashListener) {
                splashListener.onClick();
              }
            }
            
            @Override
            public void onAdShow(View view, int type) {
              LogUtil.e(TAG, "show");
              if (null != splashListener) {
                splashListener.onShow();
              }
            }
            
            @Override
            public void onAdSkip() {
            
              // Skip and time-over both map to onClose, so the caller cannot tell them apart.
              LogUtil.e(TAG, "close");
              if (null != splashListener) {
                splashListener.onClose();
              }
            }
            
            @Override
            public void onAdTimeOver() {
            
              LogUtil.e(TAG, "close");
              if (null != splashListener) {
                splashListener.onClose();
              }
            }
            
          });
        }
      }, 3000);
    }
  }
  
}
