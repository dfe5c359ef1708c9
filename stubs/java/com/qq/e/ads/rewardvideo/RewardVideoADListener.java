/*
 * Stand-in for the Tencent GDT SDK (com.qq.e.ads.rewardvideo.RewardVideoADListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the placement id is empty).
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onADShow();

    void onError(AdError error);

    void onADLoad();

    void onVideoCached();
}
