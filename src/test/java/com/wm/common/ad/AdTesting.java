/*
 * Lets the ad tests run the app against a local backend and inspect what the ads do. startServer
 * publishes the server's address through a system property the app reads at start, and idle runs
 * the main-looper work the ads post. The view helpers find ads and their close buttons in the
 * activity. Because server is one static field, each startServer must be matched by stopServer
 * before another class starts its own.
 */
package com.wm.common.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.liusheng.painboard.Other.MyApplication;
import com.wm.common.CommonConfig;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.interstitial.InterstitialAdapter;
import com.wm.common.ad.rewardvideo.RewardVideoAdapter;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.bean.AdBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

/** Helpers of the ad tests. */
public final class AdTesting {

    static BackendServer server;

    public static String defaultConfig() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        return new String(Files.readAllBytes(Paths.get("src/main/assets/defaultConfig.json")), StandardCharsets.UTF_8);
    }

    public static void startServer(String config) throws Exception {
        // Port 0 lets the server take any free port; its url is then published for the app's start
        // to read.
        server = new BackendServer(0, config);
        System.setProperty(MyApplication.SERVER_URL, server.url());
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty(MyApplication.SERVER_URL);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Weights the first choice of every ad kind on one platform and leaves no second choice. */
    public static void onlyPlatform(String platform) {
        for (AdBean ad : CommonConfig.getInstance().getAdBeans()) {
            // This rewrites the beans inside CommonConfig itself, so the weights hold for every
            // later request in the same test.
            ad.setFirst(platform.equals(ad.getPlatform()) ? 100 : 0);
            ad.setSecond(0);
        }
    }

    /** The ad over the activity's content (interstitial, reward video). */
    static View top(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The ad's close button: the last view laid over it. */
    static View close(View ad) {
        // Follows the last child down until it reaches a view that is not a ViewGroup or is empty.
        // For an ad holding [image, [text, button]] it returns the button.
        while (ad instanceof ViewGroup && ((ViewGroup) ad).getChildCount() > 0) {
            ad = ((ViewGroup) ad).getChildAt(((ViewGroup) ad).getChildCount() - 1);
        }
        return ad;
    }

    static void destroyAll() {
        AdManager.getInstance().destroySplash();
        AdManager.getInstance().destroyBanner();
        AdManager.getInstance().destroyInterstitial();
        AdManager.getInstance().destroyRewardVideo();
    }

    /** A screen's listener for every ad kind: notes what it hears. */
    static final class Events implements SplashAdapter.SplashListener, BannerAdapter.BannerListener,
            InterstitialAdapter.InterstitialListener, RewardVideoAdapter.RewardVideoListener {
        /**
         * Holds one entry per callback, in arrival order; onError drops its code and message.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onShow() {
            heard.add("show");
        }

        @Override
        public void onClick() {
            heard.add("click");
        }

        @Override
        public void onReward() {
            heard.add("reward");
        }

        @Override
        public void onClose() {
            heard.add("close");
        }

        @Override
        public void onError(String code, String message) {
            heard.add("error");
        }
    }
}
