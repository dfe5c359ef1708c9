/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.rewardvideo.AbstractScreenVideoAd), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads.rewardvideo;

public abstract class AbstractScreenVideoAd {

    public static void setAppSid(String appSid) {
    }
}
