/*
 * Loads the app's configuration either from the bundled defaultConfig.json asset or from a remote
 * response saved in SharedPreferences under "remoteConfig", and fetches a fresh remote copy.
 * initConfig prefers the saved response, though it still passes the asset text to JsonUtil as the
 * local baseline. getRemoteConfig posts market and app flags, with a random request id and its MD5
 * token as headers, through HttpUtil. An accepted response is saved and applied again, and after
 * success or error the ad SDK is initialized and a broadcast is sent. The state shared between
 * calls lives in SPUtil and JsonUtil.
 */
package com.wm.common.util;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.wm.common.CommonConfig;
import com.wm.common.ad.AdManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class RemoteConfigUtil {
    public static final String TAG = "RemoteConfigUtil";

    public static final String REMOTE_CONFIG = "remoteConfig";

    public static void initConfig(Application context) {
        // With a saved remote config, the asset text is only registered and the saved response is
        // what gets parsed. Without one, the asset itself is parsed; if the asset is missing that
        // text is "".
        if (hasRemoteConfig()) {
            JsonUtil.setLocalConfigJsonString(RemoteConfigUtil.readLocalConfigJsonFile(context.getAssets()));
            JsonUtil.parseConfig(SPUtil.getString(REMOTE_CONFIG));
        } else {
            JsonUtil.parseConfig(RemoteConfigUtil.readLocalConfigJsonFile(context.getAssets()));
        }
    }

    public static void getRemoteConfig() {

        // Only the main process fetches, so other processes never init the SDK or send the
        // broadcast from here.
        if (!AppInfoUtil.isMainProcess()) {
            return;
        }
        String requestId = UUID.randomUUID().toString();
        // A new UUID is made for each request; the token is the MD5 of that id with one fixed
        // character on each side.
        String requestToken = MD5Util.md5Encrypt("k" + requestId + "5");

        HashMap<String, String> heads = new HashMap<>(4);
        heads.put("request_id", requestId);
        heads.put("request_token", requestToken);
        heads.put("oaid", CommonConfig.getInstance().getOaid());
        heads.put("phone_type", Build.MODEL);

        HashMap<String, String> params = new HashMap<>(2);
        params.put("marketFlag", CommonConfig.getInstance().getFlavor());
        params.put("appFlag", CommonConfig.getInstance().getRemoteConfigAppFlag());

        HttpUtil.post(CommonConfig.getInstance().getRemoteConfigUrl(), 1000, heads, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.e(TAG, response);
                // Only responses that JsonUtil accepts are stored. SharedPreferences updates its
                // in-memory copy at once under apply, so the initConfig call below already reads
                // the new response.
                if (JsonUtil.remoteConfigResponseOk(response)) {
                    SPUtil.putString(REMOTE_CONFIG, response);
                    initConfig(CommonConfig.getInstance().getContext());
                }
                //初始化广告sdk
                initSdk(CommonConfig.getInstance().getContext());
                sendHandleAdLogicBroadcast();
            }

            @Override
            public void onError() {
                //按本地配置初始化sdk
                initSdk(CommonConfig.getInstance().getContext());
                sendHandleAdLogicBroadcast();
            }
        });
    }

    public static void initSdk(Application context) {
        AdManager.getInstance().initAdSdk(context);
    }

    public static void sendHandleAdLogicBroadcast() {
        // The intent carries only an action string, with no extras and no target package.
        Intent intent = new Intent("com.wm.ad.splash.adlogic");
        CommonConfig.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * 获取本地assets资源文件defaultConfig.json文件
     *
     * @param assets
     */
    @Deprecated
    public static void parseLocalJsonFile(AssetManager assets) {
        // Reads the asset the same way as readLocalConfigJsonFile but parses it directly. Null
        // assets parse nothing, while a missing file still parses "".
        if (assets == null) {
            return;
        }
        InputStream is = null;
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            is = assets.open("defaultConfig.json");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "未发现本地默认配置json文件\"defaultConfig.json\"");
        }
        JsonUtil.parseConfig(sb.toString());
    }

    /**
     * Returns the asset as one string with line breaks removed. It returns "" when assets is null
     * or the file cannot be opened, and the text read so far if a read fails partway.
     */
    public static String readLocalConfigJsonFile(AssetManager assets) {
        if (assets == null) {
            return "";
        }
        InputStream is = null;
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            is = assets.open("defaultConfig.json");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "未发现本地默认配置json文件\"defaultConfig.json\"");
        }
        return sb.toString();
    }

    public static boolean hasRemoteConfig() {
        // Any non-empty stored string counts, including one that was never validated. It is false
        // when SPUtil has no context, because getString then returns "".
        return !TextUtils.isEmpty(SPUtil.getString(REMOTE_CONFIG));
    }

    /**
     * Sends the same request as getRemoteConfig, but only logs attempt number num and parses the
     * stored config. It never initializes the SDK or sends the broadcast.
     */
    public static void testGetRemoteConfig(final int num) {

        if (!AppInfoUtil.isMainProcess()) {
            return;
        }
        String requestId = UUID.randomUUID().toString();
        String requestToken = MD5Util.md5Encrypt("k" + requestId + "5");

        HashMap<String, String> heads = new HashMap<>(4);
        heads.put("request_id", requestId);
        heads.put("request_token", requestToken);
        heads.put("oaid", CommonConfig.getInstance().getOaid());
        heads.put("phone_type", Build.MODEL);

        HashMap<String, String> params = new HashMap<>(2);
        params.put("marketFlag", CommonConfig.getInstance().getFlavor());
        params.put("appFlag", CommonConfig.getInstance().getRemoteConfigAppFlag());

        HttpUtil.post(CommonConfig.getInstance().getRemoteConfigUrl(), 1000, heads, params, new HttpUtil.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                if (JsonUtil.remoteConfigResponseOk(response)) {
                    LogUtil.e(TAG, num + "次 --- 200 ok");
                    SPUtil.putString(REMOTE_CONFIG, response);
                }
                // Parses even when this response was rejected, so an earlier stored response is
                // applied again; with nothing stored, the current config is left as it is.
                if (RemoteConfigUtil.hasRemoteConfig()) {
                    JsonUtil.parseConfig(SPUtil.getString(REMOTE_CONFIG));
                }

            }

            @Override
            public void onError() {
                LogUtil.e(TAG, num + "次 --- on error");
                if (RemoteConfigUtil.hasRemoteConfig()) {
                    JsonUtil.parseConfig(SPUtil.getString(REMOTE_CONFIG));
                }
            }
        });
    }

}
