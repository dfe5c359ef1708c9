/*
 * Robolectric tests that start the app from DreamActivity and drive it through its dialogs and
 * screens against a local BackendServer. The server and the asset config start once per class.
 * newProcess resets the served config, DreamRoutes and two static fields. It runs before each test
 * and again mid-test to mimic a restart, while stored preferences stay. Helpers chain as launch,
 * next, building the started activity, newDialog and click, then toFirstScreen, all waiting
 * through await. The tests cover the first and later runs, a policy version bump, refusals, the
 * update and wap routes, and Dream's page helpers.
 */
package com.dream.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.MainActivity;
import com.example.liusheng.painboard.Other.MyApplication;
import com.example.liusheng.painboard.SplashActivity;
import com.wm.common.feedback.FeedbackActivity;
import com.wm.common.privacy.PrivacyManager;
import com.wm.common.privacy.WebActivity;
import com.wm.common.util.SPUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.function.Supplier;

import stub.server.BackendServer;
import stub.server.DreamRoutes;

/** The app from its launcher, com.dream.lib.DreamActivity, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Shared by every test. config is the asset text, served as the remote config unless a test
     * swaps server.remoteConfig.
     */
    static BackendServer server;
    static String config;

    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds src/main/assets.
        config = new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")), StandardCharsets.UTF_8);
        server = new BackendServer(0, config);
        // Set before any activity is built; DREAM_API is the server URL with dream/api appended.
        System.setProperty(MyApplication.SERVER_URL, server.url());
        System.setProperty("DREAM_API", server.url() + "dream/api");
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the properties keeps later test classes from inheriting this server's URL.
        server.stop();
        System.clearProperty(MyApplication.SERVER_URL);
        System.clearProperty("DREAM_API");
    }

    @Before
    public void newProcess() {
        // Undoes a swapped remote config, such as the version-2 config one test serves.
        server.remoteConfig = config;
        DreamRoutes.reset();
        // Statics outlive the activities built in a test, so they are reset to make the next
        // launch act like a fresh process. Preferences are left alone, so a mid-test call keeps
        // what the earlier run saved.
        ReflectionHelpers.setStaticField(DreamActivity.class, "showCount", 0);
        ReflectionHelpers.setStaticField(Disclaimer.class, "disclaimer", null);
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 800 rounds of a 10 ms sleep plus a main-looper idle, about 8 seconds of sleep in
        // all. The sleep lets background work progress, and the idle runs what that work posted to
        // the main thread.
        for (int i = 0; i < 800; i++) {
            T v = value.get();
            // Null means not ready, so suppliers return null, never false, to keep waiting.
            if (v != null) {
                return v;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    /** Opens the launcher and denies the permissions it asks for (the shell goes on either way). */
    static DreamActivity launch() {
        DreamActivity shell = Robolectric.buildActivity(DreamActivity.class).setup().get();
        // Setup must have asked for permissions, or request is null here.
        ShadowActivity.PermissionsRequest request = shadowOf(shell).getLastRequestedPermission();
        // Drops any activity started before the answer, so later next calls see only what follows
        // it.
        shadowOf(shell).getNextStartedActivity();
        // The zero-filled array means PackageManager.PERMISSION_GRANTED (0) for each requested
        // permission.
        shell.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return shell;
    }

    static Intent next(Activity activity, Class<?> expected) throws InterruptedException {
        // Consumes the started intent, checks its class name and returns it for buildActivity.
        Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Closes the splash ad, if one shows, as a user would; then the splash opens the first screen. */
    static void toFirstScreen(SplashActivity splash) throws InterruptedException {
        ViewGroup ad = splash.findViewById(R.id.splash_container);
        // Waits until the container has a child or an activity is queued; peek leaves the intent
        // in place for next. The ternary yields true or null because await treats any non-null
        // value, even false, as done.
        await(() -> ad.getChildCount() > 0 || shadowOf(splash).peekNextStartedActivity() != null ? true : null);
        if (ad.getChildCount() > 0) {
            View close = ad;
            // Descends through the last child at each level, and the deepest view reached is
            // clicked as the close control.
            while (close instanceof ViewGroup && ((ViewGroup) close).getChildCount() > 0) {
                close = ((ViewGroup) close).getChildAt(((ViewGroup) close).getChildCount() - 1);
            }
            close.performClick();
        }
        next(splash, MainActivity.class);
    }

    static AlertDialog newDialog(AlertDialog previous) throws InterruptedException {
        // Compares by identity. Passing null accepts any dialog; otherwise only a dialog newer
        // than previous counts.
        return await(() -> ShadowAlertDialog.getLatestAlertDialog() == previous ? null : ShadowAlertDialog.getLatestAlertDialog());
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so that work the click posts to the main thread runs before the caller checks
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First run: disclaimer (agree) → splash → privacy check dialog (agree) → first screen. */
    static void firstRun() throws InterruptedException {
        DreamActivity shell = launch();
        AlertDialog disclaimer = newDialog(null);
        click(disclaimer, DialogInterface.BUTTON_POSITIVE);
        // Agreeing finishes the launcher, which has started the splash whose intent next returns.
        assertTrue(shell.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(shell, SplashActivity.class)).setup().get();
        // The privacy check dialog must be newer than the disclaimer. Agreement is checked both
        // before and after tapping tv_agree.
        AlertDialog check = newDialog(disclaimer);
        assertFalse(PrivacyManager.getInstance().hasAgreePrivacyPolicy());
        check.findViewById(R.id.tv_agree).performClick();
        assertTrue(PrivacyManager.getInstance().hasAgreePrivacyPolicy());
        toFirstScreen(splash);
    }

    @Test
    public void firstRunAsksTwiceAndLaterRunsGoStraightToTheFirstScreenEvenWithoutTheServer() throws Exception {
        firstRun();
        // Remembered so the end of the test can show that the second run created no dialog.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();

        newProcess();
        // The socket closes when this block ends, so DREAM_API points at a local port nothing here
        // holds anymore.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("DREAM_API", "http://127.0.0.1:" + closed.getLocalPort() + "/dream/api");
        }
        try {
            // Here the launcher goes straight to the splash, with no disclaimer step.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(launch(), SplashActivity.class)).setup().get();
            toFirstScreen(splash);
        } finally {
            // Restored even on failure, so later tests reach the server again.
            System.setProperty("DREAM_API", server.url() + "dream/api");
        }
        // The latest dialog is unchanged, so neither the disclaimer nor the privacy dialog
        // appeared on the second run.
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerPolicyVersionInTheConfigShowsTheUpdateDialogOnTheNextStart() throws Exception {
        // Relies on the asset containing exactly this text; otherwise nothing is replaced and the
        // served version stays 1.
        server.remoteConfig = config.replace("\"privacyPolicyVersion\": 1", "\"privacyPolicyVersion\": 2");
        firstRun();
        // After the first run's agreement the local version reads 1, which is also the read's
        // default.
        assertEquals(1, SPUtil.getInt(PrivacyManager.LOCAL_PRIVACY_POLICY_VERSION, 1));

        // newProcess puts the version-1 config back on the server. The dialog read right after
        // setup therefore follows the version 2 that the first run saved.
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(launch(), SplashActivity.class)).setup().get();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_content)).getText().toString()
                .startsWith(splash.getString(R.string.wm_privacy_dialog_update_content_1)));
        // While the update dialog is up, the splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        update.findViewById(R.id.tv_agree).performClick();
        // Agreeing raises the local version to 2.
        assertEquals(2, SPUtil.getInt(PrivacyManager.LOCAL_PRIVACY_POLICY_VERSION, 1));
        toFirstScreen(splash);
    }

    @Test
    public void refusingTheDisclaimerOrThePolicyEndsTheApp() throws Exception {
        DreamActivity shell = launch();
        AlertDialog disclaimer = newDialog(null);
        SecurityManager previous = System.getSecurityManager();
        // Every permission check passes, including the later reset, but System.exit becomes a
        // SecurityException. The test JVM keeps running, and the status can be read from the
        // message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Refusing the disclaimer must reach System.exit; fail runs only if click returns
            // normally.
            click(disclaimer, DialogInterface.BUTTON_NEGATIVE);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored before any assertion, so a failure cannot leave exits blocked for other
            // tests.
            System.setSecurityManager(previous);
        }
        assertTrue(shell.isFinishing());
        // The refusal started no screen.
        assertNull(shadowOf(shell).getNextStartedActivity());

        newProcess();
        shell = launch();
        // After the restart the disclaimer shows again, so refusing it stored no agreement.
        click(newDialog(disclaimer), DialogInterface.BUTTON_POSITIVE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(shell, SplashActivity.class)).setup().get();
        // Disagreeing with the privacy dialog finishes the splash without recording agreement or
        // starting the first screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyManager.getInstance().hasAgreePrivacyPolicy());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void isUpdateOpensTheForceUpdateScreen() throws Exception {
        // With --dream-update and a message as options, the launcher is expected to open
        // ForceUpdateActivity and finish.
        DreamRoutes.options(new String[] {"--dream-update", "请更新到 2.0"});
        DreamActivity shell = launch();
        Intent intent = next(shell, ForceUpdateActivity.class);
        assertTrue(shell.isFinishing());
        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, intent).setup().get();
        // The screen's content view is a single TextView holding the message.
        assertEquals("请更新到 2.0", ((TextView) shadowOf(screen).getContentView()).getText().toString());
    }

    @Test
    public void isWapOpensOneWebPageWithWapUrl() throws Exception {
        String page = server.url() + "wap";
        // --dream-wap carries a page URL on the local server.
        DreamRoutes.options(new String[] {"--dream-wap", page});
        DreamActivity shell = launch();
        Intent intent = next(shell, WebActivity.class);
        assertTrue(shell.isFinishing());
        // Only the web screen was started.
        assertNull(shadowOf(shell).getNextStartedActivity());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The view with id rl_info is the WebView, and its last load is the wap URL.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.rl_info)).getLastLoadedUrl());
    }

    @Test
    public void dreamShowsTheProtocolPrivacyAndFeedbackPages() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The same check runs for both pages; the prefix picks which Dream method opens the page.
        for (String page : new String[] {"protocol.html", "privacy.html"}) {
            if (page.startsWith("protocol")) {
                Dream.sharedInstance().showProtocol(caller);
            } else {
                Dream.sharedInstance().showPrivacy(caller);
            }
            WebActivity web = Robolectric.buildActivity(WebActivity.class, next(caller, WebActivity.class)).setup().get();
            // Both pages load from the app's assets.
            assertEquals("file:///android_asset/" + page, shadowOf((WebView) web.findViewById(R.id.rl_info)).getLastLoadedUrl());
        }
        Dream.sharedInstance().showFeedback(caller);
        next(caller, FeedbackActivity.class);
        // the disclaimer, first shown on the launcher, is shown next on the activity that asks
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        launch();
        // The launcher's disclaimer, newer than any dialog before it.
        AlertDialog onLauncher = newDialog(before);
        Dream.sharedInstance().showDisclaimer(caller);
        // The next dialog belongs to caller: its view's context is that same activity object.
        assertTrue(shadowOf(newDialog(onLauncher)).getView().getContext() == caller);
    }
}
