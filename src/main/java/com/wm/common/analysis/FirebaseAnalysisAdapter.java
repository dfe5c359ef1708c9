/*
 * Firebase contract: generic events with a Bundle, plus a virtual-currency spend event.
 */
package com.wm.common.analysis;

import android.os.Bundle;

/**
 * @ Description firebase事件统计接口
 */
public interface FirebaseAnalysisAdapter extends BaseAnalysisAdapter {

    public void logFirebaseEvent(String eventName, Bundle params);

    public void logFirebaseEventForSpendVirtualCurrency(String item_name, String virtual_currency_name, double value);
}
