/*
 * Splits a Baidu splash ad into two phases. preloadSplash records the activity, ad id, an event
 * listener and the requested ad size. showSplash later uses them to create the SDK splash in a
 * container. destroySplash clears all of that state and the static instance, so a new preload is
 * needed before the next show. SDK events are logged and forwarded to the common SplashListener.
 */
package com.wm.adbaidu;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Description: 百度开屏广告
 */
public final class BaiduSplash implements SplashAdapter {
    public static final String TAG = "BaiduSplash";
    /**
     * Created lazily by getInstance without synchronization, and reset to null by destroySplash.
     */
    public static BaiduSplash splash;
    /**
     * Held weakly so the stored activity can still be collected between preload and show;
     * showSplash checks whether it is gone.
     */
    public WeakReference<Activity> wrActivity;
    public String adId;
    public SplashAdListener splashAdListener;
    public RequestParameters parameters;
    public SplashAd splashAd;

    /**
     * 获取百度开屏广告实例
     *
     * @return BaiduSplash
     */
    public static BaiduSplash getInstance() {
        if (splash == null) {
            splash = new BaiduSplash();
        }
        return splash;
    }

    /**
     * 预加载开屏广告
     *
     * @param activity       Activity
     * @param adId           广告id
     * @param splashListener 监听器
     */
    @Override
    public void preloadSplash(Activity activity, String adId, final SplashListener splashListener) {
        this.wrActivity = new WeakReference<>(activity);
        this.adId = adId;
        splashAdListener = new SplashAdListener() {
            @Override
            public void onAdPresent() {
                LogUtil.e(TAG, "show");
                if (splashListener != null) {
                    splashListener.onShow();
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtil.e(TAG, "close");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.e(TAG, "error-" + reason);
                if (splashListener != null) {
                    splashListener.onError("", reason);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.e(TAG, "click");
                if (splashListener != null) {
                    splashListener.onClick();
                }
            }

            @Override
            public void onADLoaded() {
                LogUtil.e(TAG, "loaded");
                if (splashListener != null) {
                    splashListener.onLoaded();
                }
            }
        };
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The ad height is the screen height minus 90 dp converted to pixels; for example, a 1920
        // pixel high screen at density 3 gives 1920 - 270 = 1650.
        int adHeight = (int) (screenHeight - 90 * density);
        parameters = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight(adHeight)
                .build();
    }

    /**
     * 展示开屏广告
     *
     * @param flSplashAd 展示开屏广告的容器
     */
    @Override
    public void showSplash(SplashLayout flSplashAd) {
        // Without a preload, showSplash returns silently.
        if (wrActivity == null) {
            return;
        }
        Activity activity = wrActivity.get();
        // Any missing piece, or an activity that is gone or finishing, also ends the call without
        // creating an ad or telling the listener.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(adId) || splashAdListener == null || parameters == null || flSplashAd == null) {
            return;
        }
        // Creating the SplashAd is the step that puts the stored listener, id and parameters to
        // use with the given container; the listener then reports the outcome.
        splashAd = new SplashAd(activity, flSplashAd, splashAdListener, adId, true, parameters, 3 * 1000);
    }

    /**
     * 销毁开屏广告
     */
    @Override
    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        if (wrActivity != null) {
            // Clearing the weak reference as well as nulling the field means no later call can
            // reach the old activity.
            wrActivity.clear();
        }
        wrActivity = null;
        adId = null;
        splashAdListener = null;
        parameters = null;
        // Dropping the static instance makes the next getInstance build a fresh object; callers
        // still holding the old one keep an emptied instance.
        splash = null;
    }
}
