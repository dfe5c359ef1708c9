/*
 * Keeps one process-wide splash ad session and routes it through a platform adapter. preloadSplash
 * picks the first-slot AdBean for a scene, looks its platform up in AdManager.adManagers and asks
 * that adapter to preload with a listener wrapped by getSplashListener. showSplash later hands a
 * SplashLayout to the same adapter. The wrapper tracks every callback and updates show and click
 * limit counters. On a first-slot error it switches adBean, targetAdManager and currentTimeIndex
 * to the second-slot config and retries, showing that ad at once if a container was already given.
 * showSplash depends on a prior preloadSplash having set targetAdManager, and destroySplash
 * releases the adapter and empties the container.
 */
package com.wm.common.ad.splash;

import android.app.Activity;

import com.wm.common.CommonConfig;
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

public final class Splash {

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which happens on
     * the first getInstance call, and the JVM runs that initialization only once.
     */
    public static final class SplashHolder {
        public final static Splash INSTANCE = new Splash();
    }

    public static Splash getInstance() {
        return SplashHolder.INSTANCE;
    }

    private Splash() {
    }

    /**
     * Container passed to the last showSplash; the error fallback reuses it to show the
     * second-slot ad, and destroySplash empties and clears it.
     */
    public SplashLayout adContainer;
    /**
     * Adapter for the slot currently in use; null until preloadSplash finds an adapter for the
     * config's platform, and null again after destroySplash.
     */
    public AdAdapter targetAdManager;
    /**
     * Config of the slot currently in use; showSplash hands it to the container so its touch gate
     * can check click limits.
     */
    public AdBean adBean;
    /**
     * Caller's listener as stored by preloadSplash. Only showSplash's no-adapter path reads this
     * field, because each wrapper keeps the listener it was built with.
     */
    public SplashAdapter.SplashListener splashListener;

    /**
     * Which config slot is being tried: 1 for the first request, 2 after switching to the
     * fallback; each preloadSplash starts from 1 again.
     */
    public int currentTimeIndex = AdConstant.AD_TIME_FIRST;

    /**
     * Wraps the caller's listener for one AdBean. Every callback is tracked with the bean's
     * platform before it is forwarded, and show and click also update the limits kept under key.
     */
    private SplashAdapter.SplashListener getSplashListener(final Activity activity, final String currentScene, final SplashAdapter.SplashListener splashListener, final AdBean adBean) {

        // The limit key is platform and type joined by a dash, so platform "p" and type "t" give
        // "p-t"; SplashLayout builds the same key.
        final String key = adBean.getPlatform() + "-" + adBean.getType();

        // Counted as a request each time a wrapper is built, which means for every preload,
        // including the fallback.
        TrackUtil.trackSplash("ad_request", adBean.getPlatform());

        return new SplashAdapter.SplashListener() {
            @Override
            public void onLoaded() {

                TrackUtil.trackSplash("ad_request_success", adBean.getPlatform());

                if (splashListener != null) {
                    splashListener.onLoaded();
                }
            }

            @Override
            public void onShow() {

                TrackUtil.trackSplash("ad_show", adBean.getPlatform());

                long lastShowTime = AdLimitManager.getInstance().getLastShowTime(key);
                // The frequency is in seconds and is scaled to milliseconds below, so 1.5 gives
                // 1500 ms. Zero or a negative value falls back to the default limit for the key.
                double showFrequency = adBean.getShowFrequency();
                if (showFrequency <= 0) {
                    showFrequency = AdLimitManager.getInstance().getDefaultShowFrequencyLimit(key);
                }
                showFrequency = showFrequency * 1000;
                long showFrequencyLong = (long) showFrequency;
                // The count and interval checks only emit analytics events; the show still
                // proceeds, is still counted and is still forwarded.
                if (AdLimitManager.getInstance().getSurplusShowNum(key) == 0 && AdLimitManager.getInstance().isEnableLimit(key)) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-show-limit");
                    AnalysisManager.getInstance().onBaiduAnalysisEvent(CommonConfig.getInstance().getContext(), "over-" + key + "-show-limit", "");
                    AnalysisManager.getInstance().onTalkingdataAnalysisEvent("over-" + key + "-show-limit");

                    AnalysisManager.getInstance().onHuaweiEvent("over-" + key + "-show-limit", null);
                    AnalysisManager.getInstance().logFirebaseEvent("over-" + key + "-show-limit", null);
                }
                // Example: with a 1500 ms interval, a show 1000 ms after the last one gives 1000 <
                // 1500 and logs the interval event.
                if (Calendar.getInstance().getTimeInMillis() - lastShowTime < showFrequencyLong) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-show-f-limit");
                    AnalysisManager.getInstance().onBaiduAnalysisEvent(CommonConfig.getInstance().getContext(), "over-" + key + "-show-f-limit", "");
                    AnalysisManager.getInstance().onTalkingdataAnalysisEvent("over-" + key + "-show-f-limit");

                    AnalysisManager.getInstance().onHuaweiEvent("over-" + key + "-show-f-limit", null);
                    AnalysisManager.getInstance().logFirebaseEvent("over-" + key + "-show-f-limit", null);
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", key);
                    jsonObject.put("showTime", Calendar.getInstance().getTimeInMillis());
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("limit_show", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The counter and timestamp are updated after the checks, so the checks always
                // compare against the previous show.
                AdLimitManager.getInstance().minusShowNum(key);
                AdLimitManager.getInstance().setLastShowTime(key);

                if (splashListener != null) {
                    splashListener.onShow();
                }
            }

            @Override
            public void onClick() {

                TrackUtil.trackSplash("ad_clicked", adBean.getPlatform());

                // Same pattern as onShow: log reaching zero remaining clicks or clicking within
                // the interval, then record this click and forward it.
                if (AdLimitManager.getInstance().getSurplusClickNum(key) == 0 && AdLimitManager.getInstance().isEnableLimit(key)) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-click-limit");
                    AnalysisManager.getInstance().onBaiduAnalysisEvent(CommonConfig.getInstance().getContext(), "over-" + key + "-click-limit", "");
                    AnalysisManager.getInstance().onTalkingdataAnalysisEvent("over-" + key + "-click-limit");

                    AnalysisManager.getInstance().onHuaweiEvent("over-" + key + "-click-limit", null);
                    AnalysisManager.getInstance().logFirebaseEvent("over-" + key + "-click-limit", null);
                }
                long lastClickTime = AdLimitManager.getInstance().getLastClickTime(key);
                double clickFrequency = adBean.getClickFrequency();
                if (clickFrequency <= 0) {
                    clickFrequency = AdLimitManager.getInstance().getDefaultClickFrequencyLimit(key);
                }
                clickFrequency = clickFrequency * 1000;
                long clickFrequencyLong = (long) clickFrequency;
                if (Calendar.getInstance().getTimeInMillis() - lastClickTime < clickFrequencyLong) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-click-f-limit");
                    AnalysisManager.getInstance().onBaiduAnalysisEvent(CommonConfig.getInstance().getContext(), "over-" + key + "-click-f-limit", "");
                    AnalysisManager.getInstance().onTalkingdataAnalysisEvent("over-" + key + "-click-f-limit");

                    AnalysisManager.getInstance().onHuaweiEvent("over-" + key + "-click-f-limit", null);
                    AnalysisManager.getInstance().logFirebaseEvent("over-" + key + "-click-f-limit", null);
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", key);
                    jsonObject.put("clickTime", Calendar.getInstance().getTimeInMillis());
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("limit_click", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdLimitManager.getInstance().minusClickNum(key);
                AdLimitManager.getInstance().setLastClickTime(key);
                if (splashListener != null) {
                    splashListener.onClick();
                }
            }

            @Override
            public void onClose() {

                TrackUtil.trackSplash("ad_close", adBean.getPlatform());

                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onError(String code, String message) {

                TrackUtil.trackSplash("ad_request_fail", adBean.getPlatform());

                // A first-slot failure reaches the caller's onError only if there is no second
                // config or no adapter for its platform; targetAdManager then stays on the failed
                // first adapter.
                if (currentTimeIndex == AdConstant.AD_TIME_FIRST) {
                    // The fallback wrapper gets the same scene and caller listener.
                    // currentTimeIndex is 2 by the time it reports, so its own failure goes
                    // straight to the caller.
                    AdBean newAdBean = AdConfigManager.getConfig(currentScene, AdConstant.AD_TIME_SECOND);
                    if (newAdBean != null) {
                        AdAdapter secondAdManager = AdManager.adManagers.get(newAdBean.getPlatform());
                        if (secondAdManager != null) {
                            // Qualified because the parameter adBean shadows the field.
                            Splash.this.adBean = newAdBean;
                            targetAdManager = secondAdManager;
                            currentTimeIndex = AdConstant.AD_TIME_SECOND;
                            secondAdManager.preloadSplash(activity, newAdBean.getAdId(), getSplashListener(activity, currentScene, splashListener, newAdBean));
                            // The adapters fetch only when shown, so a failure after showSplash
                            // shows the fallback in the container it was given.
                            if (adContainer != null) {
                                showSplash(adContainer);
                            }
                        }
                    }
                    // Re-checked because a successful switch above sets the index to 2, and that
                    // suppresses this first error.
                    if (currentTimeIndex == AdConstant.AD_TIME_FIRST && splashListener != null) {
                        splashListener.onError(code, message);
                    }
                } else if (currentTimeIndex == AdConstant.AD_TIME_SECOND) {
                    if (splashListener != null) {
                        splashListener.onError(code, message);
                    }
                }
            }
        };
    }

    /**
     * Releases the adapter and the container's views. adBean and currentTimeIndex keep their
     * values until the next preloadSplash.
     */
    public void destroySplash() {
        if (targetAdManager != null) {
            targetAdManager.destroySplash();
            targetAdManager = null;
        }
        splashListener = null;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer = null;
    }

    public void preloadSplash(Activity activity, String currentScene, SplashAdapter.SplashListener splashListener) {
        // Stored before the VIP check, so the listener is set even when VIP users get no request
        // and no callback.
        this.splashListener = splashListener;

        if (AdUtil.isVip()) {
            return;
        }

        // Reset so that this round's first failure is handled as a first-slot failure, even after
        // an earlier fallback.
        currentTimeIndex = AdConstant.AD_TIME_FIRST;
        AdBean adBean = AdConfigManager.getConfig(currentScene, AdConstant.AD_TIME_FIRST);
        if (adBean != null) {
            AdAdapter firstAdManager = AdManager.adManagers.get(adBean.getPlatform());
            if (firstAdManager != null) {
                this.adBean = adBean;
                targetAdManager = firstAdManager;
                firstAdManager.preloadSplash(activity, adBean.getAdId(), getSplashListener(activity, currentScene, splashListener, adBean));
            }
        }
    }

    /**
     * Shows with the adapter chosen by the last preload. Without one, the caller's listener gets
     * an error with an empty code and a fixed message.
     */
    public void showSplash(SplashLayout adContainer) {
        if (targetAdManager != null) {
            // Stored before the adapter call so that a failure during the show can put the
            // fallback into the same container.
            this.adContainer = adContainer;
            adContainer.setAdBean(adBean);
            targetAdManager.showSplash(adContainer);
        } else {
            if (splashListener != null) {
                splashListener.onError("", "无开屏可展示");
            }
        }
    }
}
