/*
 * Checks the per-ad daily limits on a start where consent is already stored. The class setup
 * serves a config holding only the "tencent" ads, each capped at one show and one click, and
 * stores an older copy without the reward kind. Each test waits for the start's remote-config
 * step, opens a bare activity, drives AdManager, and then destroys every ad AdManager holds. One
 * test shows that the start uses the served config, not the stored one.
 */
package com.wm.common.ad;

import static com.wm.common.ad.AdTesting.close;
import static com.wm.common.ad.AdTesting.idle;
import static com.wm.common.ad.AdTesting.top;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.wm.common.ad.AdTesting.Events;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.util.RemoteConfigTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily show and click limits (Tencent's ads) after the user agreed to the privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreedApplication.class)
public class AdLimitTest {

    Activity activity;

    /** Tencent ads only, each shown and clicked once a day; the config stored by the earlier run has no reward video. */
    @BeforeClass
    public static void startServer() throws Exception {
        // ad.put changes the same JSONObject, so the limits written here also appear in the stored
        // copy; only the reward entry is left out of that copy.
        JSONObject config = new JSONObject(AdTesting.defaultConfig());
        JSONArray ads = new JSONArray();
        JSONArray stored = new JSONArray();
        for (int i = 0; i < config.getJSONArray("ads").length(); i++) {
            JSONObject ad = config.getJSONArray("ads").getJSONObject(i);
            if ("tencent".equals(ad.getString("platform"))) {
                ads.put(ad.put("showNum", 1).put("clickNum", 1).put("showFrequency", 0.001).put("clickFrequency", 0.001));
                if (!AdConstant.AD_TYPE_REWARD.equals(ad.getString("type"))) {
                    stored.put(ad);
                }
            }
        }
        // The server string is taken before the "ads" array is swapped for the stored list.
        // Reversing these two lines would serve the list without the reward kind.
        AdTesting.startServer(config.put("ads", ads).toString());
        AgreedApplication.storedConfig = config.put("ads", stored).toString();
    }

    @AfterClass
    public static void stopServer() {
        AgreedApplication.storedConfig = null;
        AdTesting.stopServer();
    }

    @Before
    public void openScreen() throws Exception {
        RemoteConfigTest.awaitConfigHandled();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void leaveScreen() {
        AdTesting.destroyAll();
    }

    @Test
    public void theDailyShowLimitBlocksTheNextShow() {
        Events first = new Events();
        AdManager.getInstance().showInterstitial(activity, AdConstant.AD_TYPE_INTERSTITIAL, first, "test");
        idle();
        assertTrue(first.heard.contains("show"));
        close(top(activity)).performClick();

        // With showNum at one, the single show above uses up the interstitial's day. The manager
        // then reports no config for it, and the next call produces no callback at all, not even
        // an error.
        assertFalse(AdManager.getInstance().hasAdConfig(AdConstant.AD_TYPE_INTERSTITIAL));
        Events next = new Events();
        AdManager.getInstance().showInterstitial(activity, AdConstant.AD_TYPE_INTERSTITIAL, next, "test");
        idle();
        assertTrue(next.heard.isEmpty());
    }

    @Test
    public void anAdKindOnlyTheServedConfigHasLoadsOnTheStartThatFetchedIt() {
        Events events = new Events();
        // Only the served config has a reward entry, so hearing "loaded" proves the start applied
        // what it fetched and not the stored copy.
        AdManager.getInstance().preloadRewardVideo(activity, AdConstant.AD_TYPE_REWARD, events, "test");
        idle();
        assertTrue(events.heard.contains("loaded"));
    }

    @Test
    public void theDailyClickLimitMakesBannerLayoutBlockClicksButItsCorners() {
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        AdManager.getInstance().showBanner(activity, AdConstant.AD_TYPE_BANNER, banner, new Events(), "test");
        idle();
        // The middle point lands on the ad; the corner point sits two pixels in from the top-right
        // edge.
        MotionEvent middle = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, banner.getWidth() / 2f, banner.getHeight() / 2f, 0);
        MotionEvent corner = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, banner.getWidth() - 2, 2, 0);
        // Before any click the layout passes touches through. After the one allowed click it takes
        // taps in the middle but still lets the corner through.
        assertFalse(banner.onInterceptTouchEvent(middle));

        banner.getChildAt(0).performClick();
        assertTrue(banner.onInterceptTouchEvent(middle));
        assertFalse(banner.onInterceptTouchEvent(corner));
    }
}
