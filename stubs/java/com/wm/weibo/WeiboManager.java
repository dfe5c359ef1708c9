/*
 * Stand-in for the Weibo account module (sign-in and pay), which can't be had here; see AccountStandIn.
 */
package com.wm.weibo;

import com.wm.stub.AccountStandIn;

public class WeiboManager extends AccountStandIn {

    private static final WeiboManager INSTANCE = new WeiboManager();

    private WeiboManager() {
        super(5);
    }

    public static WeiboManager getInstance() {
        return INSTANCE;
    }
}
