/*
 * Wraps one SharedPreferences file, named by spName, with typed getters and setters that return
 * defaults when no Context is available. Each call fetches the file again through getSp using
 * CommonConfig's context, so a later setSpName switches every following call to another file.
 * Writes use apply, so they change memory at once and reach disk later, with no result reported.
 */
package com.wm.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wm.common.CommonConfig;

/**
 * @Description: SharedPreferences 操作工具类
 */
public final class SPUtil {

    public static SharedPreferences sp;
    public static String spName = "";

    public static void setSpName(String spName) {
        SPUtil.spName = spName;
    }

    /**
     * With a null context, the last fetched instance is returned; that is null before any fetch
     * has succeeded. So a name changed while the context is null takes effect only once a context
     * exists.
     */
    public static SharedPreferences getSp() {
        Context context = CommonConfig.getInstance().getContext();
        if (context != null) {
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return sp;
    }


    /**
     * The one-argument getters default to false, -1 or "", so a stored -1 or "" cannot be told
     * apart from a missing key. SharedPreferences throws ClassCastException if a key holds a value
     * of another type.
     */
    public static boolean getBoolean(String key) {
        if (getSp() == null) {
            return false;
        }
        return getSp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }
        return getSp().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (getSp() == null) {
            return;
        }
        // apply returns nothing, so a failed disk write is silent here.
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static float getFloat(String key) {
        if (getSp() == null) {
            return -1;
        }
        return getSp().getFloat(key, -1);
    }

    public static float getFloat(String key, float defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }
        return getSp().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        if (getSp() == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putFloat(key, value);
        editor.apply();
    }


    /**
     * Returns -1 both for a missing key and when no context is available.
     */
    public static int getInt(String key) {
        if (getSp() == null) {
            return -1;
        }
        return getSp().getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }
        return getSp().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        if (getSp() == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key, value);
        editor.apply();
    }


    public static String getString(String key) {
        if (getSp() == null) {
            return "";
        }
        return getSp().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }
        return getSp().getString(key, defaultValue);
    }

    /**
     * A null value removes the key under SharedPreferences rules, after which getString returns
     * its default.
     */
    public static void putString(String key, String value) {
        if (getSp() == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putString(key, value);
        editor.apply();
    }


    public static long getLong(String key) {
        if (getSp() == null) {
            return -1;
        }
        return getSp().getLong(key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }
        return getSp().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        if (getSp() == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
