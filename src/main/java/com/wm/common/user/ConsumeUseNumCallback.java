/*
 * Result callback for consuming a use count: success, or an error without details.
 */
package com.wm.common.user;

/**
 * 消耗使用次数回调
 */
public interface ConsumeUseNumCallback {
    void onSuccess();

    void onError();
}
