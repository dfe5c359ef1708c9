/*
 * Process-wide settings for the shared library, held in one lazily created instance. The
 * application fills the startup fields, and the ad, version, shared-link, permission and price
 * fields are written later. Every field is public and mutable, and the getters return whatever was
 * last assigned.
 */
package com.wm.common;

import android.app.Application;

import com.wm.common.bean.AdBean;
import com.wm.common.bean.PermissionBean;
import com.wm.common.bean.VersionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共库配置：应用启动时由 Application 填写，远程配置由 JsonUtil.parseConfig 填写
 */
public final class CommonConfig {

    /**
     * Holder-class idiom: INSTANCE is built when CommonConfigHolder is first loaded, which the JVM
     * does once and thread-safely.
     */
    public static CommonConfig getInstance() {
        return CommonConfigHolder.INSTANCE;
    }

    public static final class CommonConfigHolder {
        public static final CommonConfig INSTANCE = new CommonConfig();
    }

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private CommonConfig() {
    }

    public Application context;
    public boolean isCN;
    public String appName;
    public String flavor;
    public boolean debug;
    public boolean directDownload;
    public String baiduAnalysisAppKey;
    /**
     * Starts empty rather than null, so getOaid returns "" until something assigns a value.
     */
    public String oaid = "";
    public String remoteConfigAppFlag;
    public String remoteConfigUrl;
    public String apiKey;
    public Class<?> phoneLoginActivity;
    public String policyUrl;
    public String policyFileName;
    public String protocolUrl;
    public String protocolFileName;

    //远程配置
    public List<AdBean> adBeans = new ArrayList<>();
    /**
     * Stays null until assigned, unlike the collections, which start empty.
     */
    public VersionBean versionBean;
    /**
     * The collections start empty, so readers can iterate them before remote values arrive.
     */
    public Map<String, String> sharedAppLinks = new HashMap<>();
    public List<PermissionBean> permissions = new ArrayList<>();
    /**
     * Each price is 0.0 until assigned.
     */
    public double oneMonthPrice;
    public double threeMonthsPrice;
    public double oneYearPrice;
    public double permanentPrice;

    /**
     * Returns the Application assigned at startup, or null before that assignment.
     */
    public Application getContext() {
        return context;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change the config.
     */
    public List<AdBean> getAdBeans() {
        return adBeans;
    }

    public boolean isCN() {
        return isCN;
    }

    public String getAppName() {
        return appName;
    }

    public String getFlavor() {
        return flavor;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public String getBaiduAnalysisAppKey() {
        return baiduAnalysisAppKey;
    }

    public String getOaid() {
        return oaid;
    }

    public String getRemoteConfigAppFlag() {
        return remoteConfigAppFlag;
    }

    public String getRemoteConfigUrl() {
        return remoteConfigUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Class<?> getPhoneLoginActivity() {
        return phoneLoginActivity;
    }

    public Map<String, String> getSharedAppLinks() {
        return sharedAppLinks;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public double getOneMonthPrice() {
        return oneMonthPrice;
    }

    public double getThreeMonthsPrice() {
        return threeMonthsPrice;
    }

    public double getOneYearPrice() {
        return oneYearPrice;
    }

    public double getPermanentPrice() {
        return permanentPrice;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getPolicyFileName() {
        return policyFileName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProtocolFileName() {
        return protocolFileName;
    }

    public List<PermissionBean> getPermissions() {
        return permissions;
    }
}
