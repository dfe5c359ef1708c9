/*
 * Keeps the signed-in user's session and membership state in preferences through SPUtil and
 * answers questions about it. saveLoginInfo and saveRegisterInfo copy response beans in, and
 * clearLoginInfo wipes them. The stored expiry text drives isOverdue, isVip and the summary from
 * getUserInfo. saveVipInfo pushes that expiry forward after a membership purchase, and
 * saveFunctions merges per-function purchases into the JSON list under the functions key, using
 * getFuncTimeExpire to extend each one.
 */
package com.wm.common.user.info;

import android.app.Activity;
import android.text.TextUtils;

import com.wm.common.R;
import com.wm.common.ad.AdManager;
import com.wm.common.user.auth.bean.LoginBean;
import com.wm.common.user.auth.bean.RegisterBean;
import com.wm.common.user.pay.PayInfoBean;
import com.wm.common.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 本地用户信息
 *
 */

public final class UserInfoManager {

	/**
	 * The JVM initializes this holder class once, on the first getInstance call, which creates the
	 * single instance lazily.
	 */
	public static class UserInfoManagerHolder {
		public final static UserInfoManager INSTANCE = new UserInfoManager();
	}

	private UserInfoManager() {
	}

	/**
	 * Login way codes saved by setLastLoginWay and matched in getUserInfo to pick the label.
	 */
	public static final int ALI_LOGIN_WAY = 0x01;

	public static final int WX_LOGIN_WAY = 0x02;

	public static final int PHONE_LOGIN_WAY = 0x03;

	public static final int QQ_LOGIN_WAY = 0x04;

	public static final int WB_LOGIN_WAY = 0x05;

	public static final String ALI_LOGIN_WAY_TAG = "ALI";

	public static final String WX_LOGIN_WAY_TAG = "WX";

	public static final String PHONE_LOGIN_WAY_TAG = "ZH";

	public static final String QQ_LOGIN_WAY_TAG = "QQ";

	public static final String WB_LOGIN_WAY_TAG = "WB";

	public static UserInfoManager getInstance() {
		return UserInfoManagerHolder.INSTANCE;
	}


	/**
	 * Resets the session and membership keys, including the functions list, but leaves
	 * lastLoginWay, nickname, openId and timeStart as they were.
	 */
	public void clearLoginInfo() {
		SPUtil.putBoolean("isLogin",false);
		SPUtil.putString("phone", null);
		SPUtil.putString("timeExpire", null);
		SPUtil.putBoolean("isR", false);
		SPUtil.putString("accessToken", null);
		SPUtil.putString("userId", null);
		SPUtil.putBoolean("isSync", false);
		SPUtil.putInt("isNewUser", -1);
		SPUtil.putString("createDate", null);
		SPUtil.putBoolean("overdue",false);
		SPUtil.putString("functions",null);

	}

	public String getAccessToken() {
		return SPUtil.getString("accessToken");
	}

	/**
	 * Returns a function's new expiry as yyyy-MM-dd HH:mm:ss text with a midnight time. The base
	 * is the start of the day given in localTime, or today's midnight when localTime is absent,
	 * too short or already past.
	 */
	public String getFuncTimeExpire(String localTime, String day) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		long nowTime = calendar.getTimeInMillis();


		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		if (!TextUtils.isEmpty(localTime) && localTime.length() > 10) {
			localTime = localTime.substring(0, 10);
			String[] times = localTime.split("-");
			calendar.set(Calendar.YEAR, Integer.parseInt(times[0]));
			calendar.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2]));
		}
		// An expired or unparsed base falls back to today, so a lapsed purchase counts from now
		// rather than from the old day.
		if (nowTime > calendar.getTimeInMillis()){
			calendar.setTimeInMillis(nowTime);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		}

		// Calendar is lenient, so a day past the month's end rolls into the next month. For
		// example, day 28 plus 8 in a 30-day month becomes day 6 of the next month. Durations not
		// listed leave the base unchanged.
		if ("7".equals(day)) { //一周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 8);
		} else if ("1".equals(day)) {//一个月
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("3".equals(day)) { //三个月
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 3);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("12".equals(day)) { //一年
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 12);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("13".equals(day)) { //永久
			// Permanent purchases get a fixed far-future day, the same day that isPermanentVip and
			// getUserInfo compare against.
			calendar.set(Calendar.YEAR, 2099);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}

		return formatter.format(calendar.getTime());
	}



	/**
	 * Parses the stored list again on every call and returns the first match by id, or null.
	 */
	public FunctionBean getFunction(String functionId){
		List<FunctionBean> functionBeans = InfoUtil.parseFunctions();
		for (FunctionBean bean :functionBeans) {
			if (TextUtils.equals(bean.getFunctionId(),functionId)) {
				return bean;
			}
		}
		return null;
	}

	public String getFunctions() {
		return SPUtil.getString("functions");
	}

	public int getLastLoginWay() {
		return SPUtil.getInt("lastLoginWay");
	}

	public String getNickName() {
		return SPUtil.getString("nickname");
	}

	public String getOpenId() {
		return SPUtil.getString("openId");
	}

	public String getPhone() {
		return SPUtil.getString("phone");
	}

	/**
	 * Cuts stored text longer than ten characters to its yyyy-MM-dd part; shorter or empty text is
	 * returned unchanged.
	 */
	public String getTimeExpire() {
		final String timeExpire = SPUtil.getString("timeExpire");
		if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {
			return timeExpire.substring(0, 10);
		}
		return timeExpire;
	}

	public String getTimeStart() {
		return SPUtil.getString("timeStart");
	}

	public String getUserId() {
		return SPUtil.getString("userId");
	}

	/**
	 * Builds text only when logged in: a label for the last login way with the user id, nickname
	 * or phone, then a membership line if one applies. A logged-out user gets an empty string.
	 */
	public String getUserInfo(Activity context) {
		StringBuilder builder = new StringBuilder();
		if (isLogin()) {
			//登录方式提示
			final int loginWay = getLastLoginWay();
			if (loginWay == ALI_LOGIN_WAY) {
				builder.append(context.getString(R.string.wm_login_dialog_ali));
				builder.append("[ID:");
				builder.append(getUserId());
				builder.append("]");
			} else if (loginWay == WX_LOGIN_WAY) {
				builder.append(context.getString(R.string.wm_login_dialog_wx));
				builder.append(":");
				builder.append(getNickName());
				builder.append("[ID:");
				builder.append(getUserId());
				builder.append("]");
			} else if (loginWay == PHONE_LOGIN_WAY) {
				builder.append(context.getString(R.string.wm_login_dialog_phone));
				builder.append(":");
				builder.append(getPhone());
			} else if (loginWay == QQ_LOGIN_WAY) {
				builder.append(context.getString(R.string.wm_login_dialog_qq));
				builder.append("[ID:");
				builder.append(getUserId());
				builder.append("]");
			} else if (loginWay == WB_LOGIN_WAY) {
				builder.append(context.getString(R.string.wm_login_dialog_weibo));
				builder.append("[ID:");
				builder.append(getUserId());
				builder.append("]");
			}
			//会员到期提示

			final String timeExpire = getTimeExpire();

			// Active members see their expiry day, or the permanent text for the far-future day.
			// Lapsed members with a stored expiry see the overdue text instead.
			if (isVip()) {
				builder.append("\n");
				if ("2099-01-01".equals(timeExpire)) {
					builder.append(context.getString(R.string.wm_vip_timeExpire,context.getString(R.string.wm_vip_timeExpire_permanent)));
				} else {
					builder.append(context.getString(R.string.wm_vip_timeExpire, timeExpire));
				}
			} else if (!TextUtils.isEmpty(timeExpire) && isOverdue()) {
				builder.append("\n");
				builder.append(context.getString(R.string.wm_vip_timeExpire_overdue, timeExpire));
			}
		}

		return builder.toString();
	}


	public boolean isLogin() {
		return SPUtil.getBoolean("isLogin");
	}

	/**
	 * Compares now with the expiry day at the current time of day, since the clock fields are not
	 * reset here, so a past day gives true. Empty or short text leaves the calendar at the same
	 * instant as nowTime, so the result is false.
	 */
	public boolean isOverdue() {
		Calendar calendar = Calendar.getInstance();
		long nowTime = calendar.getTimeInMillis();

		String timeExpire = SPUtil.getString("timeExpire");
		if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {
			timeExpire = timeExpire.substring(0, 10);
			String[] times = timeExpire.split("-");
			calendar.set(Calendar.YEAR, Integer.parseInt(times[0]));
			calendar.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2]));
		}
		return nowTime > calendar.getTimeInMillis();
	}

	/**
	 * Requires the isR flag and the far-future expiry day that saveVipInfo sets for code 13.
	 */
	public boolean isPermanentVip(){
		return SPUtil.getBoolean("isR") && "2099-01-01".equals(getTimeExpire());
	}


	/**
	 * Needs the isR flag and an expiry that is not overdue, so isR with no expiry text still
	 * counts as a member.
	 */
	public boolean isVip() {
		return SPUtil.getBoolean("isR") && ( !isOverdue());
	}

	/**
	 * Merges payments into the stored function list and writes it back. A null list returns
	 * without writing anything.
	 */
	public void saveFunctions(List<PayInfoBean> payInfoBeans) {
		if (payInfoBeans == null) {
			return;
		}
		List<FunctionBean> functionBeans = InfoUtil.parseFunctions();
		for (PayInfoBean infoBean : payInfoBeans) {
			// New beans are added to functionBeans, so a later payment for the same id in this
			// call updates that bean rather than adding another.
			FunctionBean functionBean = InfoUtil.filterFunctionBean(functionBeans, infoBean);
			// subscribe extends the expiry, times adds getNum to the count, and subscribe_times
			// does both. Any other pay type leaves the bean as it was.
			if (functionBean != null) {
				//更新时间或者更新提取次数
				if ("subscribe".equals(infoBean.getPayType())) {
					//订阅
					functionBean.setTimeExpire(getFuncTimeExpire(functionBean.getTimeExpire(),infoBean.getDuration()));
				}else if ("times".equals(infoBean.getPayType())) {
					//计次
					functionBean.setUseNumber(functionBean.getUseNumber()+infoBean.getNum());
				}else if ("subscribe_times".equals(infoBean.getPayType())) {
					//订阅并且计次
					functionBean.setTimeExpire(getFuncTimeExpire(functionBean.getTimeExpire(),infoBean.getDuration()));
					functionBean.setUseNumber(functionBean.getUseNumber()+infoBean.getNum());
				}
			}else {
				//新建
				FunctionBean bean = new FunctionBean();
				// A new bean gets an empty start, an expiry counted from today, and the paid
				// count.
				bean.setFunctionId(infoBean.getFuncId());
				bean.setPurchasingType(infoBean.getPayType());
				bean.setTimeStart("");
				bean.setTimeExpire(getFuncTimeExpire(null,infoBean.getDuration()));
				bean.setUseNumber(infoBean.getNum());
				functionBeans.add(bean);
			}
		}
		saveFunctions(InfoUtil.createFunctions(functionBeans));
	}

	public void saveFunctions(String functions) {
		SPUtil.putString("functions", functions);
	}

	/**
	 * Writes the login response and marks the user logged in. With isOpenId, the returned id goes
	 * to the openId key and the userId key keeps its old value.
	 */
	public void saveLoginInfo(LoginBean loginBean,boolean isOpenId) {
		SPUtil.putBoolean("isLogin",true);
		SPUtil.putString("timeExpire",loginBean.getTimeExpire());
		SPUtil.putBoolean("isR",loginBean.isR());
		SPUtil.putString("accessToken",loginBean.getAccessToken());
		if (isOpenId) {
			setOpenId(loginBean.getUserId());
		}else {
			SPUtil.putString("userId",loginBean.getUserId());
		}

		SPUtil.putBoolean("isSync",loginBean.isSync());
		// Written as text here, while saveRegisterInfo and clearLoginInfo write an int under the
		// same key.
		SPUtil.putString("isNewUser",loginBean.getIsNewUser());
		SPUtil.putString("createDate",loginBean.getCreateDate());
		SPUtil.putString("timeStart",loginBean.getTimeStart());
	}

	public void saveRegisterInfo(RegisterBean registerBean) {
		SPUtil.putBoolean("isLogin",true);
		SPUtil.putString("timeExpire",registerBean.getTimeExpire());
		SPUtil.putBoolean("isR",registerBean.isR());
		SPUtil.putString("accessToken",registerBean.getAccessToken());
		SPUtil.putString("userId",registerBean.getUserId());
		SPUtil.putBoolean("isSync",registerBean.isSync());
		SPUtil.putInt("isNewUser",registerBean.getIsNewUser());
		SPUtil.putString("createDate",registerBean.getCreateDate());
	}

	/**
	 * Extends the global membership expiry for a purchase, sets the isR flag, then asks AdManager
	 * to destroy the banner. The expiry keeps the current time of day rather than midnight.
	 */
	public void saveVipInfo(String subscribeTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		long nowTime = calendar.getTimeInMillis();
		String timeExpire = SPUtil.getString("timeExpire");
		if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {
			timeExpire = timeExpire.substring(0, 10);
			String[] times = timeExpire.split("-");
			calendar.set(Calendar.YEAR, Integer.parseInt(times[0]));
			calendar.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2]));
		}
		// A lapsed or missing expiry restarts from the current instant, so the added period is
		// never applied to a past day.
		if (nowTime > calendar.getTimeInMillis()) {
			calendar.setTimeInMillis(nowTime);
		}

		if ("1".equals(subscribeTime)) {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("3".equals(subscribeTime)) {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 3);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("12".equals(subscribeTime)) {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 12);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("24".equals(subscribeTime)) {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 24);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		} else if ("13".equals(subscribeTime)) {
			calendar.set(Calendar.YEAR, 2099);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		} else if ("-1".equals(subscribeTime)) {
			// Negative codes add their days plus one: -1 adds 2 days, -3 adds 4, -7 adds 8. An
			// unlisted code leaves the base as it is but still saves it and sets isR.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1+1);
		} else if ("-3".equals(subscribeTime)) {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1+3);
		} else if ("-7".equals(subscribeTime)) {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1+ 7);
		}

		// Saved with the full date-time pattern, which getTimeExpire and isOverdue cut back to its
		// day.
		SPUtil.putString("timeExpire", formatter.format(calendar.getTime()));
		SPUtil.putBoolean("isR", true);

		AdManager.getInstance().destroyBanner();
	}

	public void setAccessToken(String accessToken) {
		SPUtil.putString("accessToken", accessToken);
	}

	public void setIsLogin(boolean isLogin) {
		SPUtil.putBoolean("isLogin", isLogin);
	}

	public void setLastLoginWay(int loginWay) {
		SPUtil.putInt("lastLoginWay", loginWay);
	}

	public void setNickname(String nickname) {
		SPUtil.putString("nickname", nickname);
	}

	public void setOpenId(String openId) {
		SPUtil.putString("openId", openId);
	}

	public void setPhone(String phone) {
		SPUtil.putString("phone", phone);
	}

	public void setUserId(String userId) {
		SPUtil.putString("userId", userId);
	}


}
