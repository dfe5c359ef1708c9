/*
 * String constants naming nine distribution flavors plus "other"; as static final literals they
 * are constant expressions, so code that references them compiles in the values themselves.
 */
package com.wm.common.common;

public final class FlavorConstant {

  public final static String FLAVOR_HUAWEI = "huawei";
  public final static String FLAVOR_XIAOMI = "xiaomi";
  public final static String FLAVOR_OPPO = "oppo";
  public final static String FLAVOR_VIVO = "vivo";
  public final static String FLAVOR_SAMSUNG = "samsung";
  public final static String FLAVOR_BAIDU = "baidu";
  public final static String FLAVOR_TENCENT = "tencent";
  public final static String FLAVOR_JINRITOUTIAO = "jinritoutiao";
  public final static String FLAVOR_QIHU360 = "qihu360";
  public final static String FLAVOR_OTHER = "other";

}
