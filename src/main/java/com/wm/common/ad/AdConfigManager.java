/*
 * Picks which configured ad entry to use for an ad type. Entries come from CommonConfig's AdBean
 * list. A lookup keeps those whose type equals the requested one and whose "platform-type" key
 * still passes AdLimitManager's show and click frequency checks. getRandomPlatform then draws one
 * at random, weighted by the entry's first or second weight as chosen by the time argument. The
 * type-specific getters repeat getConfig's logic, and the other helpers report whether a config
 * exists or map platforms to app ids.
 */
package com.wm.common.ad;

import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.bean.AdBean;
import com.wm.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdConfigManager {

    public static final String TAG = "AdConfigManager";

    // splash switch
    @Deprecated
    public static AdBean getSplashConfig(String type, int time) {
        // Same filtering and weighted draw as getConfig, like the other deprecated getters here;
        // the result is null when no entry survives or all weights are zero.
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();
        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }


    // banner switch
    @Deprecated
    public static AdBean getBannerConfig(String type, int time) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }

    /**
     * Returns null in two cases: no entry of this type passes the limits, or every survivor has
     * zero weight for both times. Example: two passing entries with first weights 3 and 1 and time
     * AD_TIME_FIRST are picked about 75% and 25% of the time.
     */
    public static AdBean getConfig(String type, int time) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                // The limit key joins platform and type, so entries sharing both share one key
                // even if their ad ids differ.
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }

    /**
     * Applies the same type and frequency filter as getConfig but ignores weights, so it can
     * return true while getConfig returns null for a type whose weights are all zero.
     */
    public static boolean hasConfig(String type) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        return candidates.size() > 0;
    }


    // interstitial switch
    @Deprecated
    public static AdBean getInterstitialConfig(String type, int time) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }


    // native switch
    @Deprecated
    public static AdBean getNativeConfig(String type, int time) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }


    // reward switch
    @Deprecated
    public static AdBean getRewardConfig(String type, int time) {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> candidates = new ArrayList<>();

        for (AdBean ad : list) {
            if (TextUtils.equals(type, ad.getType())) {
                String key = ad.getPlatform() + "-" + ad.getType();

                if (AdLimitManager.getInstance().isCanShow(key, ad.getShowFrequency()) && AdLimitManager.getInstance().isCanClick(key, ad.getClickFrequency())) {
                    candidates.add(ad);
                }
            }
        }
        AdBean result = getRandomPlatform(candidates, time);
        log(type, result);
        return result;
    }

    // true if any reward type has a positive first or second weight in total
    @Deprecated
    public static boolean hasRewardConfig() {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        ArrayList<AdBean> rewardAds = new ArrayList<>();
        HashSet<String> types = new HashSet<>();
        for (AdBean ad : list) {
            // Matches by substring, not equality, so any type containing "reward" counts; unlike
            // getConfig, no frequency limits are checked, and entries with a null type are
            // skipped.
            if (ad.getType() != null && ad.getType().contains(AdConstant.AD_TYPE_REWARD)) {
                rewardAds.add(ad);
                types.add(ad.getType());
            }
        }
        // Groups the reward entries by their exact type so each type's weights are summed
        // separately; a type with first weights 0,0 and second weights 0,5 gets second 5 and makes
        // the result true.
        HashMap<String, List<AdBean>> map = new HashMap<>();
        for (String type : types) {
            map.put(type, new ArrayList<AdBean>());
        }
        for (AdBean ad : rewardAds) {
            if (map.containsKey(ad.getType())) {
                map.get(ad.getType()).add(ad);
            }
        }
        Iterator<String> iterator = types.iterator();
        while (iterator.hasNext()) {
            int first = 0;
            int second = 0;
            // Every type in the set was given a list in the map above, so map.get here finds one.
            for (AdBean ad : map.get(iterator.next())) {
                first += ad.getFirst();
                second += ad.getSecond();
            }
            if (first > 0 || second > 0) {
                return true;
            }
        }
        return false;
    }


    public static Map<String, String> getPlatforms() {
        List<AdBean> list = CommonConfig.getInstance().getAdBeans();
        // Keyed by platform only, so when several entries share a platform the last one in the
        // list decides its app id.
        HashMap<String, String> hashMap = new HashMap<>();
        for (AdBean ad : list) {
            hashMap.put(ad.getPlatform(), ad.getAppId());
        }
        return hashMap;
    }

    /**
     * Writes at error level for both outcomes; a null bean logs that no config of the given type
     * exists.
     */
    public static void log(String type, AdBean adBean) {
        if (adBean == null) {
            LogUtil.e(TAG, "无此tag的" + type + "广告配置");
        } else {
            LogUtil.e(TAG, "type:" + adBean.getType() + ";platform:" + adBean.getPlatform() + ";appId:" + adBean.getAppId() + ";adId:" + adBean.getAdId());
        }
    }

    /**
     * Reads each entry's first weight for AD_TIME_FIRST and second weight for AD_TIME_SECOND; any
     * other time leaves every slot 0, which makes getRandomPlatform fall back to the first
     * weights.
     */
    public static int[] getChances(List<AdBean> list, int time) {
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AdBean bean = list.get(i);
            if (time == AdConstant.AD_TIME_FIRST) {
                result[i] = bean.getFirst();
            } else if (time == AdConstant.AD_TIME_SECOND) {
                result[i] = bean.getSecond();
            }
        }
        return result;
    }

    //取出比重list中站的位置
    public static AdBean getRandomPlatform(List<AdBean> list, int time) {
        // An empty list returns null at once, without logging.
        int size = list.size();
        if (size > 0) {
            int[] rates = getChances(list, time);
            int sum = 0;
            for (int i : rates) {
                sum += i;
            }
            // 概率总值为0，使用备选方案
            if (sum == 0) {
                // 切换时间
                int fallbackTime;
                // The fallback swaps to the other weight set, and an unrecognised time falls back
                // to the first weights, so an all-zero draw is retried once before giving up.
                if (time == AdConstant.AD_TIME_FIRST) {
                    fallbackTime = AdConstant.AD_TIME_SECOND;
                } else {
                    fallbackTime = AdConstant.AD_TIME_FIRST;
                }

                // sum is still 0 here, so after this loop it holds only the fallback weights' total.
                rates = getChances(list, fallbackTime);
                for (int i : rates) {
                    sum += i;
                }
                // 备选方案还是0
                if (sum == 0) {
                    LogUtil.e(TAG, "概率总值为0");
                    return null;
                }
            }

            //将比重值转换为百分制比重
            if (sum != 100) {
                // Weights are rescaled to sum to about 100. Truncation can leave the total below
                // 100: weights 1,1,1 give rates 33,33,33, so sum becomes 99 and the random
                // value is drawn below it.
                double scale = 100.0f / sum;
                // Example: weights 3 and 1 give sum 4 and scale 25, so rates become 75 and 25 and
                // sum is recomputed as 100.
                sum = 0;
                for (int i = 0; i < rates.length; i++) {
                    rates[i] = (int) (rates[i] * scale);
                    sum += rates[i];
                }
            }
            //获取0-比重总和之间的随机比重值，若随机数大于前几位平台的比重和 同时小于前几位平台与本平台的比重和 即选中本平台
            double random = Math.random() * sum;
            // Example with rates 20 and 80 and random 50: index 0 raises total to 20, which does
            // not pass 50, so index 1 raises it to 100 and is chosen.
            int chosen = 0;
            int total = 0;
            for (int i = 0; i < rates.length; i++) {
                // The scan keeps adding weights until the running total passes the random value.
                // If the value is exactly 0, nothing is selected and chosen stays 0. An entry with
                // weight 0 is never chosen, except through that fallback to the first entry.
                if (random > total) {
                    total += rates[i];
                    if (random < total) {
                        chosen = i;
                        break;
                    }
                } else {
                    continue;
                }
            }
            return list.get(chosen);
        } else {
            return null;
        }
    }
}
