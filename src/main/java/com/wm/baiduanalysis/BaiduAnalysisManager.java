/*
 * Reports app usage to the Baidu mobile statistics SDK (StatService). init reads the app key,
 * channel flavor and debug flag from CommonConfig, configures the SDK and registers this object
 * for activity lifecycle callbacks. After that, each activity resume and pause is reported
 * automatically. The adapter methods forward manual page and event calls straight to StatService.
 */
package com.wm.baiduanalysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.wm.common.CommonConfig;
import com.wm.common.analysis.BaiduAnalysisAdapter;

import java.util.Map;

/**
 * 百度分析
 */
public final class BaiduAnalysisManager implements Application.ActivityLifecycleCallbacks, BaiduAnalysisAdapter {
    @Override
    public final void init() {
        // Registering first means every activity resumed after init is reported through the hooks
        // below, with no per-activity code.
        CommonConfig.getInstance().getContext().registerActivityLifecycleCallbacks(this);

        StatService.autoTrace(CommonConfig.getInstance().getContext(), true, false);
        StatService.setAppKey(CommonConfig.getInstance().getBaiduAnalysisAppKey());
        StatService.setAppChannel(CommonConfig.getInstance().getContext(),
                CommonConfig.getInstance().getFlavor(), true);
        StatService.setDebugOn(CommonConfig.getInstance().isDebug());
        // The same debug flag that enables SDK logging also skips start, so debug builds configure
        // the SDK without starting it.
        if (!CommonConfig.getInstance().isDebug()) {
            StatService.start(CommonConfig.getInstance().getContext());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        // Resume and pause are the only non-empty hooks; together they bracket each period an
        // activity is in the foreground.
        StatService.onResume(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        StatService.onPause(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    /**
     * Manual page tracking, separate from the automatic activity reporting; the page name is
     * passed on unchanged.
     */
    @Override
    public final void onBaiduAnalysisPageStart(Context context, String pageName) {
        StatService.onPageStart(context, pageName);
    }

    @Override
    public final void onBaiduAnalysisPageEnd(Context context, String pageName) {
        StatService.onPageEnd(context, pageName);
    }

    @Override
    public final void onBaiduAnalysisEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    @Override
    public final void onBaiduAnalysisEvent(Context context, String eventId, String label, int accumulation) {
        StatService.onEvent(context, eventId, label, accumulation);
    }

    @Override
    public final void onBaiduAnalysisEvent(Context context, String eventId, String label, int accumulation, Map<String, String> attributes) {
        StatService.onEvent(context, eventId, label, accumulation, attributes);
    }
}
