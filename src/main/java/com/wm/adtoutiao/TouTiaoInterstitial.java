/*
 * Loads and shows a template interstitial ad through one shared object that holds at most one ad.
 * Each showInterstitial first destroys the previous ad, then requests a new one. The load callback
 * keeps the first ad, attaches the interaction listener and calls render. The render-success
 * callback shows the ad on the activity unless that activity is finishing. Load errors, an empty
 * result and render failures all reach the caller through onError.
 */
package com.wm.adtoutiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.util.LogUtil;

import java.util.List;

/**
 * 头条插屏广告管理实现
 */
public final class TouTiaoInterstitial implements InterstitialAdapter {
  
  public static final String TAG = "TouTiaoInterstitial";
  
  /**
   * Holder idiom: the JVM creates INSTANCE once, the first time getInstance touches this class.
   */
  public static final class TouTiaoInterstitialHolder {
    public static final TouTiaoInterstitial INSTANCE = new TouTiaoInterstitial();
  }
  
  public static TouTiaoInterstitial getInstance() {
    return TouTiaoInterstitial.TouTiaoInterstitialHolder.INSTANCE;
  }
  
  /**
   * 广告原生控件
   */
  public TTNativeExpressAd ttNativeExpressAd;
  
  private TouTiaoInterstitial() {
  }
  
  @Override
  public void destroyInterstitial() {
    // Releases the held ad. The field is cleared in either case, so a second call does nothing.
    if (null != ttNativeExpressAd) {
      ttNativeExpressAd.destroy();
    }
    ttNativeExpressAd = null;
  }
  
  @Override
  public void showInterstitial(final Activity activity, String adUnitId, final InterstitialAdapter.InterstitialListener interstitialListener) {
    // Destroying first means the new request replaces any ad kept from the last call, whether or
    // not that ad was shown.
    destroyInterstitial();
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adUnitId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(300, 300)  //期望模板广告view的大小
            .build();
    TTAdManager ttAdManager = TTAdSdk.getAdManager();
    TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
    mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        LogUtil.e(TAG, "interstitial error。" + "code:" + code + "-msg:" + message);
        if (null != interstitialListener) {
          interstitialListener.onError(String.valueOf(code), message);
        }
      }
      
      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result counts as an error, so the caller always gets either onLoaded or onError.
        if (ads == null || ads.size() == 0) {
          if (null != interstitialListener) {
            interstitialListener.onError("无错误码", "头条插屏广告获取失败");
          }
          return;
        }
        LogUtil.e(TAG, "loaded");
        if (null != interstitialListener) {
          interstitialListener.onLoaded();
        }
        // Only the first returned ad is kept. Storing it on the shared object lets
        // destroyInterstitial release it later and lets onRenderSuccess show it.
        ttNativeExpressAd = ads.get(0);
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            LogUtil.e(TAG, "click");
            if (null != interstitialListener) {
              interstitialListener.onClick();
            }
          }
          
          //插屏广告消失的回调
          @Override
          public void onAdDismiss() {
            LogUtil.e(TAG, "close");
            if (null != interstitialListener) {
              interstitialListener.onClose();
            }
            
          }
          
          @Override
          public void onAdShow(View view, int type) {
            LogUtil.e(TAG, "show");
            if (null != interstitialListener) {
              interstitialListener.onShow();
            }
          }
          
          @Override
          public void onRenderFail(View view, String msg, int code) {
            LogUtil.e(TAG, "interstitial render fail." + "code:" + code + "-msg:" + msg);
            if (null != interstitialListener) {
              // Unlike the banner, the SDK's render code and message are passed on to the caller.
              interstitialListener.onError(String.valueOf(code), msg);
            }
          }
          
          @Override
          public void onRenderSuccess(View view, float width, float height) {
            LogUtil.e(TAG, "interstitial render success.");
            // A finishing activity gets no show call and the listener gets no callback, so the
            // caller sees onLoaded without onShow.
            if (!activity.isFinishing()) {
              ttNativeExpressAd.showInteractionExpressAd(activity);
            }
          }
        });
        ttNativeExpressAd.render();
      }
    });
  }
  
}
