/*
 * Stand-in for the Tencent GDT SDK's error (com.qq.e.comm.util.AdError), which can't be had here.
 */
package com.qq.e.comm.util;

public final class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
