/*
 * Stand-in for the Alipay account module (sign-in and pay), which can't be had here; see AccountStandIn.
 */
package com.wm.alipay;

import com.wm.stub.AccountStandIn;

public class AliManager extends AccountStandIn {

    private static final AliManager INSTANCE = new AliManager();

    private AliManager() {
        super(1);
    }

    public static AliManager getInstance() {
        return INSTANCE;
    }
}
