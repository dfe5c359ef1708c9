/*
 * Payment contract: an implementation charges the given items and amount from an activity and
 * reports success, error or cancel through Callback.
 */
package com.wm.common.pay;

import android.app.Activity;

import java.util.List;

public interface PayAdapter {

    void pay(Activity activity, List<PayInfoBean> payInfoBeans, double amount, String payIntroduce,
             Callback callback, String payWay);

    interface Callback {
        void onSuccess();

        void onError();

        void onCancel();
    }
}
