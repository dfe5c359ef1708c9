/*
 * Stand-in for the Pangle ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager), which can't be
 * had here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
