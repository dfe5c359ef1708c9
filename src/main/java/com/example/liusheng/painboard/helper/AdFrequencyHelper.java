/*
 * Persists three string markers through AppPreferences: a start date, a feed flag and a show flag.
 * initDateStart has to run before isDateStartYesterday can ever return true, because that check
 * compares the stored date with yesterday's yyyy-MM-dd text. updateShowFlag uses both checks to
 * decide whether to write showFlag, and upgradeFeedFlag turns a stored "2" into "1" so that
 * isFeedFlagOn starts reporting true. Every call opens a fresh AppPreferences, and the class
 * itself holds no fields.
 */
package com.example.liusheng.painboard.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.liusheng.painboard.util.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdFrequencyHelper {

    /**
     * Writes today's date only when none is stored, so later calls keep the first recorded day; an
     * empty stored string counts as missing.
     */
    public static void initDateStart(Context context) {
        String dateStart = new AppPreferences(context).getString("dateStart", "");
        if (TextUtils.isEmpty(dateStart)) {
            dateStart = todayDate();
            new AppPreferences(context).putString("dateStart", dateStart);
        }
    }

    /**
     * True only on the single day after dateStart: a value stored today compares false, matches
     * tomorrow, and fails again on every later day; an unset value never matches.
     */
    public static boolean isDateStartYesterday(Context context) {
        String dateStart = new AppPreferences(context).getString("dateStart", "");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Steps back one calendar day and handles month and year boundaries.
        calendar.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        Log.e("TAG3", "dateStart=" + dateStart + " outDate=" + yesterday);
        if (yesterday.equals(dateStart)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same pattern as isDateStartYesterday, which the string equality depends on.
     */
    private static String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    public static void setFeedFlag(Context context, String flag) {
        new AppPreferences(context).putString("FeedFlag", flag);
    }

    public static void setFeedFlagOn(Context context) {
        new AppPreferences(context).putString("FeedFlag", "1");
    }

    /**
     * A missing key defaults to "0", so the flag is off until "1" is stored.
     */
    public static boolean isFeedFlagOn(Context context) {
        String flag = new AppPreferences(context).getString("FeedFlag", "0");
        Log.e("TAG1", "getFeedFlag flag=" + flag);
        if ("1".equals(flag)) {
            return true;
        }
        return false;
    }

    public static void onActivityCreated(Activity activity) {
    }

    // Stores the flag unless it is already "end"; only when the start date was yesterday or the feed flag is on
    public static void updateShowFlag(Context context, String flag) {
        // Once "end" is stored, the flag is frozen; a missing value defaults to "no" and does not
        // block writes.
        if ("end".equals(new AppPreferences(context).getString("showFlag", "no"))) {
            return;
        }
        if (isDateStartYesterday(context)) {
            new AppPreferences(context).putString("showFlag", flag);
        } else if (isFeedFlagOn(context)) {
            new AppPreferences(context).putString("showFlag", flag);
        }
    }

    /**
     * Only "2" is promoted; "0", "1" or a missing value stays unchanged.
     */
    public static void upgradeFeedFlag(Context context) {
        if ("2".equals(new AppPreferences(context).getString("FeedFlag", "0"))) {
            new AppPreferences(context).putString("FeedFlag", "1");
        }
    }
}
