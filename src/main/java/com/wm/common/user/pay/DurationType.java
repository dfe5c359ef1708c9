/*
 * Duration codes as string constants; source retention drops the annotation after compiling, so
 * only the inlined values remain.
 */
package com.wm.common.user.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DurationType {
    String DURATION_WEEK = "7"; // 一周，7日
    String DURATION_MONTH = "1"; // 一月，1月
    String DURATION_QUARTER = "3"; // 一季，3月
    String DURATION_YEAR = "12"; // 一年，12月
    String DURATION_PERMANENT = "13"; // 永久，13月
}
