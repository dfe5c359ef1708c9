/*
 * Static readers for app, process, device and locale details. Methods without a Context parameter
 * take it from CommonConfig, which must already hold one. getVersionCode and getVersionName both
 * go through getPackageInfo and turn its null into 0 or an empty string.
 */
package com.wm.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.wm.common.CommonConfig;

import java.util.List;
import java.util.Locale;

/**
 * @Description: 应用与设备信息
 */
public final class AppInfoUtil {

    /**
     * True when this process is named after the package, or when the name can't be read.
     */
    public static boolean isMainProcess() {
        // A null context from CommonConfig throws on the next line.
        Context context = CommonConfig.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Finds this process by pid, then compares its name with the package name.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // A missing manager, a missing list, or no entry for this pid all give true.
        return true;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(CommonConfig.getInstance().getContext());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName() {
        return CommonConfig.getInstance().getContext().getPackageName();
    }

    public static String getDeviceType() {
        // Manufacturer and model joined by a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getRegionCode() {
        // May be an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
