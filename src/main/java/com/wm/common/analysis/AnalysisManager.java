/*
 * Routes analytics calls from the app to whichever platform modules can be loaded at runtime. A
 * singleton keeps two static maps keyed by platform name. One maps each name to an implementation
 * class name and is filled in the constructor. The other maps each name to a live adapter and is
 * filled by init. init creates adapters only after the user has agreed to the privacy policy and
 * only in the main process, so until then every forwarding method finds no adapter and does
 * nothing. Each forwarding method looks up its platform's adapter, casts it to that platform's
 * interface and passes the arguments through unchanged.
 */
package com.wm.common.analysis;

import android.content.Context;
import android.os.Bundle;

import com.wm.common.util.AppInfoUtil;
import com.wm.common.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ Description 事件统计管理类
 */
public final class AnalysisManager implements BaiduAnalysisAdapter, TalkingdataAnalysisAdapter, DatarangersAnalysisAdapter, FirebaseAnalysisAdapter, HuaweiAnalysisAdapter {

    /**
     * These keys are shared by the class-name map and the adapter map, so a forwarding method
     * finds its adapter only when it uses the same key that init registered.
     */
    public final static String ANALYSIS_PLATFORM_BAIDU = "baiduAnalysis";

    public final static String ANALYSIS_PLATFORM_TALKINGDATA = "talkingdataAnalysis";

    public final static String ANALYSIS_PLATFORM_DATARANGERS = "datarangersAnalysis";

    public final static String ANALYSIS_PLATFORM_FIREBASE = "firebaseAnalysis";

    public final static String ANALYSIS_PLATFORM_HUAWEI = "huaweiAnalysis";

    /**
     * Maps each platform key to a fully qualified class name; init skips a platform whose class is
     * not on the classpath.
     */
    public static HashMap<String, String> analysisManagerClassNames;

    /**
     * Maps each platform key to the adapter instance init created; a key is present only once that
     * platform's class loaded and was instantiated.
     */
    public static HashMap<String, BaseAnalysisAdapter> analysisManagers;

    private AnalysisManager() {
        // The maps are static but are created only here, so they stay null until the holder class
        // is first loaded, for example by getInstance.
        analysisManagerClassNames = new HashMap<>();
        analysisManagerClassNames.put(ANALYSIS_PLATFORM_BAIDU, "com.wm.baiduanalysis.BaiduAnalysisManager");
        analysisManagerClassNames.put(ANALYSIS_PLATFORM_TALKINGDATA, "com.wm.talkingdataanalysis.TalkingdataAnalysisManager");
        analysisManagerClassNames.put(ANALYSIS_PLATFORM_DATARANGERS, "com.wm.datarangersanalysis.DatarangersAnalysisManager");
        analysisManagerClassNames.put(ANALYSIS_PLATFORM_FIREBASE, "com.wm.firebaseanalysis.FirebaseAnalysisManager");
        analysisManagerClassNames.put(ANALYSIS_PLATFORM_HUAWEI, "com.wm.huaweianalysis.HuaweiAnalysisManager");
        analysisManagers = new HashMap<>();
    }

    /**
     * @Describe 内部类方法获取单例
     */
    public static AnalysisManager getInstance() {

        // The holder class is loaded on first use, so the instance and its maps are built lazily
        // and once, with class initialization guarding against concurrent creation.
        return AnalysisManagerHolder.INSTANCE;
    }

    /**
     * @Describe 内部类方法获取单例
     */
    public static final class AnalysisManagerHolder {
        public static final AnalysisManager INSTANCE = new AnalysisManager();
    }

    /**
     * @Describe 初始化
     */
    @Override
    public void init() {
        // Without a stored true value for this flag, init returns before creating any adapter and
        // all forwarding calls stay no-ops; calling init again after consent is what enables them.
        boolean privacyPolicyState = SPUtil.getBoolean("isPrivacyPolicyAgree", false);
        if (!privacyPolicyState) {
            return;
        }
        // In any other process no adapters are created, so analytics calls made from there are
        // dropped.
        if (AppInfoUtil.isMainProcess()) {
            // HashMap iteration order is not defined, so platforms are initialized in no fixed
            // order.
            for (String key : analysisManagerClassNames.keySet()) {
                try {
                    String clsStr = analysisManagerClassNames.get(key);
                    if (clsStr != null) {
                        Class<?> cls = Class.forName(clsStr);
                        // Reflection needs an accessible no-argument constructor; a missing class,
                        // a failing constructor or a class that is not a BaseAnalysisAdapter
                        // throws here and is caught below for this key alone.
                        BaseAnalysisAdapter analysisManager = (BaseAnalysisAdapter) cls.newInstance();
                        // The adapter is stored before its init runs, so one whose init throws
                        // still stays in the map and receives later calls; a second call to init
                        // replaces each stored adapter with a fresh instance.
                        analysisManagers.put(key, analysisManager);
                        analysisManager.init();
                    }
                } catch (Exception e) {
                    // Catching per key lets the remaining platforms load when one module is absent
                    // or fails.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @Describe 调用现百度事件统计接口
     */
    @Override
    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel) {
        // A null result means the Baidu adapter was never loaded, and the call is silently
        // dropped; the cast assumes the class registered under this key implements
        // BaiduAnalysisAdapter.
        BaiduAnalysisAdapter baiduAnalysisManager = (BaiduAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_BAIDU);
        if (baiduAnalysisManager != null) {
            baiduAnalysisManager.onBaiduAnalysisEvent(context, eventId, eventLabel);
        }
    }

    /**
     * @Describe 调用现百度事件统计接口
     */
    @Override
    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel, int acc) {
        BaiduAnalysisAdapter baiduAnalysisManager = (BaiduAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_BAIDU);
        if (baiduAnalysisManager != null) {
            baiduAnalysisManager.onBaiduAnalysisEvent(context, eventId, eventLabel, acc);
        }
    }

    /**
     * @Describe 调用现百度事件统计接口
     */
    @Override
    public void onBaiduAnalysisEvent(Context context, String eventId, String eventLabel, int acc, Map<String, String> attributes) {
        BaiduAnalysisAdapter baiduAnalysisManager = (BaiduAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_BAIDU);
        if (baiduAnalysisManager != null) {
            baiduAnalysisManager.onBaiduAnalysisEvent(context, eventId, eventLabel, acc, attributes);
        }
    }

    /**
     * @Describe 调用现百度页面开始统计接口
     */
    @Override
    public void onBaiduAnalysisPageStart(Context context, String pageName) {
        BaiduAnalysisAdapter baiduAnalysisManager = (BaiduAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_BAIDU);
        if (baiduAnalysisManager != null) {
            baiduAnalysisManager.onBaiduAnalysisPageStart(context, pageName);
        }
    }

    /**
     * @Describe 调用现百度页面结束统计接口
     */
    @Override
    public void onBaiduAnalysisPageEnd(Context context, String pageName) {
        BaiduAnalysisAdapter baiduAnalysisManager = (BaiduAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_BAIDU);
        if (baiduAnalysisManager != null) {
            baiduAnalysisManager.onBaiduAnalysisPageEnd(context, pageName);
        }
    }

    /**
     * @Describe 调用talkingData事件统计接口
     */
    @Override
    public void onTalkingdataAnalysisEvent(String eventId) {
        // TalkingData follows the same lookup-and-forward pattern: with no registered adapter the
        // event is dropped.
        TalkingdataAnalysisAdapter talkingdataAnalysisManager = (TalkingdataAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_TALKINGDATA);
        if (talkingdataAnalysisManager != null) {
            talkingdataAnalysisManager.onTalkingdataAnalysisEvent(eventId);
        }
    }

    /**
     * @Describe 调用talkingData事件统计接口
     */
    @Override
    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel) {
        TalkingdataAnalysisAdapter talkingdataAnalysisManager = (TalkingdataAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_TALKINGDATA);
        if (talkingdataAnalysisManager != null) {
            talkingdataAnalysisManager.onTalkingdataAnalysisEvent(eventId, eventLabel);
        }
    }

    /**
     * @Describe 调用talkingData事件统计接口
     */
    @Override
    public void onTalkingdataAnalysisEvent(String eventId, String eventLabel, Map<String, Object> eventData) {
        TalkingdataAnalysisAdapter talkingdataAnalysisManager = (TalkingdataAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_TALKINGDATA);
        if (talkingdataAnalysisManager != null) {
            talkingdataAnalysisManager.onTalkingdataAnalysisEvent(eventId, eventLabel, eventData);
        }
    }

    /**
     * @Describe 调用talkingData设置全局KV接口
     */
    @Override
    public void setTalkingdataAnalysisGlobalKV(String key, Object value) {
        // Nothing is buffered here, so a global key-value set before the adapter exists is lost
        // and is not applied after init.
        TalkingdataAnalysisAdapter talkingdataAnalysisManager = (TalkingdataAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_TALKINGDATA);
        if (talkingdataAnalysisManager != null) {
            talkingdataAnalysisManager.setTalkingdataAnalysisGlobalKV(key, value);
        }
    }

    /**
     * @Describe 调用talkingData移除KV接口
     */
    @Override
    public void removeTalkingdataAnalysisGlobalKV(String key) {
        TalkingdataAnalysisAdapter talkingdataAnalysisManager = (TalkingdataAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_TALKINGDATA);
        if (talkingdataAnalysisManager != null) {
            talkingdataAnalysisManager.removeTalkingdataAnalysisGlobalKV(key);
        }
    }

    /**
     * @Describe 调用datarangers事件统计接口
     */
    @Override
    public void onDatarangersAnalysisEvent(String event_name, JSONObject properties) {
        // Datarangers calls are dropped when its adapter is absent, and properties reach the
        // adapter exactly as given.
        DatarangersAnalysisAdapter datarangersAnalysisManager = (DatarangersAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_DATARANGERS);
        if (datarangersAnalysisManager != null) {
            datarangersAnalysisManager.onDatarangersAnalysisEvent(event_name, properties);
        }
    }

    /**
     * @Describe 调用datarangers事件统计接口
     */
    @Override
    public void onDatarangersAnalysisEvent(String event_name) {
        DatarangersAnalysisAdapter datarangersAnalysisManager = (DatarangersAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_DATARANGERS);
        if (datarangersAnalysisManager != null) {
            datarangersAnalysisManager.onDatarangersAnalysisEvent(event_name);
        }
    }

    /**
     * @param config_name 配置名
     * @param default_val 默认返回值
     * @Describe 调用datarangers AB配置接口
     */
    @Override
    public <T> T getDatarangersAnalysisAbConfig(String config_name, T default_val) {
        DatarangersAnalysisAdapter datarangersAnalysisManager = (DatarangersAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_DATARANGERS);
        // Starting from the default means a missing Datarangers adapter yields default_val; for
        // example, getDatarangersAnalysisAbConfig("x", 3) returns 3 before init, while afterwards
        // the adapter's own answer is returned unchanged.
        T obj = default_val;
        if (datarangersAnalysisManager != null) {
            obj = datarangersAnalysisManager.getDatarangersAnalysisAbConfig(config_name, default_val);
        }
        return obj;
    }

    /**
     * @Describe 调用datarangers内购事件统计接口
     */
    @Override
    public void onDatarangersEventPurchase(String orderId, String productId, String productName, int productCount, String productCurrency, String payType, boolean isSuc, double price) {
        DatarangersAnalysisAdapter datarangersAnalysisManager = (DatarangersAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_DATARANGERS);

        if (datarangersAnalysisManager != null) {
            // Every purchase field, including the success flag and unit price, passes through as
            // given; nothing is checked here.
            datarangersAnalysisManager.onDatarangersEventPurchase(orderId, productId, productName, productCount, productCurrency, payType, isSuc, price);
        }
    }

    /**
     * @Describe 调用firebase事件统计接口
     */
    @Override
    public void logFirebaseEvent(String eventName, Bundle params) {
        // Firebase events are dropped when no Firebase adapter was loaded.
        FirebaseAnalysisAdapter firebaseAnalysisManager = (FirebaseAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_FIREBASE);
        if (firebaseAnalysisManager != null) {
            firebaseAnalysisManager.logFirebaseEvent(eventName, params);
        }
    }

    /**
     * @Describe 调用firebase虚拟货币消费事件统计接口
     */
    @Override
    public void logFirebaseEventForSpendVirtualCurrency(String item_name, String virtual_currency_name, double value) {
        FirebaseAnalysisAdapter firebaseAnalysisManager = (FirebaseAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_FIREBASE);

        if (firebaseAnalysisManager != null) {
            firebaseAnalysisManager.logFirebaseEventForSpendVirtualCurrency(item_name, virtual_currency_name, value);
        }
    }

    /**
     * @Describe 调用huawei 自定义事件统计接口
     */
    @Override
    public void onHuaweiEvent(String eventId, Bundle params) {
        // Huawei events are dropped when no Huawei adapter was loaded.
        HuaweiAnalysisAdapter huaweiAnalysisManager = (HuaweiAnalysisAdapter) analysisManagers.get(ANALYSIS_PLATFORM_HUAWEI);

        if (huaweiAnalysisManager != null) {
            huaweiAnalysisManager.onHuaweiEvent(eventId, params);
        }
    }
}
