/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.AdViewListener), which can't be had here: it loads no ad; it shows a plain
 * view and calls the listener the adapter registers (an error when the ad id is empty).
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

    void onAdReady(AdView adView);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);
}
