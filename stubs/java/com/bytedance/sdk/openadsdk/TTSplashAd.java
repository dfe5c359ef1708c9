/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTSplashAd), which can't be had here: it loads no ad; it shows a plain view
 * and calls the listeners the adapter registers (an error when the code id is empty).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ads.AdStandInView;

public final class TTSplashAd {

    private static final int INTERACTION_BROWSER = 2;

    private final AdStandInView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new AdStandInView(context, "Pangle splash ad", true);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, INTERACTION_BROWSER);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdSkip();
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** The splash counts as shown once the app has put its view in place. */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    listener.onAdShow(view, INTERACTION_BROWSER);
                }
            }
        });
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
