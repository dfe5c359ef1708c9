/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.splash.SplashADListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onNoAD(AdError error);

    void onADDismissed();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADPresent();

    void onADClicked();

    void onADLoaded(long expireTimestamp);
}
