package com.wm.common.ad.rewardvideo;

import android.app.Activity;

/**
 * Contract for a platform that can preload a reward video and show it later.
 */
public interface RewardVideoAdapter {

    void preloadRewardVideo(Activity activity, String adId, RewardVideoListener rewardVideoListener);

    void showRewardVideo(Activity activity);

    void destroyRewardVideo();

    /**
     * Lifecycle callbacks an adapter reports for a reward video.
     */
    interface RewardVideoListener {

        void onLoaded();

        void onShow();

        void onClick();

        void onReward();

        void onClose();

        void onError(String errorCode, String message);
    }
}
