/*
 * Drives every ad kind through the AdManager singleton against a local server that serves the
 * default config. It runs once per platform, then with a failing first choice, with an unknown
 * second platform, and with the VIP flag set. Each test waits for the start's remote-config step,
 * turns the limits off, opens a bare activity, and finally destroys every ad. Results are read
 * from Events, which records callbacks in order, and from the views the ads add to the screen.
 */
package com.wm.common.ad;

import static com.wm.common.ad.AdTesting.close;
import static com.wm.common.ad.AdTesting.idle;
import static com.wm.common.ad.AdTesting.top;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.AdView;
import com.wm.common.CommonConfig;
import com.wm.common.ad.AdTesting.Events;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.analysis.AnalysisManager;
import com.wm.common.bean.AdBean;
import com.wm.common.util.RemoteConfigTest;
import com.wm.common.util.SPUtil;
import com.wm.datarangersanalysis.DatarangersAnalysisManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash, banner, interstitial and reward video through AdManager on each platform, as a screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        AdTesting.startServer(AdTesting.defaultConfig());
    }

    @AfterClass
    public static void stopServer() {
        AdTesting.stopServer();
    }

    @Before
    public void openScreen() throws Exception {
        // The ad SDKs are set up once the start's remote-config step ends.
        RemoteConfigTest.awaitConfigHandled();
        // the start's own splash ad counts against the limits; AdLimitTest covers them
        AdLimitManager.getInstance().setEnable(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void leaveScreen() {
        AdTesting.destroyAll();
    }

    @Test
    public void tencentAdsReachTheirListeners() {
        eachKind("tencent");
    }

    @Test
    public void toutiaoAdsReachTheirListeners() {
        eachKind("toutiao");
    }

    @Test
    public void baiduAdsReachTheirListeners() {
        eachKind("baidu");
    }

    /**
     * Runs splash, banner, interstitial and reward video in turn on one platform, giving each kind
     * a fresh Events so its callback order is checked alone. idle() after each request runs the
     * main-looper work that loads and shows the ad before the test clicks it.
     */
    private void eachKind(String platform) {
        AdTesting.onlyPlatform(platform);

        SplashLayout splash = new SplashLayout(activity);
        activity.setContentView(splash);
        Events events = new Events();
        AdManager.getInstance().preloadSplash(activity, AdConstant.AD_TYPE_SPLASH, events);
        AdManager.getInstance().showSplash(splash);
        idle();
        // Child 0 is the ad view itself; close() walks down the last children to reach the close
        // button.
        splash.getChildAt(0).performClick();
        close(splash).performClick();
        assertEquals(asList("loaded", "show", "click", "close"), events.heard);

        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        events = new Events();
        AdManager.getInstance().showBanner(activity, AdConstant.AD_TYPE_BANNER, banner, events, "test");
        idle();
        banner.getChildAt(0).performClick();
        close(banner).performClick();
        assertEquals(asList("loaded", "show", "click", "close"), events.heard);

        events = new Events();
        AdManager.getInstance().showInterstitial(activity, AdConstant.AD_TYPE_INTERSTITIAL, events, "test");
        idle();
        // An interstitial adds itself over the activity's content rather than into a caller's
        // layout, so it is found as the last content child.
        View ad = top(activity);
        ad.performClick();
        close(ad).performClick();
        assertEquals(asList("loaded", "show", "click", "close"), events.heard);

        events = new Events();
        AdManager.getInstance().preloadRewardVideo(activity, AdConstant.AD_TYPE_REWARD, events, "test");
        idle();
        // The reward video shows only after its preload has been idled through. "reward" is
        // expected after "show" and before the click.
        AdManager.getInstance().showRewardVideo(activity);
        idle();
        ad = top(activity);
        ad.performClick();
        close(ad).performClick();
        assertEquals(asList("loaded", "show", "reward", "click", "close"), events.heard);
    }

    /** The first choice is Pangle, whose ad ids are empty so its ads fail; the second is Baidu. */
    private static void failingFirstChoice() {
        for (AdBean ad : CommonConfig.getInstance().getAdBeans()) {
            // Weights of 100 and 0 make the pick certain: every kind's first choice is "toutiao"
            // and its second is "baidu", whatever the default config weighted.
            ad.setFirst("toutiao".equals(ad.getPlatform()) ? 100 : 0);
            ad.setSecond("baidu".equals(ad.getPlatform()) ? 100 : 0);
            if ("toutiao".equals(ad.getPlatform())) {
                ad.setAdId("");
            }
        }
    }

    @Test
    public void anErrorFallsBackToTheSecondConfig() {
        failingFirstChoice();
        Events events = null;
        // each splash screen tries the first config again
        for (int i = 0; i < 2; i++) {
            SplashLayout splash = new SplashLayout(activity);
            activity.setContentView(splash);
            events = new Events();
            AdManager.getInstance().preloadSplash(activity, AdConstant.AD_TYPE_SPLASH, events);
            AdManager.getInstance().showSplash(splash);
            idle();
            assertEquals(asList("loaded", "show"), events.heard);
            // One child means the failed first ad left nothing behind and only the fallback's view
            // is in the layout.
            assertEquals(1, splash.getChildCount());
            // Destroyed before the next round, so that round builds a new splash into a new
            // layout.
            AdManager.getInstance().destroySplash();
        }

        AnalysisManager.getInstance();
        // A test Datarangers module is put into the shared analysisManagers map so that the limit
        // events sent while the banners show can be read from its records.
        DatarangersAnalysisManager datarangers = new DatarangersAnalysisManager();
        AnalysisManager.analysisManagers.put(AnalysisManager.ANALYSIS_PLATFORM_DATARANGERS, datarangers);
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        // each banner shown tries the first config again, and counts against the limits
        for (int i = 0; i < 2; i++) {
            events = new Events();
            AdManager.getInstance().showBanner(activity, AdConstant.AD_TYPE_BANNER, banner, events, "test");
            idle();
            assertEquals(asList("loaded", "show"), events.heard);
        }
        // Two "limit_show" records carry the key made of the platform and the kind, one per show,
        // and both are for the fallback.
        assertEquals(2, datarangers.records.stream().filter(r -> r.startsWith("limit_show {\"key\":\"baidu-banner\"")).count());
        // Baidu's AdView in the layout shows that the fallback, not the failed first choice,
        // filled the banner.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The failed banner hid the container; the Baidu banner shows it again.
        assertEquals(View.VISIBLE, banner.getVisibility());

        events = new Events();
        AdManager.getInstance().preloadRewardVideo(activity, AdConstant.AD_TYPE_REWARD, events, "test");
        idle();
        AdManager.getInstance().showRewardVideo(activity);
        idle();
        // The reward video falls back too and still reaches "reward".
        assertEquals(asList("loaded", "show", "reward"), events.heard);
    }

    @Test
    public void aFailureWithNoAdapterForTheSecondChoiceReachesTheCaller() {
        failingFirstChoice();
        // With the second choice renamed to "vivo", the fallback cannot load, so the failure goes
        // back to each caller's listener.
        for (AdBean ad : CommonConfig.getInstance().getAdBeans()) {
            if ("baidu".equals(ad.getPlatform())) {
                ad.setPlatform("vivo");
            }
        }
        SplashLayout splash = new SplashLayout(activity);
        activity.setContentView(splash);
        Events splashEvents = new Events();
        AdManager.getInstance().preloadSplash(activity, AdConstant.AD_TYPE_SPLASH, splashEvents);
        AdManager.getInstance().showSplash(splash);
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        Events bannerEvents = new Events();
        AdManager.getInstance().showBanner(activity, AdConstant.AD_TYPE_BANNER, banner, bannerEvents, "test");
        // A single idle runs both requests; each listener hears just "error", with no "loaded"
        // before it.
        idle();
        assertEquals(asList("error"), splashEvents.heard);
        assertEquals(asList("error"), bannerEvents.heard);
    }

    @Test
    public void aVipGetsNoAds() {
        // "isR" stored through SPUtil is the flag this test sets for a VIP; every request below is
        // made with it set.
        SPUtil.putBoolean("isR", true);
        SplashLayout splash = new SplashLayout(activity);
        activity.setContentView(splash);
        Events splashEvents = new Events();
        AdManager.getInstance().preloadSplash(activity, AdConstant.AD_TYPE_SPLASH, splashEvents);
        AdManager.getInstance().showSplash(splash);
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        Events events = new Events();
        AdManager.getInstance().showBanner(activity, AdConstant.AD_TYPE_BANNER, banner, events, "test");
        AdManager.getInstance().showInterstitial(activity, AdConstant.AD_TYPE_INTERSTITIAL, events, "test");
        AdManager.getInstance().preloadRewardVideo(activity, AdConstant.AD_TYPE_REWARD, events, "test");
        idle();
        AdManager.getInstance().showRewardVideo(activity);
        idle();
        // The splash screen is told there is none, and moves on.
        assertEquals(asList("error"), splashEvents.heard);
        // Banner, interstitial and reward video share one Events, and none of them reports
        // anything.
        assertTrue(events.heard.isEmpty());
        assertEquals(0, splash.getChildCount() + banner.getChildCount());
        // No interstitial or reward view was laid over the content: the banner layout set last is
        // still its top child.
        assertEquals(banner, top(activity));
    }
}
