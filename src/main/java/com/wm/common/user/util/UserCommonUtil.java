/*
 * Helpers for the user module. One matches a payment's function id against a list of function
 * beans. The other builds the VIP purchase description from a duration code, the app name and the
 * build flavor.
 */
package com.wm.common.user.util;

import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.pay.PayInfoBean;
import com.wm.common.user.bean.FunctionBean;

import java.util.List;

/**
 * 用户模块的普通工具类 普通方法
 */
public final class UserCommonUtil {

    /**
     * 根据functionId查找对应的 FunctionBean
     */
    public static FunctionBean filterFunctionBean(List<FunctionBean> beans, PayInfoBean payInfo) {
        // Returns the first match in list order. TextUtils.equals treats two null ids as equal. An
        // empty list or no match gives null.
        for (FunctionBean bean : beans) {
            if (TextUtils.equals(bean.getFunctionId(), payInfo.getFuncId())) {
                return bean;
            }
        }
        return null;
    }

    public static String getPayDesc(String duration) {
        String durationText = "";
        // duration must not be null. An unknown value leaves the duration empty, giving "-() -".
        switch (duration) {
            case "-1" :
                durationText = "一天";
                break;
            case "-3" :
                durationText = "三天";
                break;
            case "-7" :
                durationText = "七天";
                break;
            case "1" :
                durationText = "一个月";
                break;
            case "3" :
                durationText = "三个月";
                break;
            case "12" :
                durationText = "一年";
                break;
            case "24" :
                durationText = "两年";
                break;
            case "13" :
                durationText = "永久";
                break;
        }

        String flavor = CommonConfig.getInstance().getFlavor();
        // A flavor longer than two characters is cut to its first letter in upper case, e.g.
        // "huawei" becomes "H". Shorter ones are kept unchanged, and a null one is appended as the
        // text null.
        if (flavor != null && flavor.length() > 2) {
            flavor = flavor.substring(0, 1).toUpperCase();
        }

        // 应用名 - VIP增值服务 -(时长) - flavor
        return CommonConfig.getInstance().getAppName() + " - VIP增值服务 -(" + durationText + ") - " + flavor;
    }
}
