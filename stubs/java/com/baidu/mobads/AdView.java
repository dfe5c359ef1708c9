/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.AdView, the banner view), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads;

import android.content.Context;

import org.json.JSONObject;

import stub.ads.AdStandInView;

public class AdView extends AdStandInView {

    private final String adId;
    private boolean destroyed;

    public static void setAppSid(Context context, String appSid) {
    }

    public AdView(Context context, String adId) {
        super(context, "Baidu banner ad", false);
        this.adId = adId;
    }

    /** The banner loads once its listener is set; the adapter adds the view to its container before the answer comes. */
    public void setListener(final AdViewListener listener) {
        final AdView adView = this;
        setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(new JSONObject());
            }
        }, null);
        later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (noId(adId)) {
                    listener.onAdFailed("no ad id");
                    return;
                }
                listener.onAdReady(adView);
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
