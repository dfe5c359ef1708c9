/*
 * Deprecated description of one purchased function, keyed by functionId, with a purchasing type,
 * start and expiry text and a use count. hasUseNum reads purchase state from the count, and isVip
 * reads it from the expiry day.
 */
package com.wm.common.user.bean;

import android.text.TextUtils;

import java.util.Calendar;

@Deprecated
public class FunctionBean  {

	public String functionId;

	public String purchasingType;

	public String timeStart;

	public String timeExpire;

	public int useNumber;

	//是否购买过次数
	public boolean hasUseNum(){
		return getUseNumber()>0;
	}

	public boolean isVip(){
		Calendar calendar = Calendar.getInstance();
		long nowTime = calendar.getTimeInMillis();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		String time = getTimeExpire();
		// Only text longer than ten characters is parsed, using its leading yyyy-MM-dd part.
		// Otherwise the calendar stays at today's midnight, so empty or date-only text makes isVip
		// return false.
		if (!TextUtils.isEmpty(time) && time.length() > 10) {
			time = time.substring(0, 10);
			String[] times = time.split("-");
			calendar.set(Calendar.YEAR, Integer.parseInt(times[0]));
			calendar.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2]));
		}
		// Returns true until midnight at the start of the expiry day, because the clock fields
		// were zeroed before the date was set.
		return nowTime < calendar.getTimeInMillis();
	}


	public String getFunctionId() {
		return functionId;
	}

	public String getPurchasingType() {
		return purchasingType;
	}

	public String getTimeExpire() {
		return timeExpire;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public int getUseNumber() {
		return useNumber;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public void setPurchasingType(String purchasingType) {
		this.purchasingType = purchasingType;
	}

	public void setTimeExpire(String timeExpire) {
		this.timeExpire = timeExpire;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setUseNumber(int useNumber) {
		this.useNumber = useNumber;
	}
}
