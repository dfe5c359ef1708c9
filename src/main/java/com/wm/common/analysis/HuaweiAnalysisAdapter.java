/*
 * Huawei analytics contract: one event call with an id and a Bundle.
 */
package com.wm.common.analysis;

import android.os.Bundle;

/**
 * @ Description 华为事件统计接口
 */
public interface HuaweiAnalysisAdapter extends BaseAnalysisAdapter {

    public void onHuaweiEvent(String eventId, Bundle params);
}
