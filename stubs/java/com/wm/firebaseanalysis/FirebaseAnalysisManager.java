/*
 * Stand-in for the Firebase analytics module (com.wm.firebaseanalysis), which can't be had here:
 * AnalysisManager loads it by name; it sends nothing, it keeps and logs what it is sent.
 */
package com.wm.firebaseanalysis;

import android.os.Bundle;
import android.util.Log;

import com.wm.common.analysis.FirebaseAnalysisAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class FirebaseAnalysisManager implements FirebaseAnalysisAdapter {

    public final List<String> records = new ArrayList<>();

    private void keep(String record) {
        Log.i("Firebase", record);
        records.add(record);
    }

    @Override
    public void init() {
        keep("init");
    }

    @Override
    public void logFirebaseEvent(String eventName, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        keep(eventName + " " + values);
    }

    @Override
    public void logFirebaseEventForSpendVirtualCurrency(String item_name, String virtual_currency_name, double value) {
        keep("spend_virtual_currency " + item_name + " " + virtual_currency_name + " " + value);
    }
}
