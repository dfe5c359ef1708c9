/*
 * Contract for a platform's banner code: tell whether it owns a container, show an ad by id into a
 * container with lifecycle callbacks, and release it.
 */
package com.wm.common.ad.banner;

import android.app.Activity;

public interface BannerAdapter {

    boolean isCurrentAdContainer(BannerLayout adContainer);

    void showBanner(Activity activity, BannerLayout container, String adId, BannerListener messageListener);

    void destroyBanner();

    interface BannerListener {

        void onLoaded();

        void onShow();

        void onError(String errorCode, String message);

        void onClick();

        void onClose();

    }

}
