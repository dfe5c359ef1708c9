/*
 * Points the app's back end at a local port where nothing listens, runs the splash's remote-config
 * step through RemoteConfigTest's shared helper, and checks that no remote config is stored and
 * that the launch ad id and the version code keep their values from the bundled
 * defaultConfig.json.
 */
package com.wm.common.util;

import static com.wm.common.util.RemoteConfigTest.awaitConfigHandled;
import static com.wm.common.util.RemoteConfigTest.launchAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.liusheng.painboard.Other.MyApplication;
import com.wm.common.CommonConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** A server that is down leaves the bundled defaultConfig.json in force. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigServerDownTest {
    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        // Port 0 lets the system pick a free port, and the try block closes the socket at once, so
        // requests sent to that port find no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(MyApplication.SERVER_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void clear() {
        System.clearProperty(MyApplication.SERVER_URL);
    }

    @Test
    public void localConfigStays() throws Exception {
        awaitConfigHandled();
        assertFalse(RemoteConfigUtil.hasRemoteConfig());
        assertEquals("tencent-launch", launchAd().getAdId());
        assertEquals(1, CommonConfig.getInstance().getVersionBean().getVersionCode());
    }
}
