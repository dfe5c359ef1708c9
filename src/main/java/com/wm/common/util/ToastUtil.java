/*
 * Shows a short toast with the given message, using the context held by CommonConfig.
 */
package com.wm.common.util;

import android.widget.Toast;

import com.wm.common.CommonConfig;

public final class ToastUtil {

    public static void show(String message) {
        Toast.makeText(CommonConfig.getInstance().getContext(),message,Toast.LENGTH_SHORT).show();
    }
}
