/*
 * Keeps the signed-in user's session, VIP status and per-feature purchases as flat key/value
 * entries through SPUtil, with every member static so all callers share that one store. Save
 * methods write the fields returned at login or registration, clearLoginInfo resets them, and
 * getters read them back one key at a time. VIP state is the pair of the isR flag and the
 * timeExpire string, whose first ten characters are read as a year-month-day date when it is
 * longer than ten; isOverdue, isVip and getUserInfo derive from that pair, and saveVipInfo extends
 * it. Feature purchases live as one serialized string under functions, which saveFunctions parses,
 * merges and rewrites.
 */
package com.wm.common.user;

import android.app.Activity;
import android.text.TextUtils;

import com.wm.common.R;
import com.wm.common.ad.AdManager;
import com.wm.common.pay.PayInfoBean;
import com.wm.common.user.bean.FunctionBean;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.user.bean.RegisterBean;
import com.wm.common.user.util.UserCommonUtil;
import com.wm.common.user.util.UserJsonUtil;
import com.wm.common.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用户信息管理器
 *
 */
@Deprecated
public final class UserInfoManager {

    /**
     * Numeric login-way codes, written by setLastLoginWay and matched in getUserInfo to choose the
     * account label; any other stored value gets no label.
     */
    public static final int ALI_LOGIN_WAY = 1;

    public static final int WX_LOGIN_WAY = 2;

    public static final int PHONE_LOGIN_WAY = 3;

    public static final int QQ_LOGIN_WAY = 4;

    public static final int WB_LOGIN_WAY = 5;

    public static final String ALI_LOGIN_WAY_TAG = "ALI";
    public static final String WX_LOGIN_WAY_TAG = "WX";
    public static final String PHONE_LOGIN_WAY_TAG = "ZH";
    public static final String QQ_LOGIN_WAY_TAG = "QQ";
    public static final String WB_LOGIN_WAY_TAG = "WB";

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        // Resets the session and VIP keys only; lastLoginWay, nickname, openId and timeStart keep
        // their values, so getLastLoginWay still returns the previous way after logout.
        SPUtil.putBoolean("isLogin", false);
        SPUtil.putString("phone", null);
        SPUtil.putString("timeExpire", null);
        SPUtil.putBoolean("isR", false);
        SPUtil.putString("accessToken", null);
        SPUtil.putString("userId", null);
        SPUtil.putBoolean("isSync", false);
        SPUtil.putInt("isNewUser",-1);
        SPUtil.putString("createDate", null);
        SPUtil.putBoolean("overdue", false);
        SPUtil.putString("functions", null);
    }

    public static String getAccessToken() {
        return SPUtil.getString("accessToken");
    }



    /**
     * Computes a feature's new expiry in yyyy-MM-dd HH:mm:ss form. The base is the stored expiry
     * date at midnight, or today at midnight when that date is missing, ten characters or shorter,
     * or already passed. The duration code then adds time: 7 adds eight days, 1, 3 and 12 add that
     * many months plus one day, 13 jumps to 2099-01-01, and any other code returns the base
     * unchanged.
     */
    public static String getFuncTimeExpire(String timeExpireVip, String duration) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        Calendar vipDuration = Calendar.getInstance();
        long cur = vipDuration.getTimeInMillis();
        // Zeroing the clock fields puts the base on a midnight boundary, so extensions land on
        // whole days.
        vipDuration.set(Calendar.HOUR_OF_DAY, 0);
        vipDuration.set(Calendar.MINUTE, 0);
        vipDuration.set(Calendar.SECOND, 0);
        // Only the leading yyyy-MM-dd is parsed; a non-numeric part or fewer than three
        // dash-separated parts throws to the caller.
        if (!TextUtils.isEmpty(timeExpireVip) && timeExpireVip.length() > 10) {
            String[] times = timeExpireVip.substring(0, 10).split("-");
            vipDuration.set(Integer.parseInt(times[0]),
                    Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
        }
        // An expiry dated today also counts as passed here, because its midnight is earlier than
        // now, so the base resets to today's midnight, which is the same date.
        if (cur > vipDuration.getTimeInMillis()) {
            vipDuration.setTimeInMillis(cur);
            vipDuration.set(Calendar.HOUR_OF_DAY, 0);
            vipDuration.set(Calendar.MINUTE, 0);
            vipDuration.set(Calendar.SECOND, 0);
        }
        if ("7".equals(duration)) {
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 8);
        } else if ("1".equals(duration)) {
            // Calendar is lenient, so overflow rolls forward: December plus one month moves into
            // the next year, and the 31st plus one month into a 30-day month becomes the 1st of
            // the month after, then the extra day gives the 2nd.
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 1);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("3".equals(duration)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 3);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("12".equals(duration)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 12);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("13".equals(duration)) {
            // Code 13 ignores the base and pins the date to 2099-01-01 at midnight, the value that
            // isPermanentVip and getUserInfo treat as lifetime.
            vipDuration.set(Calendar.YEAR, 2099);
            vipDuration.set(Calendar.MONTH, 0);
            vipDuration.set(Calendar.DAY_OF_MONTH, 1);
        }
        return sdf1.format(vipDuration.getTime());
    }

    /**
     * Linear search over a freshly parsed list that returns the first record whose id matches, or
     * null when none does; TextUtils.equals treats two nulls as equal, so a null id matches a
     * record that has no id.
     */
    public static FunctionBean getFunction(String functionId) {
        List<FunctionBean> functionBeanList = UserJsonUtil.parseFunctions();
        for (FunctionBean functionBean : functionBeanList) {
            if (TextUtils.equals(functionBean.getFunctionId(), functionId)) {
                return functionBean;
            }
        }
        return null;
    }

    public static String getFunctions() {
        return SPUtil.getString("functions");
    }

    public static int getLastLoginWay() {
        return SPUtil.getInt("lastLoginWay");
    }

    public static String getNickName() {
        return SPUtil.getString("nickname");
    }

    public static String getOpenId() {
        return SPUtil.getString("openId");
    }

    public static String getPhone() {
        return SPUtil.getString("phone");
    }

    /**
     * Returns only the yyyy-MM-dd part when the stored value is longer than ten characters;
     * shorter or empty values come back as stored.
     */
    public static String getTimeExpire() {
        String timeExpire = SPUtil.getString("timeExpire");
        if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {
            timeExpire = timeExpire.substring(0, 10);
        }
        return timeExpire;
    }

    public static String getTimeStart(){
        return SPUtil.getString("timeStart");
    }

    public static String getUserId() {
        return SPUtil.getString("userId");
    }

    /**
     * 获取用户信息。包括用户名、昵称、到期时间。
     * @return 用户信息
     */
    public static String getUserInfo(Activity activity) {
        // Stays empty when not logged in. Alipay, QQ and Weibo show their label with the user ID,
        // WeChat adds the nickname before the ID, phone shows the number without an ID, and an
        // unknown login way adds no first line.
        StringBuilder userInfo = new StringBuilder();
        if (isLogin()) {
            //获取上次登录方式
            int lastLoginWay = getLastLoginWay();
            if (lastLoginWay == ALI_LOGIN_WAY) {
                userInfo.append(activity.getString(R.string.wm_login_dialog_ali));
                //用户ID
                userInfo.append("[ID:");
                userInfo.append(getUserId());
                userInfo.append("]");
            } else if (lastLoginWay == WX_LOGIN_WAY) {
                userInfo.append(activity.getString(R.string.wm_login_dialog_wx));
                userInfo.append(":").append(getNickName());
                //用户ID
                userInfo.append("[ID:");
                userInfo.append(getUserId());
                userInfo.append("]");
            } else if (lastLoginWay == PHONE_LOGIN_WAY){
                userInfo.append(activity.getString(R.string.wm_login_dialog_phone));
                userInfo.append(":").append(getPhone());
            }else if (lastLoginWay == QQ_LOGIN_WAY){
                userInfo.append(activity.getString(R.string.wm_login_dialog_qq));
                //用户ID
                userInfo.append("[ID:");
                userInfo.append(getUserId());
                userInfo.append("]");
            }else if (lastLoginWay == WB_LOGIN_WAY){
                userInfo.append(activity.getString(R.string.wm_login_dialog_weibo));
                //用户ID
                userInfo.append("[ID:");
                userInfo.append(getUserId());
                userInfo.append("]");
            }
            //到期时间
            String timeExpire = getTimeExpire();
            //是否会员未过期
            if (UserInfoManager.isVip()) {
                userInfo.append("\n");
                // The permanent text replaces the date only for the exact 2099-01-01 value; any
                // other VIP date is shown as is.
                if("2099-01-01".equals(timeExpire)) {
                    userInfo.append(activity.getString(R.string.wm_vip_timeExpire,
                            activity.getString(R.string.wm_vip_timeExpire_permanent)));
                } else {
                    userInfo.append(activity.getString(R.string.wm_vip_timeExpire, timeExpire));
                }
            } else if (!TextUtils.isEmpty(timeExpire) && UserInfoManager.isOverdue()) {
                // Reached when isR is false or the date has passed, so a user with isR false and a
                // past date also sees the overdue line; a user with no stored expiry gets no
                // second line.
                userInfo.append("\n");
                userInfo.append(activity.getString(R.string.wm_vip_timeExpire_overdue, timeExpire));
            }
        }
        return userInfo.toString();
    }

    public static boolean isLogin() {
        return SPUtil.getBoolean("isLogin");
    }

    /**
     * 是否会员过期
     */
    public static boolean isOverdue() {
        // Copies the expiry date into a calendar that keeps the current time of day, so the
        // comparison is by date: the expiry day itself is not overdue and the following day is.
        // With no usable stored expiry the calendar stays at now and the result is false.
        Calendar timeCurrent = Calendar.getInstance();
        long cur = timeCurrent.getTimeInMillis();
        String timeExpire = SPUtil.getString("timeExpire");
        if (!TextUtils.isEmpty(timeExpire) && timeExpire.length() > 10) {
            String[] times = timeExpire.substring(0, 10).split("-");
            timeCurrent.set(Calendar.YEAR, Integer.parseInt(times[0]));
            timeCurrent.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);
            timeCurrent.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2]));
        }
        return cur > timeCurrent.getTimeInMillis();
    }

    /**
     * 是否是永久会员
     */
    public static boolean isPermanentVip() {
        // Needs isR plus the exact 2099-01-01 date; since that date lies far ahead, a permanent
        // VIP also passes isVip.
        return SPUtil.getBoolean("isR") && "2099-01-01".equals(getTimeExpire());
    }

    /**
     * 判断是否会员
     * 条件：
     * 1、isR存在值true；
     * 2、会员未过期。
     */
    public static boolean isVip() {
        // isR alone does not change when the date passes, so the overdue check is what ends VIP
        // status.
        return SPUtil.getBoolean("isR") && !UserInfoManager.isOverdue();
    }

    /**
     * Merges paid items into the stored feature list and writes it back in one step; a null list
     * returns before reading or writing anything.
     */
    public static void saveFunctions(List<PayInfoBean> items){
        if(items==null)return;
        List<FunctionBean> localFunctions = UserJsonUtil.parseFunctions();
        for(PayInfoBean payInfoBean:items) {
            // An existing record is updated by pay type: subscribe extends its expiry from the
            // current one, times adds the bought count, subscribe_times does both, and any other
            // type leaves it unchanged.
            FunctionBean functionBean = UserCommonUtil.filterFunctionBean(localFunctions, payInfoBean);
            if (functionBean != null) {
                if ("subscribe".equals(payInfoBean.getPayType())) {
                    functionBean.setTimeExpire(getFuncTimeExpire(functionBean.getTimeExpire(),payInfoBean.getDuration()));
                } else if ("times".equals(payInfoBean.getPayType())) {
                    functionBean.setUseNumber(functionBean.getUseNumber()+payInfoBean.getNum());
                } else if ("subscribe_times".equals(payInfoBean.getPayType())) {
                    functionBean.setTimeExpire(getFuncTimeExpire(functionBean.getTimeExpire(),payInfoBean.getDuration()));
                    functionBean.setUseNumber(functionBean.getUseNumber()+payInfoBean.getNum());
                }
            }else {
                // A new record's expiry starts from today's midnight through
                // getFuncTimeExpire(null, ...), so even a times purchase gets one; its start is
                // empty and its count is the bought number.
                functionBean = new FunctionBean();
                functionBean.setFunctionId(payInfoBean.getFuncId());
                functionBean.setPurchasingType(payInfoBean.getPayType());
                functionBean.setTimeStart("");
                functionBean.setTimeExpire(getFuncTimeExpire(null,payInfoBean.getDuration()));
                functionBean.setUseNumber(payInfoBean.getNum());
                localFunctions.add(functionBean);
            }
        }
        // Serializes the merged list and stores it through the String overload, replacing the
        // previous value.
        UserInfoManager.saveFunctions(UserJsonUtil.createFunctions(localFunctions));
    }

    public static void saveFunctions(String functions){
        SPUtil.putString("functions", functions);
    }

    /**
     * 保存登录信息
     */

    @Deprecated
    public static void saveLoginInfo(LoginBean loginBean, boolean isOpenId) {
        // With isOpenId the returned id goes to the openId key and the userId key keeps its old
        // value; phone, nickname and functions are not written here.
        SPUtil.putBoolean("isLogin", true);
        SPUtil.putString("timeExpire", loginBean.getTimeExpire());
        SPUtil.putBoolean("isR", loginBean.isR());
        SPUtil.putString("accessToken", loginBean.getAccessToken());
        if (isOpenId) {
            UserInfoManager.setOpenId(loginBean.getUserId());
        } else {
            SPUtil.putString("userId", loginBean.getUserId());
        }
        SPUtil.putBoolean("isSync", loginBean.isSync());
        SPUtil.putString("isNewUser",loginBean.getIsNewUser());
        SPUtil.putString("createDate",loginBean.getCreateDate());
        SPUtil.putString("timeStart", loginBean.getTimeStart());
    }

    public static void saveRegisterInfo(RegisterBean registerBean){
        // Writes the same session keys as saveLoginInfo apart from timeStart, always storing the
        // id under userId.
        SPUtil.putBoolean("isLogin", true);
        SPUtil.putString("timeExpire", registerBean.getTimeExpire());
        SPUtil.putBoolean("isR", registerBean.isR());
        SPUtil.putString("accessToken", registerBean.getAccessToken());
        SPUtil.putString("userId", registerBean.getUserId());
        SPUtil.putBoolean("isSync", registerBean.isSync());
        SPUtil.putInt("isNewUser",registerBean.getIsNewUser());
        SPUtil.putString("createDate",registerBean.getCreateDate());
    }

    /**
     * 永久VIP：13
     */
    public static void saveVipInfo(String amount) {
        // Extends the account-wide VIP expiry and turns isR on. Unlike getFuncTimeExpire, the
        // clock time is kept: the base is the stored date at the current time of day, or the
        // current moment when that date has passed. Codes 1, 3, 12 and 24 add months plus one day,
        // 13 pins 2099-01-01 at the current clock time, and -1, -3 and -7 add that many days plus
        // one; an unknown code still sets isR and rewrites the expiry from the base.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        Calendar vipDuration = Calendar.getInstance();
        long cur = vipDuration.getTimeInMillis();
        final String timeExpireVip = SPUtil.getString("timeExpire");
        if (!TextUtils.isEmpty(timeExpireVip) && timeExpireVip.length() > 10) {
            String[] times = timeExpireVip.substring(0, 10).split("-");
            vipDuration.set(Integer.parseInt(times[0]),
                    Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
        }
        if (cur > vipDuration.getTimeInMillis()) {
            vipDuration.setTimeInMillis(cur);
        }
        if ("1".equals(amount)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 1);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("3".equals(amount)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 3);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("12".equals(amount)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 12);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("24".equals(amount)) {
            vipDuration.set(Calendar.MONTH, vipDuration.get(Calendar.MONTH) + 24);
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1);
        } else if ("13".equals(amount)) {
            vipDuration.set(Calendar.YEAR, 2099);
            vipDuration.set(Calendar.MONTH, 0);
            vipDuration.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("-1".equals(amount)) {
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1 + 1);
        }else if ("-3".equals(amount)) {
            // Example: a future stored expiry on the 10th with code -3 becomes the 14th, as 10 + 1
            // + 3, at the current clock time.
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1 + 3);
        } else if ("-7".equals(amount)) {
            vipDuration.set(Calendar.DATE, vipDuration.get(Calendar.DATE) + 1 + 7);
        }
        SPUtil.putString("timeExpire", sdf1.format(vipDuration.getTime()));
        SPUtil.putBoolean("isR", true);
        //用户已经开vip隐藏横幅广告
        AdManager.getInstance().destroyBanner();
    }

    public static void setAccessToken(String accessToken) {
        SPUtil.putString("accessToken", accessToken);
    }

    public static void setIsLogin(boolean isLogin) {
        SPUtil.putBoolean("isLogin", isLogin);
    }

    public static void setLastLoginWay(int lastLoginWay) {
        // Expects one of the login-way codes above; getUserInfo reads it back to pick the label.
        SPUtil.putInt("lastLoginWay", lastLoginWay);
    }

    public static void setNickname(String nickname) {
        SPUtil.putString("nickname", nickname);
    }

    public static void setOpenId(String openId) {
        SPUtil.putString("openId", openId);
    }

    public static void setPhone(String phone) {
        SPUtil.putString("phone", phone);
    }

    public static void setUserId(String userId) {
        SPUtil.putString("userId", userId);
    }
}
