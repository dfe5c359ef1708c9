/*
 * Turns a find-account JSON reply into a FindAccountBean in two passes: parseBaseResult copies the
 * top-level succ, statusCode, msg and time, then parseFindAccountResult reads the nested data
 * object.
 */
package com.wm.common.user.other.findaccount;

import com.wm.common.user.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FindAccountUtil {

    /**
     * Fields are read in order, and the first missing or mistyped one throws, so the ones after it
     * stay unset; for example, a reply without statusCode still gets succ but no msg or time.
     */
    public static void parseBaseResult(String resultJson, BaseBean bean) {
        if (bean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            bean.setSucc(jsonObject.getBoolean("succ"));
            bean.setStatusCode(jsonObject.getInt("statusCode"));
            bean.setMsg(jsonObject.getString("msg"));
            bean.setTime(jsonObject.getLong("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static FindAccountBean parseFindAccountResult(String resultJson) {
        FindAccountBean bean = new FindAccountBean();
        parseBaseResult(resultJson, bean);
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            JSONObject data = jsonObject.getJSONObject("data");
            bean.setExpirationTime(data.getInt("expirationTime"));
            bean.setPayAccount(data.getString("payAccount"));
            bean.setLoginPlatform(data.getString("loginPlatform"));
            bean.setUserId(data.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
