package com.wm.common.user;

import android.app.Activity;

/**
 * 分享适配器，由能分享的账户模块实现
 */
public interface ShareAdapter {
    /**
     * 分享网址
     *
     * @param activity    当前Activity
     * @param url         网址
     * @param title       标题
     * @param description 描述
     * @param target      分享目的地
     */
    void shareUrl(Activity activity, String url, String title, String description, int target);
}
