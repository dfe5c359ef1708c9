/*
 * Converts purchased-function lists between FunctionBean objects and the JSON array text that
 * UserInfoManager keeps under the functions key. parseFunctions reads that stored text and
 * createFunctions writes a list back out. getFunctions pulls the array out of a server response,
 * and filterFunctionBean matches a payment to a function by id.
 */
package com.wm.common.user.info;

import android.text.TextUtils;

import com.wm.common.user.pay.PayInfoBean;
import com.wm.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoUtil {

	public static final String TAG = "InfoUtil";

	/**
	 * Each bean becomes an object using the five key names that parseFunctions reads back. A put
	 * failure is printed, and the partly filled object is still appended.
	 */
	public static String createFunctions(List<FunctionBean> functions){
		JSONArray functionsJson = new JSONArray();
		for (FunctionBean bean:functions) {
			JSONObject functionJson = new JSONObject();
			try {
				functionJson.put("functionId",bean.getFunctionId());
				functionJson.put("purchasingType",bean.getPurchasingType());
				functionJson.put("timeStart",bean.getTimeStart());
				functionJson.put("timeExpire",bean.getTimeExpire());
				functionJson.put("useNumber",bean.getUseNumber());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			functionsJson.put(functionJson);
		}
		return functionsJson.toString();
	}

	/**
	 * Returns the first bean whose id equals the payment's function id, or null; TextUtils.equals
	 * treats two nulls as equal.
	 */
	public static FunctionBean filterFunctionBean(List<FunctionBean> functions,PayInfoBean payInfoBean){
		for (FunctionBean bean:functions) {
			if (TextUtils.equals(bean.getFunctionId(),payInfoBean.getFuncId())) {
				return bean;
			}
		}
		return null;
	}

	/**
	 * Expects a data object holding a functions array and returns that array's text, or an empty
	 * string on any JSON error.
	 */
	public static String getFunctions(String data){
		try {
			JSONObject object = new JSONObject(data);
			object = object.getJSONObject("data");
			return object.getJSONArray("functions").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static List<FunctionBean> parseFunctions() {
		String functionsJson = UserInfoManager.getInstance().getFunctions();
		List<FunctionBean> functions = new ArrayList<>();
		try {
			JSONArray functionArray = new JSONArray(functionsJson);
			int size = functionArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject json = functionArray.getJSONObject(i);
				FunctionBean function = new FunctionBean();
				function.setFunctionId(json.getString("functionId"));
				function.setPurchasingType(json.getString("purchasingType"));
				function.setTimeStart(json.getString("timeStart"));
				function.setTimeExpire(json.getString("timeExpire"));
				function.setUseNumber(json.getInt("useNumber"));
				functions.add(function);
			}
		} catch (JSONException e) {
			// Any missing key or bad text stops the loop, so the list keeps only the entries read
			// before the error. Unparsable text, such as an empty string, gives an empty list.
			LogUtil.e(TAG, "json parse error-" + e.getMessage());
			e.printStackTrace();
		}
		return functions;
	}
}
