/*
 * Common contract for every platform adapter: an init call made right after reflective creation.
 */
package com.wm.common.analysis;

public interface BaseAnalysisAdapter {
    public void init();
}
