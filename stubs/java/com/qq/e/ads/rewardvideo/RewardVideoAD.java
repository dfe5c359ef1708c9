/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.rewardvideo.RewardVideoAD; the video plays to its end at once), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import stub.ads.AdStandInView;

public class RewardVideoAD {

    /** A loaded video may be shown for half an hour. */
    private static final long VALID_MS = 30 * 60 * 1000;

    private final Context context;
    private final String placementId;
    private final RewardVideoADListener listener;
    private final AdStandInView view;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String placementId, final RewardVideoADListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        view = new AdStandInView(context, "Tencent reward video", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
    }

    public void loadAD() {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(placementId)) {
                    listener.onError(new AdError(5004, "no placement id"));
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Compared with SystemClock.elapsedRealtime(); 0 before the video is loaded. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        view.showOver((Activity) context);
        listener.onADShow();
        listener.onADExpose();
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onVideoComplete();
            }
        });
    }
}
