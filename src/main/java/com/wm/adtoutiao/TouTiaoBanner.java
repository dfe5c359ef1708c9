/*
 * Loads one template banner ad for a given container and places it there. showBanner records the
 * container and measures it so the request can be sized in dp. The load callback keeps the first
 * ad, attaches its interaction listener and renders it. The render callback then adds the ad view
 * and an empty 60×60 close area in the top-right corner. destroyBanner is called both by outside
 * callers and by the close area. A null adContainer after it runs tells a late load callback to
 * drop its ad. Results reach the caller through the optional BannerListener.
 */
package com.wm.adtoutiao;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.util.LogUtil;

import java.util.List;

/**
 * 头条横幅广告管理实现
 */
public final class TouTiaoBanner implements BannerAdapter {
  
  public static final String TAG = "TouTiaoBanner";
  
  /**
   * 头条广告展示容器
   */
  public RelativeLayout adContainer;
  
  /**
   * 头条横幅广告
   */
  public TTNativeExpressAd bannerAd;

  @Override
  public boolean isCurrentAdContainer(BannerLayout adContainer) {
    // Compares the stored container with equals, so this returns false once destroyBanner has
    // cleared the field.
    return this.adContainer != null && this.adContainer.equals(adContainer);
  }
  
  @Override
  public void destroyBanner() {
    if (null != bannerAd) {
      // Releases the SDK ad first, then leaves the container empty, hidden and without padding.
      bannerAd.destroy();
    }
    if (null != adContainer) {
      adContainer.removeAllViews();
      adContainer.setVisibility(View.GONE);
      adContainer.setPadding(0, 0, 0, 0);
    }
    // Both fields are set to null whether or not they were set. The null container is the signal
    // the load callback checks.
    bannerAd = null;
    adContainer = null;
  }
  
  @Override
  public void showBanner(Activity activity, final BannerLayout adContainer, String adUnitId, final BannerAdapter.BannerListener bannerListener) {
    // 广告容器
    this.adContainer = adContainer;
    // 显示广告控件
    this.adContainer.setVisibility(View.VISIBLE);
    // 获取手机密度
    float density = activity.getResources().getDisplayMetrics().density;
    // Measuring with UNSPECIFIED specs gives the container's desired width, and dividing by
    // density turns pixels into dp. For example, 720 px at density 2.0 gives 360 dp.
    this.adContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // 计算宽度
    float adContainerWidth = adContainer.getMeasuredWidth() / density;
    // A zero measured width falls back to the screen width, also in dp; the height is 60.
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adUnitId) //广告位id
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(adContainerWidth == 0 ? activity.getResources().getDisplayMetrics().widthPixels / density : adContainerWidth, 60f) //期望模板广告view的大小
            .setImageAcceptedSize(640, 320)
            .build();
    TTAdManager ttAdManager = TTAdSdk.getAdManager();
    // A new TTAdNative bound to this activity is created for every request.
    TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        LogUtil.e(TAG, "类型-banner；错误码-" + code + "；错误信息-" + message);
        // Uses the captured parameter, not the field, so the container is still hidden after
        // destroyBanner has cleared the field.
        adContainer.setVisibility(View.GONE);
        if (null != bannerListener) {
          bannerListener.onError(String.valueOf(code), message);
        }
      }
      
      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
          LogUtil.e(TAG, "类型-banner；错误信息-未知错误，加载失败");
          adContainer.setVisibility(View.GONE);
          if (null != bannerListener) {
            bannerListener.onError("无错误码", "头条广告view获取失败");
          }
          return;
        }
        // Destroyed (page closed) before the load arrived: the late ad is released, not shown.
        if (null == TouTiaoBanner.this.adContainer) {
          ads.get(0).destroy();
          return;
        }
        LogUtil.e(TAG, "loaded");
        if (null != bannerListener) {
          // onLoaded fires before rendering, so a caller can get onLoaded followed by onError if
          // the render fails.
          bannerListener.onLoaded();
        }
        // Only the first returned ad is kept. Storing it in the field lets destroyBanner release
        // it.
        bannerAd = ads.get(0);
        bannerAd.setSlideIntervalTime(30 * 1000 * 4);// 设置轮播间隔 120s
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            LogUtil.e(TAG, "click");
            if (null != bannerListener) {
              bannerListener.onClick();
            }
          }
          
          @Override
          public void onAdShow(View view, int type) {
            LogUtil.e(TAG, "show");
            if (null != bannerListener) {
              bannerListener.onShow();
            }
          }
          
          @Override
          public void onRenderFail(View view, String msg, int code) {
            LogUtil.e(TAG, "类型-banner；错误码-" + code + ";错误信息-" + msg);
            // A render failure hides the container and reports a fixed message. The SDK's code and
            // message go only to the log.
            adContainer.setVisibility(View.GONE);
            if (null != bannerListener) {
              bannerListener.onError("无错误码", "头条广告渲染失败");
            }
          }
          
          @Override
          public void onRenderSuccess(View view, float width, float height) {
            RelativeLayout closeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(60, 60);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The ad view is added first and the close area second, so the close area sits on top
            // of the ad's top-right corner. Its 60 is in pixels, not dp.
            adContainer.addView(view);
            adContainer.addView(closeLayout, closeParams);
            closeLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Tracker.onClick(v);
                // Closing goes through destroyBanner, so the ad is released and the container
                // emptied before the listener receives onClose.
                destroyBanner();
                LogUtil.e(TAG, "close");
                if (null != bannerListener) {
                  bannerListener.onClose();
                }
              }
            });
          }
          
          @Override
          public void onAdDismiss() {
          }
        });
  
        //在渲染成功回调时展示广告
        bannerAd.render();
      }
    });
  }
  
}
