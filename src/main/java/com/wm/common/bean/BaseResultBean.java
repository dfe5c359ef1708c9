/*
 * Abstract base for result objects, carrying a status code, message, time and success flag as
 * public fields with matching accessors. Subclasses add the payload. Fields never set read as 0,
 * null or false.
 */
package com.wm.common.bean;

/**
 * 部分或者全部类型的结果基类, 结果返回类顶层类
 */

public abstract class BaseResultBean {

    public int statusCode; // 状态码
    public String msg; // 错误信息
    public long time; //请求成功时间
    public boolean succ; //是否请求成功，或是返回逻辑正确


    public String getMsg() {
        return msg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTime() {
        return time;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
