/*
 * Deprecated set of distribution-channel (flavor) names, held as public String constants. Each
 * value is a lowercase identifier, and "other" covers any channel not listed. The class is final
 * and has no methods, so its only use is reading these static fields.
 */
package com.wm.common.flavor;

@Deprecated
public final class FlavorConstant {
    /**
     * oppo
     */
    public static final String FLAVOR_OPPO = "oppo";
    /**
     * huawei
     */
    public static final String FLAVOR_HUAWEI = "huawei";
    /**
     * xiaomi
     */
    public static final String FLAVOR_XIAOMI = "xiaomi";
    /**
     * samsung
     */
    public static final String FLAVOR_SAMSUNG = "samsung";
    /**
     * vivo
     */
    public static final String FLAVOR_VIVO = "vivo";
    /**
     * 360
     */
    public static final String FLAVOR_QIHU360 = "qihu360";
    /**
     * other
     */
    public static final String FLAVOR_OTHER = "other";
    /**
     * tencent
     */
    public static final String FLAVOR_TENCENT = "tencent";
    /**
     * baidu
     */
    public static final String FLAVOR_BAIDU = "baidu";
    /**
     * jinritoutiao
     */
    public static final String FLAVOR_JINRITOUTIAO = "jinritoutiao";
}
