/*
 * Holds one ad's settings: its type, platform, the platform's app ID, the ad ID, and limits on how
 * many times and how often it may be shown or clicked. The fields are public and are also exposed
 * through plain getters and setters, so both routes read and write the same values. Nothing here
 * validates or enforces the limits. toString prints all ten fields for logging.
 */
package com.wm.common.bean;

/**
 * 广告对象
 */
public class AdBean {

    public String type;            //广告类型
    public String platform;        //广告平台
    public String appId;           //广告平台应用ID
    public String adId;            //广告ID
    public int first;
    public int second;
    /**
     * Numeric fields default to 0 when never set, so an unset limit reads as zero rather than as
     * absent.
     */
    public int showNum;            //广告展示上限次数
    /**
     * The intervals are doubles, so fractional values are kept as given.
     */
    public double showFrequency;   //两次展示间隔
    public int clickNum;           //广告点击上限次数
    public double clickFrequency;  //两次点击间隔



    public String getAdId() {
        return adId;
    }

    public String getAppId() {
        return appId;
    }

    public double getClickFrequency() {
        return clickFrequency;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getFirst() {
        return first;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSecond() {
        return second;
    }

    public double getShowFrequency() {
        return showFrequency;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getType() {
        return type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickFrequency(double clickFrequency) {
        this.clickFrequency = clickFrequency;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setShowFrequency(double showFrequency) {
        this.showFrequency = showFrequency;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as the text null, as
        // in type='null'.
        return "AdBean{" +
                "type='" + type + '\'' +
                ", platform='" + platform + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", first=" + first +
                ", second=" + second +
                ", showNum=" + showNum +
                ", showFrequency=" + showFrequency +
                ", clickNum=" + clickNum +
                ", clickFrequency=" + clickFrequency +
                '}';
    }
}
