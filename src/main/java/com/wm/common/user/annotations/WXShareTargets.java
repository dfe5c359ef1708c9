/*
 * Integer codes for the two WeChat share destinations: chat session and moments.
 */
package com.wm.common.user.annotations;

public final class WXShareTargets {
    public static final int WX_SHARE_TO_SESSION = 1;
    public static final int WX_SHARE_TO_MOMENTS = 2;
}
