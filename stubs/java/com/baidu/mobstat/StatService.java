/*
 * Stand-in for the Baidu Mobstat SDK (com.baidu.mobstat.StatService), which can't be had here: it sends
 * nothing; it keeps and logs what it is given, in the order it came.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatService {

    /**
     * The real SDK has no such list; here every call appends one line, and nothing clears it, so
     * records from earlier calls in the same process stay.
     */
    public static final List<String> records = new ArrayList<>();

    private static void keep(String record) {
        Log.i("StatService", record);
        records.add(record);
    }

    public static void autoTrace(Context context, boolean trace, boolean webView) {
        keep("autoTrace " + trace);
    }

    public static void setAppKey(String appKey) {
        keep("setAppKey " + appKey);
    }

    public static void setAppChannel(Context context, String channel, boolean save) {
        keep("setAppChannel " + channel);
    }

    public static void setDebugOn(boolean debugOn) {
        keep("setDebugOn " + debugOn);
    }

    public static void start(Context context) {
        keep("start");
    }

    public static void onResume(Activity activity) {
        keep("onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        keep("onPause " + activity.getClass().getSimpleName());
    }

    public static void onPageStart(Context context, String pageName) {
        keep("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        keep("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        keep("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        keep("onEvent " + eventId + " " + label + " " + acc);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        keep("onEvent " + eventId + " " + label + " " + acc + " " + attributes);
    }
}
