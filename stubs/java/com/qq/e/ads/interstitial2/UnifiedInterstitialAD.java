/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.interstitial2.UnifiedInterstitialAD; its ads are pictures, not videos), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import stub.ads.AdStandInView;

public class UnifiedInterstitialAD {

    /** The pattern type of a picture ad (2 is a video). */
    private static final int PATTERN_IMAGE = 1;

    private final Activity activity;
    private final String placementId;
    private final UnifiedInterstitialADListener listener;
    private final AdStandInView view;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String placementId, final UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
        view = new AdStandInView(activity, "Tencent interstitial ad", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    public void setVideoPlayPolicy(int policy) {
    }

    /** Picture ads play no video, so the media listener hears nothing. */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void loadAD() {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdStandInView.noId(placementId)) {
                    listener.onNoAD(new AdError(5004, "no placement id"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        view.showOver(activity);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
        view.dismiss();
    }
}
