/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.SplashAd), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

import stub.ads.AdStandInView;

public class SplashAd {

    private final AdStandInView view;
    private boolean destroyed;

    public static void setAppSid(Context context, String appSid) {
    }

    /** Creating the ad requests it into the container at once. */
    public SplashAd(Context context, final ViewGroup container, final SplashAdListener listener, final String adId,
                    boolean canClick, RequestParameters parameters, int timeout) {
        view = new AdStandInView(context, "Baidu splash ad", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdStandInView.noId(adId)) {
                    listener.onAdFailed("no ad id");
                    return;
                }
                listener.onADLoaded();
                view.showIn(container);
                listener.onAdPresent();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        view.dismiss();
    }
}
