/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.rewardvideo.RewardVideoAd; the video plays to its end at once), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import stub.ads.AdStandInView;

public class RewardVideoAd extends AbstractScreenVideoAd {

    private final Context context;
    private final String adId;
    private final RewardVideoAdListener listener;
    private final AdStandInView view;

    public RewardVideoAd(Context context, String adId, final RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
        view = new AdStandInView(context, "Baidu reward video", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose(1f);
            }
        });
    }

    public void load() {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(adId)) {
                    listener.onAdFailed("no ad id");
                } else {
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public void show() {
        view.showOver((Activity) context);
        listener.onAdShow();
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                listener.playCompletion();
            }
        });
    }

    public interface RewardVideoAdListener {

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
