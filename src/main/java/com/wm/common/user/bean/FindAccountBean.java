/*
 * Deprecated response bean for an account lookup. On top of the common status fields it adds a
 * user id, an integer expiration time, the login platform and a pay account, each as a public
 * field with a getter and setter.
 */
package com.wm.common.user.bean;

@Deprecated
public class FindAccountBean extends BaseBean {

	public String userId;

	public int expirationTime;

	public String loginPlatform;

	public String payAccount;

	public int getExpirationTime() {
		return expirationTime;
	}

	public String getLoginPlatform() {
		return loginPlatform;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public String getUserId() {
		return userId;
	}

	public void setExpirationTime(int expirationTime) {
		this.expirationTime = expirationTime;
	}

	public void setLoginPlatform(String loginPlatform) {
		this.loginPlatform = loginPlatform;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
