/*
 * Base for platform ad managers that keeps the banner adapters they create, so they can be
 * destroyed together or per container. destroyBanner destroys every adapter and empties the list.
 */
package com.wm.common.ad;

import com.wm.common.ad.banner.BannerAdapter;
import com.wm.common.ad.banner.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdManager {
    public List<BannerAdapter> banners;

    public BaseAdManager() {
        banners = new ArrayList<>();
    }

    public void addBanner(BannerAdapter banner) {
        banners.add(banner);
    }

    public void destroyBanner() {
        for (BannerAdapter bannerAdAdapter : banners) {
            bannerAdAdapter.destroyBanner();
        }
        banners.clear();
    }

    /**
     * Matches are gathered first and removed afterwards with removeAll, because removing inside
     * the for-each loop would throw ConcurrentModificationException.
     */
    public void destroyBannerByContainer(BannerLayout bannerAdContainer) {
        List<BannerAdapter> removeBanners = new ArrayList<>();
        for (BannerAdapter banner : banners) {
            if (banner.isCurrentAdContainer(bannerAdContainer)) {
                banner.destroyBanner();
                removeBanners.add(banner);
            }
        }
        banners.removeAll(removeBanners);
    }
}
