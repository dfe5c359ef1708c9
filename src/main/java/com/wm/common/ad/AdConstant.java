/*
 * Holds the string and int constants shared by the ad code. It has a TRACK_ group of event,
 * parameter, platform and type names and a separate AD_ group of ad type and platform strings. It
 * also has the two time values that choose which weight an ad entry uses, and a check for whether
 * a platform string is in the AD_ platform set.
 */
package com.wm.common.ad;

public final class AdConstant {

    public static final String TRACK_AD_TYPE = "ad_type";
    public static final String TRACK_AD_PLATFORM = "ad_platform";

    /**
     * 请求广告
     */
    public static final String TRACK_AD_REQUEST = "ad_request";
    public static final String TRACK_AD_REQUEST_SUCCESS = "ad_request_success";
    public static final String TRACK_AD_REQUEST_FAIL = "ad_request_fail";
    /**
     * 展示广告：
     */
    public static final String TRACK_AD_SHOW = "ad_show";
    /**
     * 广告点击：
     */
    public static final String TRACK_AD_CLICK = "ad_clicked";
    /**
     * 关闭广告
     */
    public static final String TRACK_AD_CLOSE = "ad_close";

    public static final String TRACK_AD_CLICK_SOURCE = "ad_clicked_source";

    /**
     * ========   广告平台  ========
     */
    public static final String TRACK_AD_PLATFORM_TENCENT = "tencent";
    public static final String TRACK_AD_PLATFORM_BIAN_XIAN_MAO = "bianxianmao";
    public static final String TRACK_AD_PLATFORM_VIVO = "vivo";
    public static final String TRACK_AD_PLATFORM_XIAOMI = "xiaomi";
    public static final String TRACK_AD_PLATFORM_TOUTIAO = "toutiao";
    public static final String TRACK_AD_PLATFORM_OPPO = "oppo";
    /**
     * ========   广告类型  ========
     */
    public static final String TRACK_AD_TYPE_SPLASH = "splash";
    public static final String TRACK_AD_TYPE_BANNER = "banner";
    public static final String TRACK_AD_TYPE_NATIVE = "native";
    public static final String TRACK_AD_TYPE_REWARD_VIDEO = "reward_video";
    public static final String TRACK_AD_TYPE_FULLSCREEN_VIDEO = "fullscreen_video";
    public static final String TRACK_AD_TYPE_FLOAT = "float";
    public static final String TRACK_AD_TYPE_INTERSTITIAL = "interstitial";
    /** 玩法广告 */
    public static final String TRACK_AD_TYPE_DIY = "diy";
    /** 贴纸视频广告 */
    public static final String TRACK_AD_TYPE_STICKER_VIDEO = "sticker_video";

    /**
     * ========   ad type  ========
     */
    public static final String AD_TYPE_SPLASH = "launch";
    /**
     * The splash value above is "launch" while TRACK_AD_TYPE_SPLASH is "splash", so the AD_ and
     * TRACK_ type strings cannot stand in for each other.
     */
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_NATIVE = "native";
    /**
     * hasRewardConfig treats any AdBean type containing this string as a reward type.
     */
    public static final String AD_TYPE_REWARD = "reward";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";

    /**
     * ========   ad platform  ========
     */
    public static final String AD_PLATFORM_TENCENT = "tencent";
    public static final String AD_PLATFORM_NETPOWER = "netpower";
    public static final String AD_PLATFORM_VIVO = "vivo";
    public static final String AD_PLATFORM_OPPO = "oppo";
    public static final String AD_PLATFORM_TOUTIAO = "toutiao";
    public static final String AD_PLATFORM_BAIDU = "baidu";

    /**
     * ========  ad time  ========
     */
    public static final int AD_TIME_FIRST = 1;
    /**
     * getChances reads an entry's first weight for 1 and its second weight for 2; any other value
     * yields all-zero weights.
     */
    public static final int AD_TIME_SECOND = 2;

    /**
     * Returns true only for the six AD_PLATFORM_ values; a null platform gives false because
     * equals is called on the constants. Some TRACK_ platform strings are not in this check.
     */
    public static boolean isCNAdPlatform(String platform) {
        return AD_PLATFORM_TENCENT.equals(platform) || AD_PLATFORM_TOUTIAO.equals(platform) || AD_PLATFORM_VIVO.equals(platform)|| AD_PLATFORM_OPPO.equals(platform)|| AD_PLATFORM_BAIDU.equals(platform)|| AD_PLATFORM_NETPOWER.equals(platform);
    }
}
