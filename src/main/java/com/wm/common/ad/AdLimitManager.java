/*
 * Enforces daily show and click quotas and minimum intervals for ads, keyed by "platform-type"
 * strings built from the configured AdBean list. Six JSONObjects hold the data for shows and for
 * clicks: the configured total, the remaining count and the last event time in milliseconds. Each
 * object is persisted as a JSON string through SPUtil. init has to run first: after local midnight
 * it starts fresh counters, otherwise it reloads the stored ones, and then initData merges the
 * current config. Callers check isCanShow/isCanClick before an ad and call
 * minusShowNum/setLastShowTime (or the click pair) after it; when enable is false or isEnableLimit
 * rejects the key, every check passes.
 */
package com.wm.common.ad;

import android.util.Log;

import com.wm.common.CommonConfig;
import com.wm.common.analysis.AnalysisManager;
import com.wm.common.bean.AdBean;
import com.wm.common.util.LogUtil;
import com.wm.common.util.SPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示、点击限制
 */
public final class AdLimitManager {
    public final static String TAG = "AdLimitManager";

    /**
     * Storage keys under which each JSON object is saved as a string; AD_LIMIT_LAST_INIT_TIME
     * instead holds, as a long, the local midnight at which the counters were last reset.
     */
    public static final String AD_LIMIT_NUM_SHOW = "ad_limit_num_show";
    public static final String AD_LIMIT_SURPLUS_NUM_SHOW = "ad_limit_surplus_num_show";
    public static final String AD_LIMIT_FREQUENCY_SHOW = "ad_limit_frequency_show";
    public static final String AD_LIMIT_NUM_CLICK = "ad_limit_num_click";
    public static final String AD_LIMIT_SURPLUS_NUM_CLICK = "ad_limit_surplus_num_click";
    public static final String AD_LIMIT_FREQUENCY_CLICK = "ad_limit_frequency_click";
    public static final String AD_LIMIT_LAST_INIT_TIME = "ad_limit_last_init_time";

    /**
     * Lazy singleton: the holder class is loaded, and the instance created, on the first call, and
     * JVM class initialization runs that creation only once.
     */
    public static AdLimitManager getInstance() {
        return AdLimitManagerHolder.INSTANCE;
    }

    public static final class AdLimitManagerHolder {
        public static final AdLimitManager INSTANCE = new AdLimitManager();
    }

    private AdLimitManager() {
    }

    // 展示总次数
    public JSONObject adLimitNumShowJson;
    // 展示剩余次数
    public JSONObject adLimitSurplusNumShowJson;
    // 展示频率
    public JSONObject adLimitFrequencyShowJson;
    // 点击总次数
    public JSONObject adLimitNumClickJson;
    // 点击剩余次数
    public JSONObject adLimitSurplusNumClickJson;
    // 点击频率
    public JSONObject adLimitFrequencyClickJson;

    /**
     * Defaults to false, and then every check returns true, the getters return 0 and the setters
     * do nothing. init also returns early while it is false, so setEnable(true) must come before
     * init for the counters to load. The JSON fields are only assigned inside init, so with enable
     * true the checks depend on init having run.
     */
    public boolean enable = false;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Used on a new day: the empty objects drop all earlier counts and times, and initData then
     * refills every configured key with full quotas.
     */
    private void createJsonObj() {
        adLimitNumShowJson = new JSONObject();
        adLimitSurplusNumShowJson = new JSONObject();
        adLimitFrequencyShowJson = new JSONObject();
        adLimitNumClickJson = new JSONObject();
        adLimitSurplusNumClickJson = new JSONObject();
        adLimitFrequencyClickJson = new JSONObject();
    }

    /**
     * Each field is replaced in order from its stored string. If one fails to parse, the exception
     * is caught, and that field and every field after it keep their previous objects.
     */
    private void getLocalData() {
        try {
            adLimitNumShowJson = new JSONObject(SPUtil.getString(AD_LIMIT_NUM_SHOW));
            adLimitSurplusNumShowJson = new JSONObject(SPUtil.getString(AD_LIMIT_SURPLUS_NUM_SHOW));
            adLimitFrequencyShowJson = new JSONObject(SPUtil.getString(AD_LIMIT_FREQUENCY_SHOW));

            adLimitNumClickJson = new JSONObject(SPUtil.getString(AD_LIMIT_NUM_CLICK));
            adLimitSurplusNumClickJson = new JSONObject(SPUtil.getString(AD_LIMIT_SURPLUS_NUM_CLICK));
            adLimitFrequencyClickJson = new JSONObject(SPUtil.getString(AD_LIMIT_FREQUENCY_CLICK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining-click test used by isCanClick and minusClickNum. It is true when limiting is off
     * and false for an untracked key or a non-integer value; otherwise it is true only while the
     * remaining count is above 0.
     */
    private boolean hasClickNum(String key) {
        if (!enable) {
            return true;
        }
        if (adLimitSurplusNumClickJson.has(key)) {
            try {
                int num = adLimitSurplusNumClickJson.getInt(key);
                return num > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Show-side twin of hasClickNum with the same outcomes; it also writes the remaining count to
     * the debug log.
     */
    private boolean hasShowNum(String key) {
        if (!enable) {
            return true;
        }
        if (adLimitSurplusNumShowJson.has(key)) {
            try {
                int n = adLimitSurplusNumShowJson.getInt(key);
                Log.e("xm", "show n-" + key + "-" + n);
                return n > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Merges the configured ad list into the loaded counters, prunes keys that are no longer
     * configured, then saves and logs all six objects. The save also runs when the list is null or
     * empty; in that case nothing is merged or pruned.
     */
    private void initData() {
        List<AdBean> adBeans = CommonConfig.getInstance().getAdBeans();
        if (adBeans != null && adBeans.size() > 0) {
            for (AdBean adBean : adBeans) {
                // This "platform-type" format is the key that callers must pass as type to every
                // public check and setter.
                String key = adBean.getPlatform() + "-" + adBean.getType();
                // Each bean has its own try, so a bean whose stored values can't be read is
                // skipped without stopping the others.
                try {
                    // The click branch also depends on the key being present in the show-total
                    // object. For a known key whose configured count is 0 or less, the stored
                    // total and remaining values are left unchanged.
                    if (adLimitNumShowJson.has(key)) {
                        if (adBean.getShowNum() > 0) {
                            // Keeps the used count while swapping in the new total, since used =
                            // old total − old remaining. Example: old total 10, remaining 4, new
                            // total 8 gives 8 − 10 + 4 = 2, so 6 are still used. With a new total
                            // of 5 the result is −1, which the next line clamps to 0.
                            int surplusNum = adBean.getShowNum() - adLimitNumShowJson.getInt(key) + adLimitSurplusNumShowJson.getInt(key);
                            surplusNum = Math.max(surplusNum, 0);
                            adLimitSurplusNumShowJson.put(key, surplusNum);
                            adLimitNumShowJson.put(key, adBean.getShowNum());
                        }
                        if (adBean.getClickNum() > 0) {
                            int surplusNum = adBean.getClickNum() - adLimitNumClickJson.getInt(key) + adLimitSurplusNumClickJson.getInt(key);
                            surplusNum = Math.max(surplusNum, 0);
                            adLimitSurplusNumClickJson.put(key, surplusNum);
                            adLimitNumClickJson.put(key, adBean.getClickNum());
                        }
                    } else {
                        // First sighting of a key. Total and remaining are both set to the
                        // configured count, or to the default for this key when the config gives 0
                        // or less. A last time of 0 marks "never happened", which the show and
                        // click checks treat as allowed.
                        int defaultShowNum = getDefaultShowNumLimit(key);
                        adLimitNumShowJson.put(key, adBean.getShowNum() <= 0 ? defaultShowNum : adBean.getShowNum());
                        adLimitSurplusNumShowJson.put(key, adBean.getShowNum() <= 0 ? defaultShowNum : adBean.getShowNum());
                        adLimitFrequencyShowJson.put(key, 0L);

                        int defaultClickNum = getDefaultClickNumLimit(key);
                        adLimitNumClickJson.put(key, adBean.getClickNum() <= 0 ? defaultClickNum : adBean.getClickNum());
                        adLimitSurplusNumClickJson.put(key, adBean.getClickNum() <= 0 ? defaultClickNum : adBean.getClickNum());
                        adLimitFrequencyClickJson.put(key, 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 清理没有用的数据
            Iterator<String> iterator = adLimitNumShowJson.keys();
            // Stale keys are collected first and removed in a second loop, so the object is not
            // changed while its key iterator is in use. Only the show-total object's keys are
            // scanned, and each stale key is removed from all six objects.
            ArrayList<String> remove = new ArrayList<>();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                boolean has = false;
                for (AdBean adBean : adBeans) {
                    String key = adBean.getPlatform() + "-" + adBean.getType();
                    if (key.equals(keyStr)) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    remove.add(keyStr);
                }
            }
            for (String key : remove) {
                adLimitNumShowJson.remove(key);
                adLimitSurplusNumShowJson.remove(key);
                adLimitFrequencyShowJson.remove(key);
                adLimitNumClickJson.remove(key);
                adLimitSurplusNumClickJson.remove(key);
                adLimitFrequencyClickJson.remove(key);
            }
        }


        // Runs on every init, including the reset path, so the stored strings match the merged
        // config.
        SPUtil.putString(AD_LIMIT_NUM_SHOW, adLimitNumShowJson.toString());
        SPUtil.putString(AD_LIMIT_SURPLUS_NUM_SHOW, adLimitSurplusNumShowJson.toString());
        SPUtil.putString(AD_LIMIT_FREQUENCY_SHOW, adLimitFrequencyShowJson.toString());

        SPUtil.putString(AD_LIMIT_NUM_CLICK, adLimitNumClickJson.toString());
        SPUtil.putString(AD_LIMIT_SURPLUS_NUM_CLICK, adLimitSurplusNumClickJson.toString());
        SPUtil.putString(AD_LIMIT_FREQUENCY_CLICK, adLimitFrequencyClickJson.toString());

        LogUtil.e(TAG, adLimitNumShowJson.toString());
        LogUtil.e(TAG, adLimitSurplusNumShowJson.toString());
        LogUtil.e(TAG, adLimitFrequencyShowJson.toString());

        LogUtil.e(TAG, adLimitNumClickJson.toString());
        LogUtil.e(TAG, adLimitSurplusNumClickJson.toString());
        LogUtil.e(TAG, adLimitFrequencyClickJson.toString());

    }

    /**
     * 获取默认广告展示频率限制，每次显示后多久可以进行下一次展示
     */
    public float getDefaultShowFrequencyLimit(String type) {
        // Returns the minimum gap in seconds between shows; isCanShow multiplies it by 1000. The
        // substring tests run in order, so the first match wins, and a key containing none of them
        // gets 5.
        if (type.contains("launch")) {
            return 5.0f;
        } else if (type.contains("banner")) {
            return 0.5f;
        } else if (type.contains("native")) {
            return 0.5f;
        } else if (type.contains("reward")) {
            return 15.0f;
        } else if (type.contains("interstitial")) {
            return 1.0f;
        } else {
            return 5.0f;
        }
    }

    /**
     * 获取默认广告展示次数限制
     * 每天
     */
    public int getDefaultShowNumLimit(String type) {
        // The platform substring is tested first, then the ad type. A key that matches a platform
        // but no type falls out of the inner chain to the final 10, the same result as an unknown
        // platform; for example "x-video" gets 10.
        if (type.contains("tencent")) {
            if (type.contains("launch")) {
                return 9;
            } else if (type.contains("banner")) {
                return 9;
            } else if (type.contains("native")) {
                return 9;
            } else if (type.contains("reward")) {
                return 10;
            } else if (type.contains("interstitial")) {
                return 9;
            }
        } else if (type.contains("toutiao")) {
            if (type.contains("launch")) {
                return 9;
            } else if (type.contains("banner")) {
                return 9;
            } else if (type.contains("native")) {
                return 9;
            } else if (type.contains("reward")) {
                return 10;
            } else if (type.contains("interstitial")) {
                return 9;
            }
        }
        return 10;
    }

    /**
     * 获取默认广告点击频率限制
     */
    public float getDefaultClickFrequencyLimit(String type) {
        // Minimum click gap in seconds, with the same first-match order as the show version; 10
        // when nothing matches.
        if (type.contains("launch")) {
            // 10s
            return 10.0f;
        } else if (type.contains("banner")) {
            // 3s
            return 3.0f;
        } else if (type.contains("native")) {
            // 3s
            return 3.0f;
        } else if (type.contains("reward")) {
            // 20s
            return 20.0f;
        } else if (type.contains("interstitial")) {
            // 5s
            return 5.0f;
        } else {
            // 10s
            return 10.0f;
        }
    }

    /**
     * 获取默认广告点击次数限制
     * 每天
     */
    public int getDefaultClickNumLimit(String type) {
        // Same structure as getDefaultShowNumLimit; unmatched platforms or types get 8.
        if (type.contains("tencent")) {
            if (type.contains("launch")) {
                return 6;
            } else if (type.contains("banner")) {
                return 5;
            } else if (type.contains("native")) {
                return 6;
            } else if (type.contains("reward")) {
                return 8;
            } else if (type.contains("interstitial")) {
                return 6;
            }
        } else if (type.contains("toutiao")) {
            if (type.contains("launch")) {
                return 7;
            } else if (type.contains("banner")) {
                return 4;
            } else if (type.contains("native")) {
                return 6;
            } else if (type.contains("reward")) {
                return 8;
            } else if (type.contains("interstitial")) {
                return 7;
            }
        }
        return 8;
    }

    /**
     * 设置本次广告展示时间
     */
    public void setLastShowTime(String type) {
        // Records the show time only for keys that initData already tracks, and persists only the
        // show-time object; an unknown key is ignored without notice.
        if (!enable) {
            return;
        }
        if (!isEnableLimit(type)) {
            return;
        }
        if (adLimitFrequencyShowJson.has(type)) {
            try {
                adLimitFrequencyShowJson.put(type, Calendar.getInstance().getTimeInMillis());
                SPUtil.putString(AD_LIMIT_FREQUENCY_SHOW, adLimitFrequencyShowJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置本次广告点击时间
     */
    public void setLastClickTime(String type) {
        // Click counterpart of setLastShowTime: same key check, and only the click-time object is
        // written and saved.
        if (!enable) {
            return;
        }
        if (!isEnableLimit(type)) {
            return;
        }
        if (adLimitFrequencyClickJson.has(type)) {
            try {
                adLimitFrequencyClickJson.put(type, Calendar.getInstance().getTimeInMillis());
                SPUtil.putString(AD_LIMIT_FREQUENCY_CLICK, adLimitFrequencyClickJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告是否可以展示
     */
    public boolean isCanShow(String type, double time) {
        // time is the minimum gap in seconds, and 0 or less selects the default for the key. A
        // show is allowed only if the key has shows left and either was never shown (stored 0) or
        // more than time×1000 ms have passed. Example: with a 0.5 s gap, a show 400 ms ago gives
        // 400 ≤ 500, so it is refused, while 600 ms ago is allowed. An untracked key is refused.
        if (!enable) {
            return true;
        }
        if (!isEnableLimit(type)) {
            return true;
        }
        if (time <= 0) {
            time = getDefaultShowFrequencyLimit(type);
        }
        boolean lastStatus = false;
        if (adLimitFrequencyShowJson.has(type)) {
            try {
                long lastTime = adLimitFrequencyShowJson.getLong(type);
                if (lastTime == 0) {
                    lastStatus = true;
                } else {
                    // The comparison is strict: exactly time×1000 ms after the last show is still
                    // refused.
                    lastStatus = !(Calendar.getInstance().getTimeInMillis() - lastTime <= time * 1000);
                }
                Log.e("xm", "show f-" + type + "-" + (Calendar.getInstance().getTimeInMillis() - lastTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean hasNum = hasShowNum(type);
        boolean canShow = hasNum && lastStatus;

        Log.e("xm", "is can show-" + canShow);
        // Every decision is reported as an analytics event. For an untracked key old_time is 0, so
        // interval equals the current epoch milliseconds, and num falls back to 0.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("old_time", adLimitFrequencyShowJson.optLong(type, 0));
            jsonObject.put("new_time", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("key", type);
            jsonObject.put("interval", Calendar.getInstance().getTimeInMillis() - adLimitFrequencyShowJson.optLong(type, 0));
            jsonObject.put("num", getSurplusShowNum(type));
            jsonObject.put("is_can_show", canShow);
            AnalysisManager.getInstance().onDatarangersAnalysisEvent("is_can_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canShow;
    }

    /**
     * 广告是否可以点击，跳转
     */
    public boolean isCanClick(String type, double time) {
        // Click twin of isCanShow: same rules, using the click objects and the default click gaps,
        // without the debug logging.
        if (!enable) {
            return true;
        }
        if (!isEnableLimit(type)) {
            return true;
        }
        if (time <= 0) {
            time = getDefaultClickFrequencyLimit(type);
        }
        boolean lastStatus = false;
        if (adLimitFrequencyClickJson.has(type)) {
            try {
                long lastTime = adLimitFrequencyClickJson.getLong(type);
                if (lastTime == 0) {
                    lastStatus = true;
                } else {
                    lastStatus = !(Calendar.getInstance().getTimeInMillis() - lastTime <= time * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean hasNum = hasClickNum(type);

        boolean canClick = hasNum && lastStatus;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("old_time", adLimitFrequencyClickJson.optLong(type, 0));
            jsonObject.put("new_time", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("key", type);
            jsonObject.put("interval", Calendar.getInstance().getTimeInMillis() - adLimitFrequencyClickJson.optLong(type, 0));
            jsonObject.put("num", getSurplusClickNum(type));
            jsonObject.put("is_can_click", canClick);
            AnalysisManager.getInstance().onDatarangersAnalysisEvent("is_can_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canClick;
    }

    /**
     * 广告展示次数减一
     */
    public void minusShowNum(String type) {
        // Decrements only while hasShowNum is true, so the remaining count stops at 0 and no entry
        // is created for an untracked key. The updated object is saved right away.
        if (!enable) {
            return;
        }
        if (!isEnableLimit(type)) {
            return;
        }
        if (hasShowNum(type)) {
            try {
                int num = adLimitSurplusNumShowJson.getInt(type);
                adLimitSurplusNumShowJson.put(type, num - 1);

                SPUtil.putString(AD_LIMIT_SURPLUS_NUM_SHOW, adLimitSurplusNumShowJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 广告点击次数减一
     */
    public void minusClickNum(String type) {
        // Click twin of minusShowNum, stopping at 0 and saving only the remaining-click object.
        if (!enable) {
            return;
        }
        if (!isEnableLimit(type)) {
            return;
        }
        if (hasClickNum(type)) {
            try {
                int num = adLimitSurplusNumClickJson.getInt(type);
                adLimitSurplusNumClickJson.put(type, num - 1);

                SPUtil.putString(AD_LIMIT_SURPLUS_NUM_CLICK, adLimitSurplusNumClickJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当天剩余展示次数
     */
    public int getSurplusShowNum(String type) {
        // Returns 0 when disabled or when the key is untracked (the JSONException is caught),
        // whereas the checks pass when disabled. isEnableLimit is not consulted, so stored values
        // are returned for every platform.
        if (!enable) {
            return 0;
        }
        int num = 0;
        try {
            num = adLimitSurplusNumShowJson.getInt(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 当天剩余点击次数
     */
    public int getSurplusClickNum(String type) {
        // Same 0 fallbacks as getSurplusShowNum, read from the remaining-click object.
        if (!enable) {
            return 0;
        }
        int num = 0;
        try {
            num = adLimitSurplusNumClickJson.getInt(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 获取最新广告展示时间
     */
    public long getLastShowTime(String type) {
        // 0 is returned for disabled, untracked and never-shown keys alike, so callers can't tell
        // these cases apart.
        if (!enable) {
            return 0;
        }
        long lastTime = 0;
        try {
            lastTime = adLimitFrequencyShowJson.getLong(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastTime;
    }

    /**
     * 获取最新广告点击时间
     */
    public long getLastClickTime(String type) {
        if (!enable) {
            return 0;
        }
        long lastTime = 0;
        try {
            lastTime = adLimitFrequencyClickJson.getLong(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastTime;
    }

    /**
     * Does nothing until the stored privacy-agreement flag is true and enable is set. Today's
     * local midnight is compared with the stored last-init time. If the last init came before it,
     * the counters start empty and the new midnight is stored; otherwise today's saved counters
     * are reloaded. Example: stored yesterday 00:00 and now today 09:00 means a reset.
     */
    public void init() {
        boolean isPass = SPUtil.getBoolean("isPrivacyPolicyAgree", false);
        if (!isPass) {
            return;
        }

        if (!enable) {
            return;
        }
        long lastInitTime = SPUtil.getLong(AD_LIMIT_LAST_INIT_TIME, 0);
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long time = instance.getTimeInMillis();

        // 新的一天重置计数，否则读取本地记录
        if (lastInitTime < time) {
            createJsonObj();
            SPUtil.putLong(AD_LIMIT_LAST_INIT_TIME, time);

        } else {
            getLocalData();
        }

        initData();
    }

    /**
     * Only keys containing one platform substring are limited. For null and for every other
     * platform this returns false, so their checks pass and decrements and time updates are
     * skipped, although initData still tracks those keys.
     */
    public boolean isEnableLimit(String type) {
        if (type == null) {
            return false;
        }
        if (type.contains("tencent")) {
            return true;
        }
        return false;
    }
}
