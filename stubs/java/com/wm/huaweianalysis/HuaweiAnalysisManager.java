/*
 * Stand-in for the Huawei analytics module (com.wm.huaweianalysis), which can't be had here:
 * AnalysisManager loads it by name; it sends nothing, it keeps and logs what it is sent.
 */
package com.wm.huaweianalysis;

import android.os.Bundle;
import android.util.Log;

import com.wm.common.analysis.HuaweiAnalysisAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class HuaweiAnalysisManager implements HuaweiAnalysisAdapter {

    public final List<String> records = new ArrayList<>();

    private void keep(String record) {
        Log.i("Huawei", record);
        records.add(record);
    }

    @Override
    public void init() {
        keep("init");
    }

    @Override
    public void onHuaweiEvent(String eventId, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        keep(eventId + " " + values);
    }
}
