/*
 * Converts between JSON text from the server or from storage and the user module's beans. Every
 * parseXResult creates its bean and fills the common succ, statusCode, msg and time fields through
 * parseBaseResult; the richer ones then read a nested data object. createFunctions and
 * parseFunctions use the same five keys, so a list written by the first can be read back by the
 * second from the string UserInfoManager keeps. JSON errors are caught and printed, so on
 * malformed input the parse methods still return a bean or list, possibly only partly filled.
 */
package com.wm.common.user.util;

import com.wm.common.user.UserInfoManager;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.bean.CodeBean;
import com.wm.common.user.bean.FindAccountBean;
import com.wm.common.user.bean.FunctionBean;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.user.bean.ReduceNumBean;
import com.wm.common.user.bean.RegisterBean;
import com.wm.common.user.bean.ResetPwdBean;
import com.wm.common.user.bean.UnregisterBean;
import com.wm.common.user.bean.VerifyPhoneBean;
import com.wm.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户模块json解析工具类
 * 例： 对服务器返回的数据，做解析
 */
public final class UserJsonUtil {

    /**
     * Log tag used by parseFunctions when reading the stored list fails.
     */
    public static final String TAG = "UserJsonUtil";

    /**
     * 把functions功能列表转换为Json格式的String数据
     *
     * @param functionBeans 会员功能列表
     */
    public static String createFunctions(List<FunctionBean> functionBeans) {
        // Keeps the input order, and an empty list yields "[]". If a put fails for one bean, its
        // object is still added with the keys set before the failure.
        JSONArray jsonArray = new JSONArray();
        for (FunctionBean functionBean : functionBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("functionId", functionBean.getFunctionId());
                jsonObject.put("purchasingType", functionBean.getPurchasingType());
                jsonObject.put("timeStart", functionBean.getTimeStart());
                jsonObject.put("timeExpire", functionBean.getTimeExpire());
                jsonObject.put("useNumber", functionBean.getUseNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    public static String getFunctions(String data) {
        // Returned unchanged when the response is not JSON or lacks data.functions, so callers get
        // an empty string instead of an exception.
        String functions = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject objectData = jsonObject.getJSONObject("data");
            JSONArray functionsArray = objectData.getJSONArray("functions");
            functions = functionsArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return functions;
    }

    public static void parseBaseResult(String response, BaseBean baseBean) {
        // A null bean makes this a no-op.
        if (baseBean == null) {
            return;
        }
        try {
            // Fields are set in order, and the first missing or mistyped key stops the rest. For
            // example, without "msg" the bean keeps succ and statusCode but not msg or time.
            JSONObject jsonObject = new JSONObject(response);
            baseBean.setSucc(jsonObject.getBoolean("succ"));
            baseBean.setStatusCode(jsonObject.getInt("statusCode"));
            baseBean.setMsg(jsonObject.getString("msg"));
            baseBean.setTime(jsonObject.getLong("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 以下都是对服务端返回的json字符串进行解析

    public static CodeBean parseCodeResult(String response) {
        // Only the base fields are read here, as in parseReduceNumResult, parseResetPwdResult,
        // parseUnregisterResult and parseVerifyPhoneResult.
        CodeBean result = new CodeBean();
        parseBaseResult(response, result);
        return result;
    }

    public static FindAccountBean parseFindAccountResult(String response) {
        FindAccountBean result = new FindAccountBean();
        parseBaseResult(response, result);
        try {
            // The response is parsed a second time to reach the data object. If data is missing,
            // only the base fields are filled.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            result.setExpirationTime(data.getInt("expirationTime"));
            result.setPayAccount(data.getString("payAccount"));
            result.setLoginPlatform(data.getString("loginPlatform"));
            result.setUserId(data.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析UserInfoManager中保存的功能列表
     */
    public static List<FunctionBean> parseFunctions() {
        // Reads the list saved in UserInfoManager. Beans parsed before a bad element are kept; for
        // example, if the second of three lacks useNumber, the result holds only the first.
        String localFunctionsStr = UserInfoManager.getFunctions();
        List<FunctionBean> functionBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(localFunctionsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FunctionBean bean = new FunctionBean();
                bean.setFunctionId(jsonObject.getString("functionId"));
                bean.setPurchasingType(jsonObject.getString("purchasingType"));
                bean.setTimeStart(jsonObject.getString("timeStart"));
                bean.setTimeExpire(jsonObject.getString("timeExpire"));
                bean.setUseNumber(jsonObject.getInt("useNumber"));
                functionBeans.add(bean);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "json parse error-" + e.getMessage());
            e.printStackTrace();
        }
        return functionBeans;
    }

    public static LoginBean parseLoginResult(String response) {
        LoginBean result = new LoginBean();
        parseBaseResult(response, result);
        try {
            // Reads the same fields as parseRegisterResult plus timeStart, isSync, isNewUser and
            // createDate. A missing key leaves that field and all later ones at their defaults.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            result.setTimeExpire(data.getString("timeExpire"));
            result.setR(data.getBoolean("isR"));
            result.setAccessToken(data.getString("accessToken"));
            result.setUserId(data.getString("userId"));
            result.setTimeStart(data.getString("timeStart"));
            result.setSync(data.getBoolean("isSync"));
            result.setIsNewUser(data.getString("isNewUser"));
            result.setCreateDate(data.getString("createDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ReduceNumBean parseReduceNumResult(String response) {
        ReduceNumBean result = new ReduceNumBean();
        parseBaseResult(response, result);
        return result;
    }

    public static RegisterBean parseRegisterResult(String response) {
        RegisterBean result = new RegisterBean();
        parseBaseResult(response, result);
        try {
            // Reads timeExpire, isR, accessToken and userId in that order. The first missing key
            // leaves the rest unset.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            result.setTimeExpire(data.getString("timeExpire"));
            result.setR(data.getBoolean("isR"));
            result.setAccessToken(data.getString("accessToken"));
            result.setUserId(data.getString("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ResetPwdBean parseResetPwdResult(String response) {
        ResetPwdBean result = new ResetPwdBean();
        parseBaseResult(response, result);
        return result;
    }

    public static UnregisterBean parseUnregisterResult(String response) {
        UnregisterBean result = new UnregisterBean();
        parseBaseResult(response, result);
        return result;
    }

    public static VerifyPhoneBean parseVerifyPhoneResult(String response) {
        VerifyPhoneBean result = new VerifyPhoneBean();
        parseBaseResult(response, result);
        return result;
    }
}
