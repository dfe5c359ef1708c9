/*
 * Checks that, on a start where privacy consent is already stored, the analytics modules are
 * registered. Each module receives both an app event from AnalyticsTracker and the event AdManager
 * sends when a Baidu interstitial shows. Each module keeps a records list, and the asserted
 * strings show how each one formats an event name and its parameters.
 */
package com.wm.common.analysis;

import static com.wm.common.analysis.AnalysisManager.analysisManagers;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mobstat.StatService;
import com.example.liusheng.painboard.helper.AnalyticsTracker;
import com.wm.common.ad.AdManager;
import com.wm.common.ad.AdTesting;
import com.wm.common.ad.AgreedApplication;
import com.wm.common.util.RemoteConfigTest;
import com.wm.datarangersanalysis.DatarangersAnalysisManager;
import com.wm.firebaseanalysis.FirebaseAnalysisManager;
import com.wm.huaweianalysis.HuaweiAnalysisManager;
import com.wm.talkingdataanalysis.TalkingdataAnalysisManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After the privacy consent the app's start loads the analytics modules; app and ad events reach them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreedApplication.class)
public class AnalyticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AdTesting.startServer(AdTesting.defaultConfig());
    }

    @AfterClass
    public static void stopServer() {
        AdTesting.stopServer();
    }

    @Test
    public void appAndAdEventsReachTheAnalyticsModules() throws Exception {
        RemoteConfigTest.awaitConfigHandled();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The casts require the start to have put these exact module classes into analysisManagers
        // under each platform key.
        FirebaseAnalysisManager firebase = (FirebaseAnalysisManager) analysisManagers.get(AnalysisManager.ANALYSIS_PLATFORM_FIREBASE);
        DatarangersAnalysisManager datarangers = (DatarangersAnalysisManager) analysisManagers.get(AnalysisManager.ANALYSIS_PLATFORM_DATARANGERS);
        TalkingdataAnalysisManager talkingdata = (TalkingdataAnalysisManager) analysisManagers.get(AnalysisManager.ANALYSIS_PLATFORM_TALKINGDATA);
        HuaweiAnalysisManager huawei = (HuaweiAnalysisManager) analysisManagers.get(AnalysisManager.ANALYSIS_PLATFORM_HUAWEI);

        AnalyticsTracker.logDrawMainFree(activity);
        assertTrue(firebase.records.contains("draw_main {main_source=free}"));
        assertTrue(datarangers.records.contains("draw_main {\"main_source\":\"free\"}"));

        AdTesting.onlyPlatform("baidu");
        // The listener is null and the source is "save"; the source comes back as
        // ad_clicked_source in the ad_show event.
        AdManager.getInstance().showInterstitial(activity, "interstitial", null, "save");
        AdTesting.idle();
        AdManager.getInstance().destroyInterstitial();
        String shown = "ad_show {ad_clicked_source=save, ad_platform=baidu, ad_type=interstitial}";
        assertTrue(firebase.records.contains(shown));
        assertTrue(huawei.records.contains(shown));
        // The TalkingData record puts "null" between the event name and its parameters, unlike the
        // other modules.
        assertTrue(talkingdata.records.contains("ad_show null {ad_clicked_source=save, ad_platform=baidu, ad_type=interstitial}"));
        // The Baidu stat record is matched by prefix and platform only, since its text continues
        // after the count.
        assertTrue(StatService.records.stream().anyMatch(r -> r.startsWith("onEvent ad_show ad_show 1 ") && r.contains("ad_platform=baidu")));
        // The Baidu module also counts the screens the user opens.
        assertTrue(StatService.records.contains("onResume Activity"));
    }
}
