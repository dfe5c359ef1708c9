/*
 * Baidu statistics contract. The event overloads take an id and a label, then optionally an int
 * and an attribute map. Page start and end calls each take a page name.
 */
package com.wm.common.analysis;

import android.content.Context;

import java.util.Map;

/**
 * @ Description 百度统计接口
 */
public interface BaiduAnalysisAdapter extends BaseAnalysisAdapter {

    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel);

    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel, int acc);

    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel, int acc, Map<String, String> attributes);

    public void onBaiduAnalysisPageStart(Context context, String pageName);

    public void onBaiduAnalysisPageEnd(Context context, String pageName);
}
