/*
 * Serves a copy of the bundled defaultConfig.json from a local BackendServer, with versionCode 1
 * changed to 7 and the tencent-launch ad id changed to remote-launch, and checks that starting the
 * splash swaps those values in. The static helpers awaitConfigHandled and launchAd are also used
 * by RemoteConfigServerDownTest. The server and the system property are set once for the class and
 * cleared after it.
 */
package com.wm.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.example.liusheng.painboard.Other.MyApplication;
import com.example.liusheng.painboard.SplashActivity;
import com.wm.common.CommonConfig;
import com.wm.common.bean.AdBean;
import com.wm.common.privacy.PrivacyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stub.server.BackendServer;

/** The start (the splash, once consent is given) fetches the remote config from the back end and applies it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both replacements only take effect if the asset spells the text exactly this way,
        // including the space after the colon; otherwise the served config equals the default, and
        // the checks on 7 and remote-launch fail.
        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")), StandardCharsets.UTF_8)
                .replace("\"versionCode\": 1", "\"versionCode\": 7")
                .replace("tencent-launch", "remote-launch");
        server = new BackendServer(0, config);
        System.setProperty(MyApplication.SERVER_URL, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(MyApplication.SERVER_URL);
    }

    /**
     * Starts the splash with consent stored (the fetch runs after consent) and waits on the main
     * looper for the broadcast that ends the remote-config step.
     */
    public static void awaitConfigHandled() throws InterruptedException {
        // A one-element array lets the anonymous receiver set a flag that the wait loop below can
        // read.
        final boolean[] handled = {false};
        CommonConfig.getInstance().getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handled[0] = true;
            }
        }, new IntentFilter("com.wm.ad.splash.adlogic"), Context.RECEIVER_EXPORTED);
        SPUtil.putBoolean(PrivacyManager.IS_PRIVACY_POLICY_AGREE, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits at most 500 rounds of 10 ms, about five seconds, sleeping to give background work
        // time and idling the main looper so that posted callbacks, the broadcast among them, get
        // run.
        for (int i = 0; i < 500 && !handled[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("remote config step never ended", handled[0]);
        // leaving the splash destroys its ad, as the app does
        splash.pause().stop().destroy();
    }

    public static AdBean launchAd() {
        for (AdBean ad : CommonConfig.getInstance().getAdBeans()) {
            if ("launch".equals(ad.getType()) && "tencent".equals(ad.getPlatform())) {
                return ad;
            }
        }
        throw new AssertionError("no tencent launch ad");
    }

    @Test
    public void startFetchesStoresAndAppliesTheRemoteConfig() throws Exception {
        // This value is checked before the splash starts, so the test proves that the value
        // changed rather than that it was always remote-launch.
        assertEquals("tencent-launch", launchAd().getAdId());
        awaitConfigHandled();
        assertTrue(RemoteConfigUtil.hasRemoteConfig());
        assertEquals("remote-launch", launchAd().getAdId());
        assertEquals(12, CommonConfig.getInstance().getAdBeans().size());
        assertEquals(7, CommonConfig.getInstance().getVersionBean().getVersionCode());
    }
}
