/*
 * Stand-in for the DataRangers analytics module (com.wm.datarangersanalysis), which can't be had here:
 * AnalysisManager loads it by name; it sends nothing, it keeps and logs what it is sent.
 */
package com.wm.datarangersanalysis;

import android.util.Log;

import com.wm.common.analysis.DatarangersAnalysisAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DatarangersAnalysisManager implements DatarangersAnalysisAdapter {

    public final List<String> records = new ArrayList<>();

    private void keep(String record) {
        Log.i("Datarangers", record);
        records.add(record);
    }

    @Override
    public void init() {
        keep("init");
    }

    @Override
    public void onDatarangersAnalysisEvent(String event_name, JSONObject properties) {
        keep(event_name + " " + properties);
    }

    @Override
    public void onDatarangersAnalysisEvent(String event_name) {
        keep(event_name);
    }

    /** No A/B test runs here, so every config answers its default. */
    @Override
    public <T> T getDatarangersAnalysisAbConfig(String config_name, T default_val) {
        keep("abConfig " + config_name);
        return default_val;
    }

    @Override
    public void onDatarangersEventPurchase(String orderId, String productId, String productName, int productCount,
                                           String productCurrency, String payType, boolean isSuc, double price) {
        keep("purchase " + orderId + " " + productId + " " + productName + " " + productCount + " " + productCurrency
                + " " + payType + " " + isSuc + " " + price);
    }
}
