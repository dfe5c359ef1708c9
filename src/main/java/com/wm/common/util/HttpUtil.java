/*
 * Adapts a POST with string params to NetUtil. Params are copied into a Map<String, Object>, and a
 * fixed 8000 timeout applies when none is given. Each NetUtil callback is forwarded to the
 * caller's, and skipped when the caller passed none.
 */
package com.wm.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 字符串参数的 POST 请求，由 NetUtil 完成
 */
public final class HttpUtil {

    public interface Callback {
        void onStart();

        void onSuccess(String response);

        void onError();
    }

    public static void post(String url, Map<String, String> heads, Map<String, String> params, Callback callback) {
        post(url, 8000, heads, params, callback);
    }

    public static void post(String url, int timeout, Map<String, String> heads, Map<String, String> params, final Callback callback) {
        // In Java generics a Map<String, String> is not a Map<String, Object>, hence the copy.
        // Null params stay null.
        NetUtil.post(url, timeout, heads, params == null ? null : new HashMap<String, Object>(params), new NetUtil.Callback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(String response) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
