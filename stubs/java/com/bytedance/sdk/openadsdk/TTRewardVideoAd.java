/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTRewardVideoAd; the video plays to its end at once), which can't be had here: it loads no ad; it shows a plain view
 * and calls the listeners the adapter registers (an error when the code id is empty).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import stub.ads.AdStandInView;

public final class TTRewardVideoAd {

    private final AdStandInView view;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context) {
        view = new AdStandInView(context, "Pangle reward video", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        view.showOver(activity);
        listener.onAdShow();
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, "");
            }
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
