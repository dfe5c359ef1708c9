/*
 * Reports one purchase event to several analytics backends through the AnalysisManager singleton.
 * track maps the duration code to a length label and formats the amount to two decimals. It sends
 * a Bundle to Firebase and Huawei, then either a cancel event or a purchase event to DataRangers,
 * and last a map to TalkingData. trackAlipay and trackWechat only fix the mode argument. The
 * static isOriginPrice flag is shared by all callers and changes only the DataRangers amount.
 */
package com.wm.common.user.track;

import android.os.Bundle;

import com.wm.common.analysis.AnalysisManager;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的统计工具类
 */
public final class TrackUserUtil {

    public static final String TRACK_STATE_SUCCESS = "success";
    public static final String TRACK_STATE_FAIL = "fail";
    public static final String TRACK_STATE_CANCEL = "cancel";

    public static final String TRACK_PLATFORM_WECHAT = "wechat";
    public static final String TRACK_PLATFORM_ALIPAY = "alipay";

    //为true时DataRangers上报的金额不乘100
    public static boolean isOriginPrice = false;

    /**
     * 支付宝支付duration 或 微信支付duration
     */
    public static void track(String state, String mode, String duration, double amount, String source) {
        // Stays empty for unmapped codes and is sent unchanged to each backend.
        String purchaseLength = "";
        // duration must not be null, or the switch throws. Any value other than 1, 3, 12 or 13
        // leaves purchaseLength empty.
        switch (duration) {
            case "1":
                purchaseLength = "one_month";
                break;
            case "3":
                purchaseLength = "three_month";
                break;
            case "12":
                purchaseLength = "one_year";
                break;
            case "13":
                purchaseLength = "permanent";
                break;
        }
        // Rounds to two decimals, e.g. 19.999 becomes "20.00". This text is parsed back for the
        // DataRangers and TalkingData amounts.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String amountText = decimalFormat.format(amount);

        //Firebase 和Huawei上报实际金额 单位分
        Bundle bundle = new Bundle();
        // Firebase and Huawei get whole cents rounded from the raw amount, e.g. 12.5 gives 1250.
        int payAmount = (int) Math.round(amount * 100);
        try {
            bundle.putInt("purchase_amount", payAmount);
            bundle.putString("purchase_length", purchaseLength);
            bundle.putString("purchase_mode", mode); //支付方式
            bundle.putString("purchase_state", state);
            bundle.putString("purchase_source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalysisManager.getInstance().logFirebaseEvent("purchase", bundle);
        AnalysisManager.getInstance().onHuaweiEvent("purchase", bundle);

        // Only the cancel state goes to the purchase_cancel event. Every other state uses the
        // purchase call, whose flag is true only for "success". There the amount 12.5 is sent as
        // 1250.0 when isOriginPrice is false and as 12.5 when it is true.
        if (TRACK_STATE_CANCEL.equals(state)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("purchase_mode", mode);
                jsonObject.put("purchase_length", purchaseLength);
                jsonObject.put("purchase_amount", Double.valueOf(amountText));
                jsonObject.put("purchase_state", state);
                jsonObject.put("purchase_source", source);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AnalysisManager.getInstance().onDatarangersAnalysisEvent("purchase_cancel", jsonObject);
        } else {
            // DataRangers上报订单支付金额 单位分
            AnalysisManager.getInstance().onDatarangersEventPurchase(
                    "purchase",
                    purchaseLength,
                    source,
                    1,
                    "￥",
                    mode,
                    TRACK_STATE_SUCCESS.equals(state),
                    isOriginPrice ? Double.parseDouble(amountText) : Double.parseDouble(amountText) * 100);
        }

        // Talking Data上报订单支付金额 单位元
        HashMap<String, Object> param = new HashMap<>(5);
        // Same five keys as the Firebase bundle, but the amount is the two-decimal value rather
        // than cents.
        try {
            param.put("purchase_mode", mode);
            param.put("purchase_length", purchaseLength);
            param.put("purchase_amount", Double.valueOf(amountText));
            param.put("purchase_state", state);
            param.put("purchase_source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalysisManager.getInstance().onTalkingdataAnalysisEvent("purchase", null, param);
    }

    public static void trackAlipay(String state, String duration, double amount, String source) {
        track(state, TRACK_PLATFORM_ALIPAY, duration, amount, source);
    }

    public static void trackWechat(String state, String duration, double amount, String source) {
        track(state, TRACK_PLATFORM_WECHAT, duration, amount, source);
    }
}
