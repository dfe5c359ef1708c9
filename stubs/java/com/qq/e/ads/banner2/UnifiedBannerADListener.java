/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.banner2.UnifiedBannerADListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADClicked();

    void onADCloseOverlay();
}
