/*
 * Stand-in for the Tencent GDT SDK's set-up (com.qq.e.comm.managers.GDTADManager), which can't be had
 * here.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
    }
}
