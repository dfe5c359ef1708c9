/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.splash.SplashAD), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import stub.ads.AdStandInView;

public class SplashAD {

    private final String placementId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final AdStandInView view;

    public SplashAD(Activity activity, String placementId, final SplashADListener listener, int fetchDelay) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        view = new AdStandInView(activity, "Tencent splash ad", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(placementId)) {
                    listener.onNoAD(new AdError(5004, "no placement id"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + fetchDelay);
                view.showIn(container);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(fetchDelay);
            }
        });
    }
}
