/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.banner2.UnifiedBannerView), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import stub.ads.AdStandInView;

public class UnifiedBannerView extends AdStandInView {

    private final String placementId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String placementId, final UnifiedBannerADListener listener) {
        super(activity, "Tencent banner ad", true);
        this.placementId = placementId;
        this.listener = listener;
        setActions(new Runnable() {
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

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (noId(placementId)) {
                    listener.onNoAD(new AdError(5004, "no placement id"));
                    return;
                }
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
