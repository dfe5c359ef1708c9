/*
 * Loads and later shows Tencent reward video ads through a single process-wide instance.
 * preloadRewardVideo builds a new ad whose listener is bound to the caller's RewardVideoListener
 * and starts loading it. showRewardVideo plays the stored ad only if it has not been shown yet and
 * is not close to expiry. The SDK listener logs every event and forwards click, close, show, error
 * and load. The caller's onReward is driven by video completion, while the SDK's own onReward is
 * only logged. destroyRewardVideo just forgets the stored ad.
 */
package com.wm.adtencent;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.util.LogUtil;

public final class TencentRewardVideo implements RewardVideoAdapter {

    public static final String TAG = TencentRewardVideo.class.getSimpleName();

    /**
     * Replaced on each preload; null before the first preload and after destroyRewardVideo.
     */
    public RewardVideoAD rewardVideoAD;

    private TencentRewardVideo() {
    }

    public static TencentRewardVideo getInstance() {
        // Holder class initialization creates the one instance lazily on the first call.
        return TencentRewardVideo.TencentRewardVideoHolder.INSTANCE;
    }

    /**
     * 缓存激励视频广告
     *
     * @param activity
     * @param placementId
     * @param rewardVideoListener
     */
    @Override
    public void preloadRewardVideo(Activity activity, String placementId, RewardVideoAdapter.RewardVideoListener rewardVideoListener) {
        // Each call replaces the stored ad, so only the latest preload can be shown.
        rewardVideoAD = new RewardVideoAD(activity, placementId, new RewardVideoADListener() {
            @Override
            public void onADExpose() {
                LogUtil.e(TAG, "reward video has expose");
            }

            @Override
            public void onReward() {
                LogUtil.e(TAG, "reward video play reward");
            }

            @Override
            public void onADClick() {
                LogUtil.e(TAG, "click");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtil.e(TAG, "reward video play complete");
                // The caller's reward is granted when playback completes; the SDK's onReward
                // callback above forwards nothing.
                if (rewardVideoListener != null) {
                    rewardVideoListener.onReward();
                }
            }

            @Override
            public void onADClose() {
                LogUtil.e(TAG, "close");
                if (rewardVideoListener != null) {
                    // Closing is forwarded whether or not the video finished, so a close without
                    // an earlier onReward means no reward was granted.
                    rewardVideoListener.onClose();
                }
            }

            @Override
            public void onADShow() {
                LogUtil.e(TAG, "show");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onShow();
                }
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.e(TAG, "类型-rewardVideo；错误码-" + adError.getErrorCode() + "；错误信息-" + adError.getErrorMsg());
                if (rewardVideoListener != null) {
                    rewardVideoListener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoad() {
                LogUtil.e(TAG, "loaded");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.e(TAG, "reward video has cached");
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * 显示激励广告
     *
     * @param activity
     */
    @Override
    public void showRewardVideo(Activity activity) {
        // hasShown stops a second showAD on the same ad, so showing again needs a new preload.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            long delta = 1000;//给广告过期时间加个buffer，单位ms
            // Example: with an expire timestamp of 60000 and a delta of 1000, the cutoff is 59000.
            // A call at elapsed time 58500 shows the ad; one at 59200 does nothing and sends no
            // listener callback.
            if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                //广告展示未超过时效，避免展示过期广告
                rewardVideoAD.showAD();
            }
        }
    }

    /**
     * 销毁激励广告
     */
    @Override
    public void destroyRewardVideo() {
        // No SDK call is made here; the ad object is only dereferenced.
        rewardVideoAD = null;
    }

    public static final class TencentRewardVideoHolder {
        public static final TencentRewardVideo INSTANCE = new TencentRewardVideo();
    }

}
