package com.dream.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class DreamUtils {

    /**
     * The activity the shell currently works in (the launcher, or the caller of Dream's entries).
     */
    private static Activity containerActivity;

    public static void setContainerActivity(Activity activity) {
        containerActivity = activity;
    }

    public static Activity getContainerActivity() {
        return containerActivity;
    }

    /**
     * Reads a manifest meta-data value as text; a JVM system property of the same name overrides it.
     * A missing key gives "null".
     */
    public static String getMetaDataValueByKey(Application application, String key) {
        String value = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData == null ? null : String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return System.getProperty(key, value);
    }

    /**
     * Decodes an image from assets; null when it is missing.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void startApp() {
        startMain();
    }

    /**
     * Opens the app's own start screen, named by the meta-data DREAM_MAIN_ACTIVITY, and closes the
     * shell.
     */
    public static void startMain() {
        Activity activity = containerActivity;
        String main = getMetaDataValueByKey(activity.getApplication(), "DREAM_MAIN_ACTIVITY");
        activity.startActivity(new Intent().setClassName(activity, main));
        activity.finish();
    }
}
