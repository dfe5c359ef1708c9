/*
 * Decides whether ad requests are skipped, by reading a stored flag and an expiry string from
 * SPUtil.
 */
package com.wm.common.ad.util;

import android.text.TextUtils;

import com.wm.common.util.SPUtil;

import java.util.Calendar;

public final class AdUtil {

    public static boolean isVip() {

        boolean isR = SPUtil.getBoolean("isR");
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        String timeExpire = SPUtil.getString("timeExpire");
        // Only strings longer than 10 characters are parsed, taking the first 10 as yyyy-MM-dd.
        // Otherwise the calendar stays at now, the user counts as not expired, and the result is
        // the flag alone.
        if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {

            String[] split = timeExpire.substring(0, 10).split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day= Integer.parseInt(split[2]);

            // Only the date changes and the time of day stays as now. On the expiry day both times
            // therefore match and the user is not expired; from the next day on, the user is.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }
        long timeExpiredInMillis = calendar.getTimeInMillis();
        boolean expired = currentTimeInMillis > timeExpiredInMillis;
        return isR && !expired;
    }
}
