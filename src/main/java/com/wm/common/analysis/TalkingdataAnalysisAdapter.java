/*
 * TalkingData contract: event overloads add a label and then a data map to the id. Global
 * key-values can be set, and removed by key.
 */
package com.wm.common.analysis;

import java.util.Map;

/**
 * @ Description talkingdata事件统计接口
 */
public interface TalkingdataAnalysisAdapter extends BaseAnalysisAdapter {

    public void onTalkingdataAnalysisEvent(String eventId);

    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel);

    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel, Map<String, Object> eventData);

    public void setTalkingdataAnalysisGlobalKV(String key, Object value);

    public void removeTalkingdataAnalysisGlobalKV(String key);
}
