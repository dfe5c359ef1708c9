/*
 * Runs HTTP GET and POST requests on a new background thread and reports the outcome through a
 * Callback whose methods are posted to one shared Handler. get, both post overloads and the short
 * request overload all end in the full request method, which uses 8000 ms for both connect and
 * read unless a timeout is given. For POST, the caller's headers are added and a JSON body is
 * written: the params plus noncestr, timestamp and sign from Api, with a nested "head" object
 * holding version code, package name and flavor. The whole response body is read before the status
 * code picks onSuccess or onError.
 */
package com.wm.common.util;

import android.os.Handler;

import com.wm.common.CommonConfig;
import com.wm.common.user.Api;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 网络请求
 */
public final class NetUtil {

    public static final String TAG = "NetUtil";

    /**
     * Built with the no-argument constructor when the class is initialized, so it posts to the
     * Looper of whichever thread first touches NetUtil; every callback runs on that thread, never
     * on the worker thread.
     */
    public static final Handler handler = new Handler();

    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * onStart is posted first, so on the Handler's thread it runs before the onSuccess or onError
     * that follows for the same request.
     */
    public interface Callback {
        void onStart();

        void onSuccess(String response);

        void onError(String response);
    }

    /**
     * Copies each map entry into a JSON object, then sets headObj under "head", which replaces any
     * map entry named "head". With org.json, a null value removes its key, so null entries are
     * dropped. A null map gives "" and no head. On JSONException the text built so far is
     * returned.
     */
    public static String createParamsJson(Map<String, Object> map, JSONObject headObj) {
        if (map == null) {
            return "";
        }
        Set<String> keySet = map.keySet();
        JSONObject body = new JSONObject();
        try {
            for (String k : keySet) {
                body.put(k, map.get(k));
            }
            body.put("head", headObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static void get(String url, Map<String, String> heads, Callback callback) {
        request(url, GET, heads, null, callback);
    }

    public static void post(String url, Map<String, String> heads, Map<String, Object> params, Callback callback) {
        request(url, POST, heads, params, callback);
    }

    public static void request(final String url, final String requestWay, final Map<String, String> heads,
                                final Map<String, Object> params, final Callback callback) {
        // 8000 applies to connect and to each read separately, so a slow request can take longer
        // than 8 seconds in total.
        request(url, 8000, requestWay, heads, params, callback);
    }

    public static void post(String url, int timeout, Map<String, String> heads, Map<String, Object> params, Callback callback) {
        request(url, timeout, POST, heads, params, callback);
    }

    public static void request(final String url, final int timeout, final String requestWay, final Map<String, String> heads,
                                final Map<String, Object> params, final Callback callback) {
        // Filled on the worker thread before any result runnable is posted. On an exception,
        // onError receives whatever had been read so far, often an empty string.
        final StringBuilder sb = new StringBuilder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
                HttpURLConnection conn = null;
                BufferedReader reader = null;

                try {
                    URL mURL = new URL(url);
                    LogUtil.e(TAG, url);
                    conn = (HttpURLConnection) mURL.openConnection();

                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod(requestWay);

                    // Only POST sets caller headers and writes a body; other methods go straight
                    // to reading the response.
                    if (POST.equals(requestWay)) {
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        if (heads != null) {
                            Set<String> headKeys = heads.keySet();
                            for (String k : headKeys) {
                                conn.addRequestProperty(k, heads.get(k)); //设置请求头
                            }
                        }
                        // Marks the body as UTF-8 JSON, which matches the UTF-8 writer created
                        // just below.
                        conn.addRequestProperty("Content-Type", "application/json;charset=utf-8");

                        // getOutputStream connects, so every request property must be set before
                        // this line.
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8));
                        JSONObject headObj = new JSONObject();
                        try {
                            headObj.put("versioncode", AppInfoUtil.getVersionCode());
                            headObj.put("packagename", AppInfoUtil.getPackageName());
                            headObj.put("flavorName", CommonConfig.getInstance().getFlavor());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // One nonce and one timestamp are made per request, signed together, and
                        // sent unchanged in the body.
                        String nonceStr = Api.genNonceStr();
                        String timestamp = Api.getTimeStamp();
                        Map<String, Object> map = null;
                        // With null params a new map is used. Otherwise the caller's map is
                        // changed in place and keeps the three keys after the call. A read-only
                        // map throws here, and the catch block reports onError.
                        if (params == null) {
                            map = new HashMap<>();
                            map.put("noncestr", nonceStr);
                            map.put("timestamp", timestamp);
                            map.put("sign", Api.sign(nonceStr, timestamp));
                        } else {
                            params.put("noncestr", nonceStr);
                            params.put("timestamp", timestamp);
                            params.put("sign", Api.sign(nonceStr, timestamp));
                        }
                        String paramStr = createParamsJson(params == null ? map : params, headObj);
                        LogUtil.e(TAG, paramStr);

                        // close flushes the JSON and finishes the request body; this must happen
                        // before the response is read.
                        bw.write(paramStr);
                        bw.close();
                    }

                    // HttpURLConnection throws here for status 400 and above, so those responses
                    // go to the catch block with an empty body. Only statuses below 400 reach the
                    // status check.
                    InputStream is = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(is));

                    String line = "";
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // line; "a\nb" arrives as "ab".
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    // Only 200 counts as success. A 201 or 204 body goes to onError even though it
                    // was read in full.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(sb.toString());
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(sb.toString());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(sb.toString());
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

        }).start();
    }


}
