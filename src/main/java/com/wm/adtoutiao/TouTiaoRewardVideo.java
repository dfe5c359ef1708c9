/*
 * Preloads a reward video ad into a shared object and plays it on request. When the ad arrives, it
 * is stored and the caller gets onLoaded. A listener is then attached that maps the SDK's playback
 * events onto the caller's RewardVideoListener. showRewardVideo plays the stored ad and does
 * nothing if none has loaded, and destroyRewardVideo only drops the reference. The reward is
 * reported when the video completes, not from the SDK's reward-verify callback.
 */
package com.wm.adtoutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.util.LogUtil;

/**
 * 头条激励视频广告管理实现
 */
public final class TouTiaoRewardVideo implements RewardVideoAdapter {
  
  public static final String TAG = "TouTiaoRewardVideo";
  
  /**
   * Holder idiom: INSTANCE is created once, the first time getInstance touches this class.
   */
  public static final class TouTiaoRewardVideoHolder {
    public static final TouTiaoRewardVideo INSTANCE = new TouTiaoRewardVideo();
  }
  
  public static TouTiaoRewardVideo getInstance() {
    return TouTiaoRewardVideo.TouTiaoRewardVideoHolder.INSTANCE;
  }
  
  /**
   * 头条激励视频广告
   */
  public TTRewardVideoAd ttRewardVideoAd;
  
  private TouTiaoRewardVideo() {
  }
  
  @Override
  public void destroyRewardVideo() {
    // Only forgets the ad and calls no SDK release method. A later showRewardVideo is skipped
    // until another preload succeeds.
    ttRewardVideoAd = null;
  }
  
  @Override
  public void preloadRewardVideo(final Activity activity, String adUnitId, final RewardVideoListener rewardVideoListener) {
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adUnitId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(1080, 1920)  //期望模板广告view的大小
            .setUserID("")//用户id
            .setOrientation(1) //设置期望的视频播放方向
            .build();
    TTAdManager ttAdManager = TTAdSdk.getAdManager();
    TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
    // Each preload creates a new TTAdNative for this activity. If two preloads overlap, the field
    // holds whichever ad arrived last.
    mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        LogUtil.e(TAG, "类型-rewardVideo；错误码-" + code + "；错误信息-" + message);
        if (null != rewardVideoListener) {
          rewardVideoListener.onError(String.valueOf(code), message);
        }
      }
      
      @Override
      public void onRewardVideoCached() {
        LogUtil.e(TAG, "reward video has cached");
      }
      
      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The field is set before onLoaded, so a caller that calls showRewardVideo inside onLoaded
        // finds the ad.
        ttRewardVideoAd = ad;
        LogUtil.e(TAG, "loaded");
        if (null != rewardVideoListener) {
          rewardVideoListener.onLoaded();
        }
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
          @Override
          public void onAdShow() {

            LogUtil.e(TAG, "show");
            if (null != rewardVideoListener) {
              rewardVideoListener.onShow();
            }
          }
          
          @Override
          public void onAdVideoBarClick() {
            LogUtil.e(TAG, "click");
            if (null != rewardVideoListener) {
              rewardVideoListener.onClick();
            }
          }
          
          @Override
          public void onAdClose() {
            LogUtil.e(TAG, "close");
            if (null != rewardVideoListener) {
              rewardVideoListener.onClose();
            }
          }
          
          //视频播放完成回调
          @Override
          public void onVideoComplete() {
            LogUtil.e(TAG, "reward video play complete");
            if (null != rewardVideoListener) {
              // onReward is sent as soon as playback completes, whatever the verify callback later
              // reports.
              rewardVideoListener.onReward();
            }
          }
          
          @Override
          public void onVideoError() {
            LogUtil.e(TAG, "类型-rewardVideo；错误信息-未知错误，加载失败");
            if (null != rewardVideoListener) {
              rewardVideoListener.onError("无错误码", "未知错误，加载失败");
            }
          }
          
          //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
          @Override
          public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            LogUtil.e(TAG, "reward video play reward");
          }
          
          @Override
          public void onSkippedVideo() {
            // A skip is only logged and sends no onReward.
            LogUtil.e(TAG, "reward video has skipped");
          }
          
        });
      }
    });
  }
  
  @Override
  public void showRewardVideo(Activity activity) {
    if (null != ttRewardVideoAd) {
      ttRewardVideoAd.showRewardVideoAd(activity);
    }
  }
  
}
