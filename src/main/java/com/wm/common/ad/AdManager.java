/*
 * Central entry point for ad SDKs. The constructor maps platform keys to adapter class names, but
 * only when CommonConfig reports isCN. For each platform that AdConfigManager lists, initAdSdk
 * loads the matching class by reflection and keeps the created adapter in adManagers. The show,
 * preload and destroy methods hold no state; each forwards to the matching per-format singleton
 * (Interstitial, RewardVideo, Splash, Banner).
 */
package com.wm.common.ad;

import android.app.Activity;
import android.app.Application;

import com.wm.common.CommonConfig;
import com.wm.common.ad.banner.Banner;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.interstitial.Interstitial;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideo;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.Splash;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.util.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;

public final class AdManager {

    /**
     * Holder-based lazy singleton. The two maps are static but are assigned in the constructor, so
     * they stay null until getInstance has first run.
     */
    public static AdManager getInstance() {
        return AdManagerHolder.INSTANCE;
    }

    public static final class AdManagerHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    /**
     * When isCN is false the class-name map stays empty, so initAdSdk later registers no adapters
     * at all.
     */
    private AdManager() {
        adManagerClassNames = new HashMap<>();
        if (CommonConfig.getInstance().isCN()) {
            adManagerClassNames.put("tencent", "com.wm.adtencent.TencentAdManager");
            adManagerClassNames.put("toutiao", "com.wm.adtoutiao.TouTiaoAdManager");
            adManagerClassNames.put("oppo", "com.wm.adoppo.OppoAdManager");
            adManagerClassNames.put("vivo", "com.wm.advivo.VivoAdManager");
            adManagerClassNames.put("baidu", "com.wm.adbaidu.BaiduAdManager");
            adManagerClassNames.put("netpower", "com.wm.adnetpower.NetPowerAdManager");
        }
        adManagers = new HashMap<>();
    }

    // 广告平台对应的class
    public static HashMap<String, String> adManagerClassNames;
    // 广告平台中具体对象
    public static HashMap<String, AdAdapter> adManagers;

    /**
     * 是否有广告配置
     *
     * @param type 广告与平台
     */
    public boolean hasAdConfig(String type) {
        // Pure delegation to AdConfigManager; no state held here is consulted.
        return AdConfigManager.hasConfig(type);
    }




    /**
     * 激励视频是否配置
     */
    @Deprecated
    public boolean hasRewardVideo() {
        return AdConfigManager.hasRewardConfig();
    }

    /**
     * 初始化广告平台
     */
    public void initAdSdk(Application application) {
        // Runs only in the main process, so other processes of the app never create adapters.
        // Platforms without a mapped class name are skipped. A repeat call replaces stored
        // adapters with new instances.
        if (!AppInfoUtil.isMainProcess()) {
            return;
        }
        Map<String, String> platforms = AdConfigManager.getPlatforms();
        for (String platformKey : platforms.keySet()) {
            // Each platform has its own try, so a missing adapter class or a failing SDK init
            // skips only that platform.
            try {
                String className = adManagerClassNames.get(platformKey);
                if (className != null) {
                    String appId = platforms.get(platformKey);
                    Class<?> adManagerClass = Class.forName(className);
                    // Class.newInstance needs an accessible no-argument constructor, and the cast
                    // needs a class implementing AdAdapter; if either fails, the exception is
                    // caught and the platform is skipped.
                    AdAdapter adAdapter = (AdAdapter) adManagerClass.newInstance();
                    // The adapter is stored before its initAdSdk call, so an adapter whose init
                    // throws stays registered in adManagers.
                    adManagers.put(platformKey, adAdapter);

                    adAdapter.initAdSdk(application, appId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示插屏视频
     *
     * @param activity         activity
     * @param type             广告与平台
     * @param interstitialAdDisplayListener 监听
     */
    public void showInterstitial(Activity activity, String type, InterstitialAdapter.InterstitialListener interstitialAdDisplayListener, String source) {
        // Forwards all four arguments unchanged to the Interstitial singleton.
        Interstitial.getInstance().showInterstitial(activity, type, interstitialAdDisplayListener, source);
    }

    /**
     * 销毁插屏视频，可以不主动调用
     */
    public void destroyInterstitial() {
        Interstitial.getInstance().destroyInterstitial();
    }



    /**
     * 展示激励视频
     */
    public void showRewardVideo(Activity activity) {
        // Takes only the activity; the type, listener and source are given to preloadRewardVideo
        // instead.
        RewardVideo.getInstance().showRewardVideo(activity);
    }

    /**
     * 预加载激励视频
     *
     * @param activity activity
     */
    public void preloadRewardVideo(Activity activity, String type, RewardVideoAdapter.RewardVideoListener rewardVideoListener, String source) {
        RewardVideo.getInstance().preloadRewardVideo(activity, type, rewardVideoListener, source);
    }

    /**
     * 销毁激励视频，可以不主动调用
     */
    public void destroyRewardVideo() {
        RewardVideo.getInstance().destroyRewardVideo();
    }


    /**
     * 预加载开屏广告
     */
    public void preloadSplash(Activity activity, String type, SplashAdapter.SplashListener splashListener) {
        Splash.getInstance().preloadSplash(activity, type, splashListener);
    }

    /**
     * 展示开屏广告
     */
    public void showSplash(SplashLayout splashContainer) {
        Splash.getInstance().showSplash(splashContainer);
    }

    /**
     * 销毁开屏广告，可以不主动调用
     */
    public void destroySplash() {
        Splash.getInstance().destroySplash();
    }

    /**
     * 显示Banner广告
     */
    public void showBanner(Activity activity, String type, BannerLayout bannerAdContainer, float containerPaddingTop, BannerAdapter.BannerListener bannerAdListener, String source) {
        // This overload passes a top padding for the container; the next overload omits it and
        // otherwise forwards the same arguments.
        Banner.getInstance().showBanner(activity, type, bannerAdContainer, containerPaddingTop, bannerAdListener, source);
    }

    public void showBanner(Activity activity, String type, BannerLayout bannerAdContainer, BannerAdapter.BannerListener bannerAdListener, String source) {
        Banner.getInstance().showBanner(activity, type, bannerAdContainer, bannerAdListener, source);
    }

    /**
     * 销毁Banner广告
     */
    public void destroyBanner() {
        Banner.getInstance().destroyBanner();
    }

    /**
     * Container-scoped counterpart of destroyBanner, forwarded to the Banner singleton.
     */
    public void destroyBannerByContainer(BannerLayout bannerAdContainer) {
        Banner.getInstance().destroyBannerByAdContainer(bannerAdContainer);
    }

}
