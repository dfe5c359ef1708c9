/*
 * String codes for VIP plan kinds; the annotation has source retention, so the code relies only on
 * the inlined constant values.
 */
package com.wm.common.user.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VipType {
    String ONE_DAY_VIP = "-1";
    String THREE_DAY_VIP = "-3";
    String SEVEN_DAY_VIP = "-7";
    String ONE_MONTH_VIP = "1";
    String THREE_MONTH_VIP = "3";
    String ONE_YEAR_VIP = "12";
    String TWO_YEAR_VIP = "24";
    String PERMANENT_VIP = "13";
}
