/*
 * Turns a config JSON, together with the local config stored beforehand, into CommonConfig fields
 * and two privacy preferences. parseConfig reads each top-level key through pick: the config's
 * value when the key is present, otherwise the local one. setLocalConfigJsonString must therefore
 * run first for any fallback to exist. toJson makes both inputs non-null objects, so empty or
 * broken text acts like {}. remoteConfigResponseOk is a separate check on a server reply.
 */
package com.wm.common.util;

import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.bean.AdBean;
import com.wm.common.bean.PermissionBean;
import com.wm.common.bean.VersionBean;
import com.wm.common.privacy.PrivacyManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 解析配置 json（assets/defaultConfig.json 或服务器返回的远程配置）到 CommonConfig
 */
public final class JsonUtil {

    public static final String TAG = "JsonUtil";

    /**
     * 本地配置：远程配置缺少的字段由它补上
     */
    public static String localConfigJsonString = "";

    /**
     * Read on every parseConfig call; until it is set, the fallback is an empty object.
     */
    public static void setLocalConfigJsonString(String json) {
        localConfigJsonString = json;
    }

    /**
     * A usable remote config is a JSON object whose code is 200.
     */
    public static boolean remoteConfigResponseOk(String response) {
        try {
            // optInt coerces numbers and numeric strings, so both 200 and "200" pass, and a
            // missing code gives 0. Null or unparsable text throws into the catch and yields
            // false.
            return new JSONObject(response).optInt("code") == 200;
        } catch (Exception e) {
            return false;
        }
    }

    public static void parseConfig(String json) {
        // Neither call returns null, so the has and opt calls below need no null checks.
        JSONObject config = toJson(json);
        JSONObject local = toJson(localConfigJsonString);
        CommonConfig commonConfig = CommonConfig.getInstance();

        // When present, ads must be an array; the cast converts nothing. Any other type, including
        // a JSON null, throws ClassCastException out of parseConfig.
        JSONArray ads = (JSONArray) pick(config, local, "ads");
        List<AdBean> adBeans = new ArrayList<>();
        // Every element must be an object, because optJSONObject returns null otherwise and the
        // next line would throw. Missing numbers read as 0.
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            AdBean bean = new AdBean();
            bean.type = ad.optString("type");
            bean.platform = ad.optString("platform");
            bean.appId = ad.optString("appId");
            bean.adId = ad.optString("adId");
            bean.first = ad.optInt("first");
            bean.second = ad.optInt("second");
            bean.showNum = ad.optInt("showNum");
            bean.showFrequency = ad.optDouble("showFrequency", 0);
            bean.clickNum = ad.optInt("clickNum");
            bean.clickFrequency = ad.optDouble("clickFrequency", 0);
            adBeans.add(bean);
        }
        // Assigned even when empty, so ads missing from both sources clears the earlier list.
        commonConfig.adBeans = adBeans;

        // Unlike ads, a missing version leaves the earlier versionBean untouched.
        JSONObject version = (JSONObject) pick(config, local, "version");
        if (version != null) {
            VersionBean versionBean = new VersionBean();
            versionBean.versionCode = version.optInt("versionCode");
            versionBean.updatePolicy = version.optInt("updatePolicy");
            JSONArray logs = version.optJSONArray("updateLogs");
            // Logs append to the bean's list, which starts empty, so a missing updateLogs gives an
            // empty list.
            for (int i = 0; logs != null && i < logs.length(); i++) {
                versionBean.updateLogs.add(logs.optString(i));
            }
            commonConfig.versionBean = versionBean;
        }

        JSONObject links = (JSONObject) pick(config, local, "sharedAppLinks");
        Map<String, String> sharedAppLinks = new HashMap<>();
        // A missing object makes keys null and the loop runs zero times. Values pass through
        // optString, so a number 3 is stored as "3".
        for (Iterator<String> keys = links == null ? null : links.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            sharedAppLinks.put(key, links.optString(key));
        }
        commonConfig.sharedAppLinks = sharedAppLinks;

        JSONArray permissions = (JSONArray) pick(config, local, "permissions");
        List<PermissionBean> permissionBeans = new ArrayList<>();
        for (int i = 0; permissions != null && i < permissions.length(); i++) {
            JSONObject permission = permissions.optJSONObject(i);
            // A missing name or message becomes an empty string. A non-object element throws, as
            // with ads.
            permissionBeans.add(new PermissionBean(permission.optString("name"), permission.optString("message")));
        }
        commonConfig.permissions = permissionBeans;

        JSONObject prices = (JSONObject) pick(config, local, "prices");
        // Prices change only when the object exists; then each missing price becomes 0. For
        // example, {"oneMonth": 6} sets 6, 0, 0 and 0.
        if (prices != null) {
            commonConfig.oneMonthPrice = prices.optDouble("oneMonth", 0);
            commonConfig.threeMonthsPrice = prices.optDouble("threeMonths", 0);
            commonConfig.oneYearPrice = prices.optDouble("oneYear", 0);
            commonConfig.permanentPrice = prices.optDouble("permanent", 0);
        }

        Object policyUrl = pick(config, local, "policyUrl");
        // Any type is turned into text, so 5 becomes "5" and a JSON null becomes "null".
        if (policyUrl != null) {
            commonConfig.policyUrl = policyUrl.toString();
        }
        Object protocolUrl = pick(config, local, "protocolUrl");
        if (protocolUrl != null) {
            commonConfig.protocolUrl = protocolUrl.toString();
        }
        // PrivacyManager reads these two from preferences: a newer policy version brings up its update dialog
        SPUtil.putInt(PrivacyManager.REMOTE_PRIVACY_POLICY_VERSION, config.optInt("privacyPolicyVersion", local.optInt("privacyPolicyVersion", 1)));
        // Each value falls back from config to local to a fixed default: 1 for the version, true
        // here. Unlike pick, a present value that cannot be read as the wanted type also falls
        // through.
        SPUtil.putBoolean(PrivacyManager.IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY, config.optBoolean("isExitWhenDisagreePrivacyPolicy", local.optBoolean("isExitWhenDisagreePrivacyPolicy", true)));
        // Logged only when CommonConfig reports debug.
        LogUtil.e(TAG, "ads:" + adBeans.size());
    }

    /**
     * The value of the config, or of the local config when the config lacks the key.
     */
    public static Object pick(JSONObject config, JSONObject local, String key) {
        // has is true for a key set to JSON null. Config {"ads": null} therefore yields
        // JSONObject.NULL, not the local array.
        return config.has(key) ? config.opt(key) : local.opt(key);
    }

    public static JSONObject toJson(String json) {
        try {
            // Null and empty text skip parsing altogether.
            if (!TextUtils.isEmpty(json)) {
                return new JSONObject(json);
            }
        } catch (Exception e) {
            // Malformed text is logged and, like empty input, becomes an empty object.
            LogUtil.e(TAG, "配置 json 解析失败");
        }
        return new JSONObject();
    }
}
