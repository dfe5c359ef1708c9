/*
 * Writes error-level logs only when CommonConfig reports debug. String.valueOf turns a null
 * message into "null".
 */
package com.wm.common.util;

import android.util.Log;

import com.wm.common.CommonConfig;

/**
 * 日志工具类，只在 debug 包中输出
 */
public final class LogUtil {

    public static void e(String tag, String message) {
        if (CommonConfig.getInstance().isDebug()) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
