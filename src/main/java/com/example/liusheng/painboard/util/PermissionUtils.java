/*
 * Checks and requests runtime storage, camera and phone-state permissions through the support
 * library.
 */
package com.example.liusheng.painboard.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionUtils {

    /**
     * Each check is true only when the permission is currently granted.
     */
    public static boolean hasReadStoragePermission(Activity activity){
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteStoragePermission(Activity activity){
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Activity activity){
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the platform says a rationale should be shown, typically after an earlier denial, this
     * method only shows a toast and makes no request. Otherwise it requests the permission with
     * code 1009, which the activity sees in its permission-result callback.
     */
    public static void requestReadStoragePermission(Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "Read to external storage permission is needed to run this application",
                    Toast.LENGTH_SHORT).show();
        }else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1009);
        }
    }

    /**
     * Works the same way as the read request, but uses request code 1010.
     */
    public static void requestWriteStoragePermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "Write to external storage permission is needed to run this application",
                    Toast.LENGTH_SHORT).show();
        }else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1010);
        }
    }
}
