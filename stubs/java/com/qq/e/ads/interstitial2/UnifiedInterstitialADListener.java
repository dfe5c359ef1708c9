/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.interstitial2.UnifiedInterstitialADListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
