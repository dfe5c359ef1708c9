/*
 * Parses an unregister reply into an UnregisterBean that holds only the top-level status fields
 * succ, statusCode, msg and time; no data object is read.
 */
package com.wm.common.user.other.unregister;

import com.wm.common.user.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregisterUtil {

    /**
     * The first missing or mistyped field throws and stops parsing, so the fields after it are
     * left unset.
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

    public static UnregisterBean parseUnregisterResult(String resultJson) {
        UnregisterBean bean = new UnregisterBean();
        parseBaseResult(resultJson, bean);
        return bean;
    }
}
