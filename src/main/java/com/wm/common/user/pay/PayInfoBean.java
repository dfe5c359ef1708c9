/*
 * Describes one purchase request. The constructor chosen fixes payType and decides which of
 * duration and num are set. Each constructor throws IllegalArgumentException for a negative price,
 * and those that take num also throw when num is below 1.
 */
package com.wm.common.user.pay;

public final class PayInfoBean {

    /**
     * subscribe：包月类型支付
     * times：次数类型支付
     * subscribe_times：包月+次数类型支付
     */
    public final String payType;

    /**
     * 功能id
     */
    public final String funcId;

    public String duration;

    public int num;

    public double price;

    public String getDuration() {
        return duration;
    }

    public String getFuncId() {
        return funcId;
    }

    public int getNum() {
        return num;
    }

    public String getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Subscription only: num stays 0. A price of 0 is accepted; -0.01 throws.
     */
    public PayInfoBean(String funcId, String duration, double price) {
        payType = "subscribe";
        this.funcId = funcId;
        this.duration = duration;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

    /**
     * Count only: duration stays null. For example (id, 3, 9.9) gives payType "times" and num 3,
     * while (id, 0, 9.9) throws.
     */
    public PayInfoBean(String funcId, int num, double price) {
        payType = "times";
        this.funcId = funcId;
        if (num <= 0) {
            throw new IllegalArgumentException("num must greater than 0");
        }
        this.num = num;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

    /**
     * Sets both duration and num; only num and price are checked.
     */
    public PayInfoBean(String funcId, String duration, int num, double price) {
        payType = "subscribe_times";
        this.funcId = funcId;
        this.duration = duration;
        if (num <= 0) {
            throw new IllegalArgumentException("num must greater than 0");
        }
        this.num = num;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }
}
