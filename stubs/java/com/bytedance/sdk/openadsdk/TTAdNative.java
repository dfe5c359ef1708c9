/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdNative, the loader), which can't be had here: it loads no ad; it shows a plain view
 * and calls the listeners the adapter registers (an error when the code id is empty).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stub.ads.AdStandInView;

public final class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, true);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener, final boolean interaction) {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(adSlot.codeId)) {
                    listener.onError(40006, "no code id");
                    return;
                }
                List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, interaction));
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(adSlot.codeId)) {
                    listener.onError(40006, "no code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(context));
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * The timeout is ignored and onTimeout is never called here, unlike the real SDK, which gives
     * up waiting for the splash once the timeout passes.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        AdStandInView.later(new Runnable() {
            @Override
            public void run() {
                if (AdStandInView.noId(adSlot.codeId)) {
                    listener.onError(40006, "no code id");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
