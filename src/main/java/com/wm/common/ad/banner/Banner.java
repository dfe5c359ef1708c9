/*
 * Drives banner ads through one shared instance: showBanner clears the container of any earlier
 * banner, looks up the first configured ad for a channel, and hands it to the adapter registered
 * for that ad's platform along with a wrapping listener. That listener logs tracking events,
 * records show and click counts and times in AdLimitManager, and sets the container's top padding.
 * On the first error it falls back once to the second configured ad, and it forwards each callback
 * to the caller's listener. The fallback index and the once-per-banner show flag live on the
 * instance, are shared by every listener it creates, and are reset by each showBanner.
 */
package com.wm.common.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class Banner {

    /**
     * Tracking label from the latest showBanner call; listeners read it when they fire, not when
     * they are built, so a later call changes it for listeners still pending.
     */
    public String source;

    private Banner() {
    }

    /**
     * Holder-class idiom: INSTANCE is created when BannerHolder is first used, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static Banner getInstance() {
        return BannerHolder.INSTANCE;
    }

    public static final class BannerHolder {
        public static final Banner INSTANCE = new Banner();
    }

    /**
     * Top padding in dp applied on each show; it persists between calls, so the overload without
     * it reuses the last value given.
     */
    public float containerPaddingTop = 8.0F;

    /**
     * Stores the padding before delegating, since the listener reads this field only when onShow
     * fires.
     */
    public void showBanner(Activity activity, String channel, final BannerLayout adContainer, float containerPaddingTop, BannerAdapter.BannerListener messageListener, String source) {
        this.containerPaddingTop = containerPaddingTop;
        showBanner(activity, channel, adContainer, messageListener, source);
    }

    /**
     * Set on the first onShow of a banner and cleared by each showBanner, so each banner's show
     * count and show time are recorded once.
     */
    public boolean isShow;

    /**
     * 1 while the first configured ad is being tried, 2 once the fallback ad has been requested;
     * each showBanner starts from 1 again.
     */
    public int currentTimeIndex = AdConstant.AD_TIME_FIRST;

    /**
     * Builds the wrapper for one ad and logs its request at once, so every call, the fallback's
     * included, counts as one ad_request. The key platform-type names this ad's counters in
     * AdLimitManager; platform p and type t give p-t.
     */
    private BannerAdapter.BannerListener getBannerListener(Activity activity, final String channel, final BannerLayout adContainer, final BannerAdapter.BannerListener messageListener, final AdBean adBean) {
        final String key = adBean.getPlatform() + "-" + adBean.getType();

        TrackUtil.trackBanner("ad_request", adBean.getPlatform(), source);

        return new BannerAdapter.BannerListener() {
            @Override
            public void onLoaded() {

                TrackUtil.trackBanner("ad_request_success", adBean.getPlatform(), source);

                if (messageListener != null)
                    messageListener.onLoaded();
            }

            @Override
            public void onShow() {

                TrackUtil.trackBanner("ad_show", adBean.getPlatform(), source);

                if (!isShow) {
                    isShow = true;

                    // Checked before minusShowNum below, so zero means the allowance was used up
                    // before this show; the event is only logged and the show still goes on.
                    if (AdLimitManager.getInstance().getSurplusShowNum(key) == 0 && AdLimitManager.getInstance().isEnableLimit(key)) {
                        AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-show-limit");
                    }

                    long time = AdLimitManager.getInstance().getLastShowTime(key);
                    // Minimum gap in ms: the configured frequency in seconds times 1000, or the
                    // limit manager's default when that is zero or negative. For example, 30 gives
                    // 30000 ms, and a previous show 12 s ago gives 12000 < 30000, which logs the
                    // frequency event.
                    long frequencyLimit = (long) ((adBean.getShowFrequency() <= 0.0 ? AdLimitManager.getInstance().getDefaultShowFrequencyLimit(key) : adBean.getShowFrequency()) * 1000.0);
                    if (Calendar.getInstance().getTimeInMillis() - time < frequencyLimit) {
                        AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-show-f-limit");
                    }

                    try {
                        JSONObject param = new JSONObject();
                        param.put("key", key);
                        param.put("showTime", Calendar.getInstance().getTimeInMillis());
                        AnalysisManager.getInstance().onDatarangersAnalysisEvent("limit_show", param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Counters are updated only after the checks above, so those checks compare
                    // against the previous show.
                    AdLimitManager.getInstance().minusShowNum(key);
                    AdLimitManager.getInstance().setLastShowTime(key);
                }

                // Padding is applied on every show, not only the first, and is set back to 0 on
                // close.
                setPaddingForContainer(activity, adContainer, containerPaddingTop);
                if (messageListener != null)
                    messageListener.onShow();
            }

            @Override
            public void onError(String errorCode, String message) {

                TrackUtil.trackBanner("ad_request_fail", adBean.getPlatform(), source);

                // On the first failure fall back to the second configured ad; report the error when
                // there is none or after that
                if (currentTimeIndex == AdConstant.AD_TIME_FIRST) {
                    // Looks up the second configured ad, which may be on another platform. A
                    // missing config or adapter leaves the index at 1, so the error reaches the
                    // caller below.
                    final AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_SECOND);
                    if (config != null) {
                        final AdAdapter adManager = AdManager.adManagers.get(config.getPlatform());
                        if (adManager != null) {
                            // Switched before the request so that a failure of the fallback is
                            // reported instead of starting yet another fallback.
                            currentTimeIndex = AdConstant.AD_TIME_SECOND;
                            adContainer.setAdBean(config);
                            final BannerAdapter.BannerListener listener = getBannerListener(activity, channel, adContainer, messageListener, config);
                            // The listener is built, and its ad_request logged, before the
                            // fallback request is posted to the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adManager.showBanner(activity, adContainer, config.getAdId(), listener);
                                }
                            });
                        }
                    }
                    // The index is still 1 here only when no fallback was started.
                    if (currentTimeIndex == AdConstant.AD_TIME_FIRST && messageListener != null)
                        messageListener.onError(errorCode, message);
                } else if (currentTimeIndex == AdConstant.AD_TIME_SECOND) {
                    if (messageListener != null)
                        messageListener.onError(errorCode, message);
                }
            }

            @Override
            public void onClick() {

                TrackUtil.trackBanner("ad_clicked", adBean.getPlatform(), source);

                if (AdLimitManager.getInstance().getSurplusClickNum(key) == 0 && AdLimitManager.getInstance().isEnableLimit(key)) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-click-limit");
                }

                long time = AdLimitManager.getInstance().getLastClickTime(key);
                // Same gap rule as for shows, using the click frequency or its default; the limit
                // events are only logged and the click is still counted and forwarded.
                long frequencyLimit = (long) ((adBean.getClickFrequency() <= 0.0 ? AdLimitManager.getInstance().getDefaultClickFrequencyLimit(key) : adBean.getClickFrequency()) * 1000.0);
                if (Calendar.getInstance().getTimeInMillis() - time < frequencyLimit) {
                    AnalysisManager.getInstance().onDatarangersAnalysisEvent("over-" + key + "-click-f-limit");
                }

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

                if (messageListener != null)
                    messageListener.onClick();
            }

            @Override
            public void onClose() {

                TrackUtil.trackBanner("ad_close", adBean.getPlatform(), source);

                setPaddingForContainer(activity, adContainer, 0);
                if (messageListener != null)
                    messageListener.onClose();
            }
        };
    }

    /**
     * Converts dp to px with the screen density, for example 8 dp at density 2.0 gives 16 px, and
     * sets the other three sides to 0. Nothing happens when the activity is null or finishing, and
     * the view change is posted to the UI thread.
     */
    private void setPaddingForContainer(final Activity activity, final ViewGroup container, final float paddingTop) {
        if (activity == null || activity.isFinishing() || container == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int pTop = (int) (paddingTop * activity.getResources().getDisplayMetrics().density);
                container.setPadding(0, pTop, 0, 0);
            }
        });
    }

    /**
     * The source is stored even for VIP users, who get no banner and no callbacks. Otherwise every
     * adapter's banner in this container is destroyed and the state is reset before the first
     * configured ad is requested. A missing config or adapter ends the call with no callback.
     */
    public void showBanner(Activity activity, String channel, final BannerLayout adContainer, BannerAdapter.BannerListener messageListener, String source) {
        this.source = source;
        if (AdUtil.isVip()) {
            return;
        }
        adContainer.setBackgroundColor(0xFFF2F2F2);
        destroyBannerByAdContainer(adContainer);
        currentTimeIndex = AdConstant.AD_TIME_FIRST;
        isShow = false;
        final AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_FIRST);
        if (config != null) {
            AdAdapter adManager = AdManager.adManagers.get(config.getPlatform());
            if (adManager != null) {
                adContainer.setAdBean(config);
                adManager.showBanner(activity, adContainer, config.getAdId(), getBannerListener(activity, channel, adContainer, messageListener, config));
            }
        }
    }

    /**
     * Asks every registered adapter to destroy its banner, whatever container it is in.
     */
    public void destroyBanner() {
        Set<String> stringSet = AdManager.adManagers.keySet();
        for (String key : stringSet) {
            AdAdapter adManager = AdManager.adManagers.get(key);
            if (adManager != null) {
                adManager.destroyBanner();
            }
        }
    }

    /**
     * Container-scoped variant used by showBanner, so banners in other containers stay.
     */
    public void destroyBannerByAdContainer(BannerLayout adContainer) {
        Set<String> stringSet = AdManager.adManagers.keySet();
        for (String key : stringSet) {
            AdAdapter adManager = AdManager.adManagers.get(key);
            if (adManager != null) {
                adManager.destroyBannerByContainer(adContainer);
            }
        }
    }

}
