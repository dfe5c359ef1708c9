/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTNativeExpressAd, a banner or an interstitial), which can't be had here: it loads no ad; it shows a plain view
 * and calls the listeners the adapter registers (an error when the code id is empty).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.ads.AdStandInView;

public final class TTNativeExpressAd {

    /** The interaction type of an ad that opens a page in the app. */
    private static final int INTERACTION_BROWSER = 2;

    private final boolean interaction;
    private final AdStandInView view;
    private AdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, boolean interaction) {
        this.interaction = interaction;
        // A banner has no close button of its own: the adapter lays one over it.
        view = new AdStandInView(context, interaction ? "Pangle interstitial ad" : "Pangle banner ad", interaction);
        view.setActions(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, INTERACTION_BROWSER);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        });
    }

    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A rendered banner is shown once the adapter has put its view in place. */
    public void render() {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                listener.onRenderSuccess(view, 0, 0);
                if (!interaction) {
                    AdStandInView.later(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed && view.getParent() != null) {
                                listener.onAdShow(view, INTERACTION_BROWSER);
                            }
                        }
                    });
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        view.showOver(activity);
        listener.onAdShow(view, INTERACTION_BROWSER);
    }

    public void destroy() {
        destroyed = true;
        if (interaction) {
            view.dismiss();
        }
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }
}
