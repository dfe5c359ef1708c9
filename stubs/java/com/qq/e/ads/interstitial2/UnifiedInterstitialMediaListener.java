/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
