/*
 * Turns JSON response strings from the auth endpoints into result beans. parseBaseResult fills the
 * shared succ, statusCode, msg and time fields, and every typed parser starts with it. Login and
 * register then parse the same string again to read their "data" object. Parse errors are printed
 * and swallowed, so callers always get a bean, possibly only partly filled.
 */
package com.wm.common.user.auth.util;

import com.wm.common.user.auth.bean.CodeBean;
import com.wm.common.user.auth.bean.LoginBean;
import com.wm.common.user.auth.bean.RegisterBean;
import com.wm.common.user.auth.bean.ResetPwdBean;
import com.wm.common.user.auth.bean.VerifyPhoneBean;
import com.wm.common.user.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthUtil {
    /**
     * A null bean returns at once. Keys are read in order, and the first missing or ill-typed key
     * stops the rest: if "msg" is absent, succ and statusCode are set while msg and time keep
     * their defaults.
     */
    public static void parseBaseResult(String result, BaseBean resultBean) {
        if (resultBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            resultBean.setSucc(jsonObject.getBoolean("succ"));
            resultBean.setStatusCode(jsonObject.getInt("statusCode"));
            resultBean.setMsg(jsonObject.getString("msg"));
            resultBean.setTime(jsonObject.getLong("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The code response carries only the base fields.
     */
    public static CodeBean parseCodeResult(String result) {
        CodeBean resultBean = new CodeBean();
        parseBaseResult(result, resultBean);
        return resultBean;
    }

    public static LoginBean parseLoginResult(String result) {
        LoginBean resultBean = new LoginBean();
        parseBaseResult(result, resultBean);

        try {
            // The string is parsed a second time because parseBaseResult does not return the
            // JSONObject. A missing "data" object leaves every data field unset while the base
            // fields stay filled.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // Fields are read in sequence; if "isSync" were absent, the first five would be set
            // and isSync, isNewUser and createDate would keep their defaults.
            resultBean.setTimeExpire(dataObject.getString("timeExpire"));
            resultBean.setR(dataObject.getBoolean("isR"));
            resultBean.setAccessToken(dataObject.getString("accessToken"));
            resultBean.setUserId(dataObject.getString("userId"));
            resultBean.setTimeStart(dataObject.getString("timeStart"));
            resultBean.setSync(dataObject.getBoolean("isSync"));
            // isNewUser is read as a string, although isR and isSync beside it are booleans.
            resultBean.setIsNewUser(dataObject.getString("isNewUser"));
            resultBean.setCreateDate(dataObject.getString("createDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBean;
    }

    /**
     * Reads only the first four data fields of the login response, with the same
     * stop-at-first-failure behaviour.
     */
    public static RegisterBean parseRegisterResult(String result) {
        RegisterBean resultBean = new RegisterBean();
        parseBaseResult(result, resultBean);

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            resultBean.setTimeExpire(dataObject.getString("timeExpire"));
            resultBean.setR(dataObject.getBoolean("isR"));
            resultBean.setAccessToken(dataObject.getString("accessToken"));
            resultBean.setUserId(dataObject.getString("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBean;
    }

    /**
     * Reset-password and verify-phone responses are read for the base fields only.
     */
    public static ResetPwdBean parseResetPwdResult(String result) {
        ResetPwdBean resultBean = new ResetPwdBean();
        parseBaseResult(result, resultBean);
        return resultBean;
    }

    public static VerifyPhoneBean parseVerifyPhoneResult(String result) {
        VerifyPhoneBean resultBean = new VerifyPhoneBean();
        parseBaseResult(result, resultBean);
        return resultBean;
    }
}
