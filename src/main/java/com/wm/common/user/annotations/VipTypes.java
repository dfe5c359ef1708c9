package com.wm.common.user.annotations;

/**
 * 开通VIP的类型
 */
@Deprecated
public final class VipTypes {
    /**
     * 两年
     */
    public static final String TWO_YEAR_VIP = "24";
    /**
     * 一年
     */
    public static final String ONE_YEAR_VIP = "12";
    /**
     * 3月
     */
    public static final String THREE_MONTH_VIP = "3";
    /**
     * 1月
     */
    public static final String ONE_MONTH_VIP = "1";
    /**
     * 永久
     */
    public static final String PERMANENT_VIP = "13";
    /**
     * 1天
     */
    public static final String ONE_DAY_VIP = "-1";
    /**
     * 7天
     */
    public static final String SEVEN_DAY_VIP = "-7";
    /**
     * 3天
     */
    public static final String THREE_DAY_VIP = "-3";

}
