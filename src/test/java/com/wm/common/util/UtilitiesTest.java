/*
 * Drives HttpUtil.post against a local BackendServer that echoes the request body, and drives
 * BaseActivity's check on leaving the foreground through a bare subclass. The post helper records
 * the callbacks as text and idles the main looper until that text shows an outcome, so the tests
 * can compare plain strings. The stop test fakes the process list to decide whether a toast
 * appears.
 */
package com.wm.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.wm.common.BaseActivity;
import com.wm.common.CommonConfig;
import com.wm.common.user.Api;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stub.server.BackendServer;

/** The common library's utilities as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Adds nothing, so the screen runs only BaseActivity's lifecycle code; it is public and static
     * so Robolectric can create it.
     */
    public static class CallerActivity extends BaseActivity {
    }

    /** Runs HttpUtil.post and returns "start", then "ok:<body>" or "error". */
    static String post(String url, Map<String, String> params) throws Exception {
        final StringBuilder events = new StringBuilder();
        HttpUtil.post(url, Collections.singletonMap("h", "v"), params, new HttpUtil.Callback() {
            @Override
            public void onStart() {
                events.append("start ");
            }

            @Override
            public void onSuccess(String response) {
                events.append("ok:").append(response);
            }

            @Override
            public void onError() {
                events.append("error");
            }
        });
        // Stops once the text reads "start ok:" followed by anything, or "start error", or after
        // 500 rounds of 10 ms; any other order of callbacks never matches, so the raw text is
        // returned and the assertion shows it.
        for (int i = 0; i < 500 && !events.toString().matches("start (ok:.*|error)"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.toString();
    }

    @Test
    public void httpPostSendsSignedJsonWithHeadersAndReportsTheAnswer() throws Exception {
        final String[] header = new String[1];
        BackendServer server = new BackendServer(0, "{}");
        // The route returns the body unchanged, so the success callback receives exactly the JSON
        // that HttpUtil sent, and it records header h to prove the extra headers arrive.
        server.route("/echo", (exchange, body) -> {
            header[0] = exchange.getRequestHeaders().getFirst("h");
            return body;
        });
        try {
            Map<String, String> params = new HashMap<>();
            params.put("phone", "13800000000");
            String events = post(server.url() + "echo", params);
            JSONObject body = new JSONObject(events.substring("start ok:".length()));
            assertEquals("13800000000", body.getString("phone"));
            // The sign is recomputed from the nonce and timestamp found in the body, so this check
            // holds whatever values HttpUtil picked.
            assertEquals(Api.sign(body.getString("noncestr"), body.getString("timestamp")), body.getString("sign"));
            assertEquals("com.aihuajingji.ahjj", body.getJSONObject("head").getString("packagename"));
            assertEquals("v", header[0]);
        } finally {
            server.stop();
        }
        // This call runs after the server has stopped, so the same URL no longer answers and the
        // callback must report an error, this time with null params.
        assertEquals("start error", post(server.url() + "echo", null));
    }

    @Test
    public void stoppingAScreenWarnsOnlyWhenTheAppLeftTheForeground() {
        ActivityController<CallerActivity> controller = Robolectric.buildActivity(CallerActivity.class).setup();
        controller.pause().stop();
        assertNull(ShadowToast.getLatestToast());

        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                "com.aihuajingji.ahjj", Process.myPid(), null);
        // IMPORTANCE_CACHED marks this process, found by package name and its own pid, as out of
        // the foreground, so the next stop must show the anti-hijacking warning.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Context context = CommonConfig.getInstance().getContext();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        controller.restart().pause().stop();
        assertEquals(context.getString(com.wm.common.R.string.wm_antihijacking_wraning), ShadowToast.getTextOfLatestToast());
    }
}
