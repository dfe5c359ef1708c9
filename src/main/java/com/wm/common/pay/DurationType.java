/*
 * Source-retained annotation that tags String duration parameters, as PayInfoBean's membership
 * constructors do, and holds the duration codes. It is discarded at compile time, so nothing
 * checks values at runtime.
 */
package com.wm.common.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DurationType {
    /**
     * 1 月
     */
    String DURATION_MONTH = "1";
    /**
     * 3 季度
     */
    String DURATION_QUARTER = "3";
    /**
     * 12 年
     */
    String DURATION_YEAR = "12";
    /**
     * 7 周
     */
    String DURATION_WEEK = "7";
    /**
     * 13 永久
     */
    String DURATION_PERMANENT = "13";
}
