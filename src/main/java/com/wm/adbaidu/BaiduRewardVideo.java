/*
 * Preloads and later plays a Baidu rewarded video through one shared instance. preloadRewardVideo
 * builds the SDK ad with a listener that maps its events to the common RewardVideoListener, then
 * starts loading. showRewardVideo plays whatever ad that call stored, and destroyRewardVideo just
 * forgets it.
 */
package com.wm.adbaidu;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.util.LogUtil;

/**
 * Description: 百度激励广告
 */
public final class BaiduRewardVideo implements RewardVideoAdapter {
    public static final String TAG = "BaiduRewardVideo";
    public RewardVideoAd rewardVideoAd;

    //私有化构造方法
    private BaiduRewardVideo() {
    }

    //通过内部类实现单例模式
    public static final class BaiduRewardVideoHolder {
        /**
         * Created once, lazily, when getInstance first causes the holder class to be initialized.
         */
        public static final BaiduRewardVideo INSTANCE = new BaiduRewardVideo();
    }

    /**
     * 获取激励广告实例
     *
     * @return 激励广告实例
     */
    public static BaiduRewardVideo getInstance() {
        return BaiduRewardVideo.BaiduRewardVideoHolder.INSTANCE;
    }

    /**
     * 预加载激励广告
     *  @param activity             Activity
     * @param adId                 广告id
     * @param rewardVideoListener 激励广告监听
     */
    @Override
    public void preloadRewardVideo(final Activity activity, String adId, final RewardVideoListener rewardVideoListener) {
        // Each preload replaces the stored ad without destroying the previous one; the trailing
        // true is passed through to the SDK as given.
        rewardVideoAd = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.e(TAG, "show");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onShow();
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.e(TAG, "click");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onClick();
                }
            }

            // Finishing playback is what grants the reward, mapped to onReward.
            @Override
            public void playCompletion() {
                LogUtil.e(TAG, "reward");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onReward();
                }
            }

            // The play progress value is not forwarded; the listener only learns that the ad
            // closed.
            @Override
            public void onAdClose(float playProgress) {
                LogUtil.e(TAG, "close");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.e(TAG, "error-" + reason);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onError("", reason);
                }
            }

            // Loaded is reported once the video file has downloaded, not when the ad data first
            // arrives.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.e(TAG, "loaded");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.e(TAG, "error-video load fail");
                if (rewardVideoListener != null) {
                    // The SDK gives no reason here, so a fixed message with an empty code is sent.
                    rewardVideoListener.onError("", "video load fail");
                }
            }
        }, true);
        rewardVideoAd.load();
    }

    /**
     * 展示激励广告
     *
     * @param activity Activity
     */
    @Override
    public void showRewardVideo(Activity activity) {
        // Does nothing when no preload has run or after destroy.
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    /**
     * 销毁激励广告
     */
    @Override
    public void destroyRewardVideo() {
        // Only the reference is dropped, with no SDK release call; a later show does nothing until
        // the next preload.
        rewardVideoAd = null;
    }
}
