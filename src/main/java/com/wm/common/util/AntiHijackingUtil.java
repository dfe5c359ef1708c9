/*
 * Warns with a long toast when this app's process is not the foreground one. check skips a null
 * context and asks isForeground.
 */
package com.wm.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.wm.common.R;

import java.util.List;

/**
 * @Description: 防劫持提示：应用退到后台时提醒用户
 */
public final class AntiHijackingUtil {

    public static void check(Context context) {
        if (context != null && !isForeground(context)) {
            Toast.makeText(context, R.string.wm_antihijacking_wraning, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager or no process list, the app counts as foreground, so no toast is
        // shown.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The entry is matched by a process name equal to the package name. If no entry
            // matches, the result is false and the toast shows.
            if (context.getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
