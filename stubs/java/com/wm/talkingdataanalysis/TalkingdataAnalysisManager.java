/*
 * Stand-in for the TalkingData analytics module (com.wm.talkingdataanalysis), which can't be had here:
 * AnalysisManager loads it by name; it sends nothing, it keeps and logs what it is sent.
 */
package com.wm.talkingdataanalysis;

import android.util.Log;

import com.wm.common.analysis.TalkingdataAnalysisAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class TalkingdataAnalysisManager implements TalkingdataAnalysisAdapter {

    public final List<String> records = new ArrayList<>();
    private final Map<String, Object> globalKV = new HashMap<>();

    private void keep(String record) {
        Log.i("Talkingdata", record);
        records.add(record);
    }

    @Override
    public void init() {
        keep("init");
    }

    @Override
    public void onTalkingdataAnalysisEvent(String eventId) {
        onTalkingdataAnalysisEvent(eventId, null, null);
    }

    @Override
    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel) {
        onTalkingdataAnalysisEvent(eventId, eventLabel, null);
    }

    /** Each event carries the global key/values too, under its own data. */
    @Override
    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel, Map<String, Object> eventData) {
        TreeMap<String, Object> values = new TreeMap<>(globalKV);
        if (eventData != null) {
            values.putAll(eventData);
        }
        keep(eventId + " " + eventLabel + " " + values);
    }

    @Override
    public void setTalkingdataAnalysisGlobalKV(String key, Object value) {
        globalKV.put(key, value);
    }

    @Override
    public void removeTalkingdataAnalysisGlobalKV(String key) {
        globalKV.remove(key);
    }
}
