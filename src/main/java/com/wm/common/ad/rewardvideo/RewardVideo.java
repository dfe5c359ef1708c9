/*
 * Manages one reward video at a time for the whole app. preloadRewardVideo takes the first-tier ad
 * config for a channel, finds the adapter for its platform, and starts loading with a listener
 * that tracks each event and forwards it to the caller. That listener updates AdLimitManager's
 * show and click bookkeeping. On a load error it retries once with the second-tier config before
 * passing the error on. showRewardVideo and destroyRewardVideo act on the adapter remembered from
 * the last preload, so a preload must come first.
 */
package com.wm.common.ad.rewardvideo;

import android.app.Activity;

import com.wm.common.ad.AdAdapter;
import com.wm.common.ad.AdConfigManager;
import com.wm.common.ad.AdConstant;
import com.wm.common.ad.AdLimitManager;
import com.wm.common.ad.AdManager;
import com.wm.common.ad.util.AdUtil;
import com.wm.common.ad.util.TrackUtil;
import com.wm.common.bean.AdBean;

/**
 * Singleton that preloads the configured reward video for a channel, shows it later, tracks its
 * events and falls back once to the second config when loading fails.
 */
public final class RewardVideo {

    /**
     * Tracking label, overwritten on every preloadRewardVideo call.
     */
    public String source;

    /**
     * Adapter that holds the preloaded video; showRewardVideo and destroyRewardVideo use it.
     */
    public AdAdapter targetManager;

    /**
     * 1 before the fallback, 2 after it.
     */
    public int currentTimeIndex = AdConstant.AD_TIME_FIRST;

    private RewardVideo() {
    }

    /**
     * Uses the same holder idiom as CommonConfig: the instance is created once, when
     * RewardVideoHolder is first used.
     */
    public static RewardVideo getInstance() {
        return RewardVideoHolder.INSTANCE;
    }

    public static final class RewardVideoHolder {
        public static final RewardVideo INSTANCE = new RewardVideo();
    }

    private RewardVideoAdapter.RewardVideoListener getRewardVideoListener(final Activity activity, final String channel, final RewardVideoAdapter.RewardVideoListener rewardVideoListener, final AdBean adBean) {

        // Limit key made of platform and type joined by "-"; show and click bookkeeping is kept
        // per key.
        final String key = adBean.getPlatform() + "-" + adBean.getType();

        // The request is tracked when the listener is built, which is just before each preload
        // call, the fallback call included.
        TrackUtil.trackRewardVideo("ad_request", adBean.getPlatform(), source);

        return new RewardVideoAdapter.RewardVideoListener() {
            @Override
            public void onLoaded() {
                TrackUtil.trackRewardVideo("ad_request_success", adBean.getPlatform(), source);
                if (rewardVideoListener != null)
                    rewardVideoListener.onLoaded();
            }

            @Override
            public void onShow() {
                TrackUtil.trackRewardVideo("ad_show", adBean.getPlatform(), source);
                // Limit bookkeeping is updated before the caller hears of the show; clicks follow
                // the same order below.
                AdLimitManager.getInstance().minusShowNum(key);
                AdLimitManager.getInstance().setLastShowTime(key);
                if (rewardVideoListener != null)
                    rewardVideoListener.onShow();
            }

            @Override
            public void onClick() {
                TrackUtil.trackRewardVideo("ad_clicked", adBean.getPlatform(), source);
                AdLimitManager.getInstance().minusClickNum(key);
                AdLimitManager.getInstance().setLastClickTime(key);
                if (rewardVideoListener != null)
                    rewardVideoListener.onClick();
            }

            @Override
            public void onReward() {
                // The reward is forwarded only, not tracked.
                if (rewardVideoListener != null)
                    rewardVideoListener.onReward();
            }

            @Override
            public void onClose() {
                TrackUtil.trackRewardVideo("ad_close", adBean.getPlatform(), source);
                if (rewardVideoListener != null)
                    rewardVideoListener.onClose();
            }

            @Override
            public void onError(String errorCode, String message) {
                TrackUtil.trackRewardVideo("ad_request_fail", adBean.getPlatform(), source);
                // Falls back once to the second config; reports errors only after that
                if (currentTimeIndex == AdConstant.AD_TIME_FIRST) {
                    // currentTimeIndex is shared instance state. Setting it to the second tier
                    // here also stops any later error from falling back again until the next
                    // preload resets it.
                    currentTimeIndex = AdConstant.AD_TIME_SECOND;
                    AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_SECOND);
                    // If there is no second config, or no adapter for its platform, the code falls
                    // through to reporting the original error.
                    AdAdapter adManager = config == null ? null : AdManager.adManagers.get(config.getPlatform());
                    if (adManager != null) {
                        // targetManager moves to the fallback adapter, so a later show uses the
                        // video that is now loading.
                        targetManager = adManager;
                        // The new listener is built with the second config, so its tracking and
                        // limit key use that config's platform.
                        adManager.preloadRewardVideo(activity, config.getAdId(), getRewardVideoListener(activity, channel, rewardVideoListener, config));
                        // Returns without telling the caller; from here on the caller hears only
                        // from the fallback's own callbacks.
                        return;
                    }
                }
                if (rewardVideoListener != null)
                    rewardVideoListener.onError(errorCode, message);
            }
        };
    }

    /**
     * VIP users get nothing, not even an error callback.
     */
    public void preloadRewardVideo(Activity activity, String channel, RewardVideoAdapter.RewardVideoListener rewardVideoListener, String source) {
        // source is set before the VIP check, so even a skipped call changes the tracking label.
        this.source = source;
        if (AdUtil.isVip()) {
            return;
        }
        // Reset here so that each new preload may fall back once again.
        currentTimeIndex = AdConstant.AD_TIME_FIRST;
        AdBean config = AdConfigManager.getConfig(channel, AdConstant.AD_TIME_FIRST);
        if (config != null) {
            AdAdapter adManager = AdManager.adManagers.get(config.getPlatform());
            if (adManager != null) {
                // Set only when an adapter exists; otherwise targetManager keeps whatever the
                // previous preload left.
                targetManager = adManager;
                adManager.preloadRewardVideo(activity, config.getAdId(), getRewardVideoListener(activity, channel, rewardVideoListener, config));
            }
        }
    }

    public void showRewardVideo(Activity activity) {
        // Does nothing when no adapter was ever set or after destroyRewardVideo has cleared it.
        if (targetManager != null) {
            targetManager.showRewardVideo(activity);
        }
    }

    /**
     * Cleared afterwards so a second call does nothing.
     */
    public void destroyRewardVideo() {
        if (targetManager != null) {
            targetManager.destroyRewardVideo();
        }
        targetManager = null;
    }
}
