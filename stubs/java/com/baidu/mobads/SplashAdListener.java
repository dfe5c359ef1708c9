/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.SplashAdListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onADLoaded();
}
