/*
 * Drives interstitial ads through one shared instance: showInterstitial looks up the first
 * configured ad for a channel, asks that platform's registered adapter to show it, and keeps the
 * adapter so destroyInterstitial can release it. The wrapping listener logs tracking events,
 * records show and click counts and times in AdLimitManager, and forwards each callback to the
 * caller's listener. On the first error it requests the first configured ad once more. A failure
 * after that retry, or one where no retry can start, is passed on to the caller.
 */
package com.wm.common.ad.interstitial;

import android.app.Activity;

import com.wm.common.ad.AdAdapter;
import com.wm.common.ad.AdConfigManager;
import com.wm.common.ad.AdConstant;
import com.wm.common.ad.AdLimitManager;
import com.wm.common.ad.AdManager;
import com.wm.common.ad.util.AdUtil;
import com.wm.common.ad.util.TrackUtil;
import com.wm.common.analysis.AnalysisManager;
import com.wm.common.bean.AdBean;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class Interstitial {

    /**
     * Tracking label read by listeners when they fire, so a later showInterstitial changes it for
     * pending ones.
     */
    public String source;

    private Interstitial() {
    }

    public static Interstitial getInstance() {
        return InterstitialHolder.INSTANCE;
    }

    public static final class InterstitialHolder {
        public static final Interstitial INSTANCE = new Interstitial();
    }

    /**
     * Adapter of the latest request, including a retry; destroyInterstitial releases it.
     */
    public AdAdapter targetManager;

    /**
     * 1 before the retry, 2 after it; each showInterstitial starts from 1 again.
     */
    public int currentTimeIndex = AdConstant.AD_TIME_FIRST;

    /**
     * Each call logs one ad_request, so a retry counts as a second request.
     */
    private InterstitialAdapter.InterstitialListener getInterstitialListener(final Activity activity, final String channel, final InterstitialAdapter.InterstitialListener interstitialListener, final AdBean adBean) {

        final String key = adBean.getPlatform() + "-" + adBean.getType();

        TrackUtil.trackInterstitial("ad_request", adBean.getPlatform(), source);

        return new InterstitialAdapter.InterstitialListener() {
            @Override
            public void onLoaded() {

                TrackUtil.trackInterstitial("ad_request_success", adBean.getPlatform(), source);

                if (interstitialListener != null)
                    interstitialListener.onLoaded();
            }

            @Override
            public void onShow() {

                TrackUtil.trackInterstitial("ad_show", adBean.getPlatform(), source);

                // Every onShow is logged and counted, with no once-per-ad flag and no over-limit
                // events, unlike the banner listener.
                try {
                    JSONObject param = new JSONObject();
                    param.put("key", key);
                    param.put("showTime", Calendar.getInstance().getTimeInMillis());
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("limit_show", param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AdLimitManager.getInstance().minusShowNum(key);
                AdLimitManager.getInstance().setLastShowTime(key);

                if (interstitialListener != null)
                    interstitialListener.onShow();
            }

            @Override
            public void onError(String errorCode, String message) {

                TrackUtil.trackInterstitial("ad_request_fail", adBean.getPlatform(), source);

                // Retry once on the first failure; report the error when there is nothing to retry
                // or after that
                if (currentTimeIndex == AdConstant.AD_TIME_FIRST) {
                    // Looks up the same first-slot config again, so the retry goes to the same
                    // platform and ad id.
                    final AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_FIRST);
                    if (config != null) {
                        final AdAdapter adManager = AdManager.adManagers.get(config.getPlatform());
                        if (adManager != null) {
                            targetManager = adManager;
                            // Set before the request so that the retry's own failure is reported
                            // rather than retried.
                            currentTimeIndex = AdConstant.AD_TIME_SECOND;
                            adManager.showInterstitial(activity, config.getAdId(), getInterstitialListener(activity, channel, interstitialListener, config));
                        }
                    }
                    // The index is still 1 only when no retry was started, for example when the
                    // config or adapter is missing.
                    if (currentTimeIndex == AdConstant.AD_TIME_FIRST && interstitialListener != null)
                        interstitialListener.onError(errorCode, message);
                } else if (currentTimeIndex == AdConstant.AD_TIME_SECOND) {
                    if (interstitialListener != null)
                        interstitialListener.onError(errorCode, message);
                }
            }

            @Override
            public void onClick() {

                TrackUtil.trackInterstitial("ad_clicked", adBean.getPlatform(), source);

                // Each click is logged and both click counters are updated before the caller is
                // told.
                try {
                    JSONObject param = new JSONObject();
                    param.put("key", key);
                    param.put("clickTime", Calendar.getInstance().getTimeInMillis());
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("limit_click", param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AdLimitManager.getInstance().minusClickNum(key);
                AdLimitManager.getInstance().setLastClickTime(key);

                if (interstitialListener != null)
                    interstitialListener.onClick();
            }

            @Override
            public void onClose() {

                TrackUtil.trackInterstitial("ad_close", adBean.getPlatform(), source);

                if (interstitialListener != null)
                    interstitialListener.onClose();
            }
        };
    }

    /**
     * VIP users get no ad and no callbacks, though the source is still stored. A missing config or
     * adapter also ends the call with no callback.
     */
    public void showInterstitial(Activity activity, String channel, InterstitialAdapter.InterstitialListener interstitialListener, String source) {
        this.source = source;
        if (AdUtil.isVip()) {
            return;
        }
        currentTimeIndex = AdConstant.AD_TIME_FIRST;
        AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_FIRST);
        if (config != null) {
            AdAdapter adManager = AdManager.adManagers.get(config.getPlatform());
            if (adManager != null) {
                targetManager = adManager;
                adManager.showInterstitial(activity, config.getAdId(), getInterstitialListener(activity, channel, interstitialListener, config));
            }
        }
    }

    /**
     * Clearing targetManager afterwards makes a second call do nothing.
     */
    public void destroyInterstitial() {
        if (targetManager != null) {
            targetManager.destroyInterstitial();
        }
        targetManager = null;
    }

}
