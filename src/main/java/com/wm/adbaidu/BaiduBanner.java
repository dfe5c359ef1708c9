/*
 * Shows one Baidu banner inside a given container and adds its own close button once the ad is
 * displayed. showBanner creates the SDK view, wires its events to the common BannerListener and
 * makes the container visible. destroyBanner tears the view down and hides and empties the
 * container, and the close button calls it too. The two public fields link these steps and let
 * isCurrentAdContainer tell which container this instance owns.
 */
package com.wm.adbaidu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bytedance.applog.tracker.Tracker;
import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;
import com.wm.common.util.LogUtil;

import org.json.JSONObject;

/**
 * Description: 百度横幅广告
 */
public final class BaiduBanner implements BannerAdapter {
    public static final String TAG = "BaiduBanner";
    /**
     * Set by showBanner and reset to null by destroyBanner, so both fields are null before the
     * first show and after every destroy.
     */
    public RelativeLayout adContainer;
    public AdView adView;

    /**
     * 展示Banner广告
     *
     * @param activity       Activity
     * @param adContainer    广告显示容器
     * @param adId           横幅广告id
     * @param bannerListener 横幅广告监听器
     */
    @Override
    public void showBanner(Activity activity, final BannerLayout adContainer, String adId, final BaiduBanner.BannerListener bannerListener) {
        this.adContainer = adContainer;
        adView = new AdView(activity, adId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                LogUtil.e(TAG, "loaded");
                if (bannerListener != null) {
                    bannerListener.onLoaded();
                }
            }

            @Override
            public void onAdFailed(String error) {
                LogUtil.e(TAG, "error- " + error);
                if (bannerListener != null) {
                    // The SDK gives no error code, so an empty string is passed as the code and
                    // the SDK text as the message.
                    bannerListener.onError("", error);
                }
            }

            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                LogUtil.e(TAG, "show-" + jsonObject.toString());
                if (bannerListener != null) {
                    bannerListener.onShow();
                }
                // A close button is added on each onAdShow call, as a 60 by 60 pixel view pinned
                // to the container's top right corner above the ad view.
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.wm_ic_close);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60, 60);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adContainer.addView(imageView, params);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Destroying first means the listener's onClose sees the container already
                        // emptied and hidden.
                        destroyBanner();
                        if (bannerListener != null) {
                            bannerListener.onClose();
                        }
                    }
                });
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                LogUtil.e(TAG, "click- " + jsonObject.toString());
                if (bannerListener != null) {
                    bannerListener.onClick();
                }
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                LogUtil.e(TAG, "close-" + jsonObject.toString());
            }
        });
        // Visibility is turned on here, and destroyBanner sets it back to GONE.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
    }

    /**
     * 是否当前广告容器
     *
     * @param flBannerAd 广告显示容器
     * @return 是否为当前容器
     */
    @Override
    public boolean isCurrentAdContainer(BannerLayout flBannerAd) {
        // Returns false when nothing has been shown or after destroy, because adContainer is null
        // then.
        return adContainer != null && adContainer.equals(flBannerAd);
    }

    /**
     * 销毁Banner广告
     */
    @Override
    public void destroyBanner() {
        if (adView != null) {
            adView.destroy();
        }
        // Removing all views drops both the ad and the close button; the padding is also reset to
        // zero.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            adContainer.setPadding(0, 0, 0, 0);
        }
        adView = null;
        adContainer = null;
    }
}
