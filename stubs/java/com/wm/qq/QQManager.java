/*
 * Stand-in for the QQ account module (sign-in and pay), which can't be had here; see AccountStandIn.
 */
package com.wm.qq;

import com.wm.stub.AccountStandIn;

public class QQManager extends AccountStandIn {

    private static final QQManager INSTANCE = new QQManager();

    private QQManager() {
        super(4);
    }

    public static QQManager getInstance() {
        return INSTANCE;
    }
}
