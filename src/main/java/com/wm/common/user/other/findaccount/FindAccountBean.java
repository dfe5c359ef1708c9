/*
 * Holds the fields of a find-account reply's data object on top of the status fields inherited
 * from BaseBean. FindAccountUtil fills it through the setters, and FindAccountActivity reads the
 * pay account, login platform and user id through the getters; fields left unparsed keep Java
 * defaults, 0 or null.
 */
package com.wm.common.user.other.findaccount;

import com.wm.common.user.bean.BaseBean;

public class FindAccountBean extends BaseBean {
    public int expirationTime;//	订单有效时长	整型
    public String payAccount;//	产生该订单的支付账号	字符串
    public String loginPlatform;//	ALI（支付宝）、WX（微信）、QQ（qq）、WB（微博）	字符串
    public String userId;//该订单所对应的登录用户id, 字符串

    public int getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
