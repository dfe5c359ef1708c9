/*
 * Describes one purchasable item passed to PayAdapter.pay. Each constructor fixes payType to
 * membership ("subscribe"), a count of uses ("times") or both ("subscribe_times"), and throws on a
 * negative price or a non-positive count. Fields a constructor does not set keep their defaults,
 * so a membership item has num 0 and a times item has a null duration.
 */
package com.wm.common.pay;

public final class PayInfoBean {
    /**
     * 支付方式 次数；会员；次数+会员
     */
    public final String payType;
    public final String funcId;
    /**
     * duration, price and num stay public and writable, so later assignments bypass the
     * constructor checks.
     */
    public String duration;
    public double price;
    public int num;

    /**
     * 会员
     */
    public PayInfoBean(String funcId, @DurationType String duration, double price) {
        this.payType = "subscribe";
        this.funcId = funcId;
        this.duration = duration;
        // Zero passes, so a free item is allowed; only a negative price throws.
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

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
     * 次数
     */
    public PayInfoBean(String funcId, int num, double price) {
        // Example: new PayInfoBean("f", 3, 9.9) gives payType "times" and num 3. With num 0 it
        // throws before the price is checked.
        this.payType = "times";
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
     * 次数+会员
     */
    public PayInfoBean(String funcId, @DurationType String duration, int num, double price) {
        this.payType = "subscribe_times";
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
