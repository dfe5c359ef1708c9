/*
 * Wraps one Tencent unified banner view for a single container. showBanner builds the view with a
 * listener that logs each SDK event and forwards load, error, exposure, close and click to the
 * caller's BannerListener, then attaches the view to the container and starts loading. Both the
 * view and the container are kept in fields so that destroyBanner can tear them down and
 * isCurrentAdContainer can match a container to this object. Calling showBanner again overwrites
 * both fields without destroying the earlier view.
 */
package com.wm.adtencent;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.util.LogUtil;

public final class TencentBanner implements BannerAdapter {

    public static final String TAG = TencentBanner.class.getSimpleName();

    /**
     * Null before showBanner and after destroyBanner; it is kept so that destroyBanner can release
     * the SDK view.
     */
    public UnifiedBannerView bannerAD;
    /**
     * The container passed to showBanner, which isCurrentAdContainer compares against.
     */
    public RelativeLayout adContainer;

    public TencentBanner() {
    }

    /**
     * 显示banner广告逻辑
     *
     * @param activity
     * @param flContainer
     * @param placementId
     */
    @Override
    public void showBanner(Activity activity, BannerLayout flContainer, String placementId, BannerAdapter.BannerListener bannerListener) {
        adContainer = flContainer;
        bannerAD = new UnifiedBannerView(activity, placementId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG, "类型-banner；错误码-" + adError.getErrorCode() + "；错误信息-" + adError.getErrorMsg());
                // Each forwarding callback checks the listener first, so a null listener leaves
                // only the log lines.
                if (bannerListener != null) {
                    // The SDK's numeric error code is turned into a string to fit the common
                    // listener's signature.
                    bannerListener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                LogUtil.e(TAG, "loaded");
                if (bannerListener != null) {
                    bannerListener.onLoaded();
                }
            }

            @Override
            public void onADExposure() {
                LogUtil.e(TAG, "show");
                if (bannerListener != null) {
                    bannerListener.onShow();
                }
            }

            @Override
            public void onADClosed() {
                LogUtil.e(TAG, "close");
                if (bannerListener != null) {
                    bannerListener.onClose();
                }
            }

            // Leaving the app and opening or closing the ad overlay are only logged and never
            // reach the caller.
            @Override
            public void onADLeftApplication() {
                LogUtil.e(TAG, "banner jump out");
            }

            @Override
            public void onADOpenOverlay() {
                LogUtil.e(TAG, "banner in ad web");
            }

            @Override
            public void onADClicked() {
                LogUtil.e(TAG, "click");
                if (bannerListener != null) {
                    bannerListener.onClick();
                }
            }

            @Override
            public void onADCloseOverlay() {
                LogUtil.e(TAG, "banner out ad web");
            }
        });
        bannerAD.setRefresh(120);
        // The container is made visible and the view attached before loadAD, so the banner is
        // already in the layout when the SDK fills it.
        flContainer.setVisibility(View.VISIBLE);
        flContainer.addView(bannerAD);
        bannerAD.loadAD();
    }


    /**
     * 销毁广告
     */
    @Override
    public void destroyBanner() {
        if (bannerAD != null) {
            bannerAD.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            // Along with emptying and hiding the container, its padding is set to zero so no
            // leftover space remains.
            adContainer.setPadding(0, 0, 0, 0);
        }
        bannerAD = null;
        adContainer = null;
    }

    /**
     * 判断是否当前容器
     *
     * @param flContainer
     * @return
     */
    @Override
    public boolean isCurrentAdContainer(BannerLayout flContainer) {
        // Returns false before showBanner and after destroyBanner, because adContainer is null
        // then; otherwise the containers are compared with equals.
        return (adContainer != null && adContainer.equals(flContainer));
    }

}
