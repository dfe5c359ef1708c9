/*
 * Sends one ad event to four analytics services with the same ad_type, ad_platform and
 * ad_clicked_source values. The shorter methods fix the ad type or leave the click source null.
 */
package com.wm.common.ad.util;

import android.os.Bundle;

import com.wm.common.CommonConfig;
import com.wm.common.analysis.AnalysisManager;

import java.util.HashMap;

public final class TrackUtil {

    /**
     * Fans one event out, in order, to Baidu, TalkingData, Firebase and Huawei through
     * AnalysisManager; each service gets its own container of the three values.
     */
    public static void track(String eventName, String adType, String adPlatform, String adClickedSource) {

        // The capacity matches the three keys put.
        HashMap<String, String> baiduParams = new HashMap<>(3);
        try {
            baiduParams.put("ad_type", adType);
            baiduParams.put("ad_platform", adPlatform);
            baiduParams.put("ad_clicked_source", adClickedSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // eventName is passed twice, with a count of 1.
        AnalysisManager.getInstance().onBaiduAnalysisEvent(CommonConfig.getInstance().getContext(), eventName, eventName, 1, baiduParams);

        HashMap<String, Object> talkingDataParams = new HashMap<>(3);
        try {
            talkingDataParams.put("ad_type", adType);
            talkingDataParams.put("ad_platform", adPlatform);
            talkingDataParams.put("ad_clicked_source", adClickedSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second argument is null; the parameters travel in the map.
        AnalysisManager.getInstance().onTalkingdataAnalysisEvent(eventName, null, talkingDataParams);

        // The same Bundle is used for both Firebase and Huawei.
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        bundle.putString("ad_platform", adPlatform);
        bundle.putString("ad_clicked_source", adClickedSource);

        AnalysisManager.getInstance().logFirebaseEvent(eventName, bundle);
        AnalysisManager.getInstance().onHuaweiEvent(eventName, bundle);
    }

    public static void track(String eventName, String adType, String adPlatform) {

        // No click source, so that value is null in all containers.
        track(eventName, adType, adPlatform, null);
    }

    public static void trackBanner(String eventName, String adPlatform, String adClickedSource) {

        track(eventName, "banner", adPlatform, adClickedSource);
    }

    public static void trackInterstitial(String eventName, String adPlatform, String adClickedSource) {

        track(eventName, "interstitial", adPlatform, adClickedSource);
    }

    public static void trackRewardVideo(String eventName, String adPlatform, String adClickedSource) {

        track(eventName, "reward_video", adPlatform, adClickedSource);
    }

    /**
     * Splash events carry the ad type "splash" and no click source.
     */
    public static void trackSplash(String eventName, String adPlatform) {

        track(eventName, "splash", adPlatform);
    }


}
