/*
 * Holder for the config's version entry. JsonUtil fills the public fields directly, and the
 * getters only return them.
 */
package com.wm.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程配置中的新版本信息
 */
public class VersionBean {

    public int versionCode;         //新版本号
    public int updatePolicy;        //0 不提示，1 强制更新，2 提示更新
    public List<String> updateLogs = new ArrayList<>();  //更新日志

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdatePolicy() {
        return updatePolicy;
    }

    public List<String> getUpdateLogs() {
        return updateLogs;
    }
}
