/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.InterstitialAd), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

import stub.ads.AdStandInView;

public class InterstitialAd {

    private final String adId;
    private final AdStandInView view;
    private InterstitialAdListener listener;
    private boolean destroyed;

    public static void setAppSid(Context context, String appSid) {
    }

    public InterstitialAd(Context context, String adId) {
        this.adId = adId;
        view = new AdStandInView(context, "Baidu interstitial ad", true);
        final InterstitialAd ad = this;
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdStandInView.noId(adId)) {
                    listener.onAdFailed("no ad id");
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        view.showOver(activity);
        listener.onAdPresent();
    }

    public void destroy() {
        destroyed = true;
        view.dismiss();
    }
}
