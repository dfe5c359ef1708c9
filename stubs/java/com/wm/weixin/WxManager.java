/*
 * Stand-in for the WeChat account module (sign-in, pay and share), which can't be had here; see
 * AccountStandIn. Sharing sends nothing: it only reports what would be shared.
 */
package com.wm.weixin;

import android.app.Activity;
import android.widget.Toast;

import com.wm.common.user.ShareAdapter;
import com.wm.stub.AccountStandIn;

public class WxManager extends AccountStandIn implements ShareAdapter {

    private static final WxManager INSTANCE = new WxManager();

    private WxManager() {
        super(2);
    }

    public static WxManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void shareUrl(Activity activity, String url, String title, String description, int target) {
        Toast.makeText(activity, "share to " + target + ": " + title + " " + url, Toast.LENGTH_SHORT).show();
    }
}
