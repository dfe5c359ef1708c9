/*
 * Holds the response fields shared by the login, register and account lookup beans: a status code,
 * a message, a time value and a success flag, each with a getter and setter.
 */
package com.wm.common.user.bean;

public abstract class BaseBean {

	public int statusCode;

	public String msg;

	public long time;

	public boolean succ;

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
