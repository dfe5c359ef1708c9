/*
 * Plain data holder for a login response, extending BaseBean with public fields and a getter and
 * setter for each. The boolean fields use isSync()/isR() and setSync/setR naming.
 */
package com.wm.common.user.auth.bean;

import com.wm.common.user.bean.BaseBean;

public class LoginBean extends BaseBean {
    public boolean isSync;
    public boolean isR;
    /**
     * The token and the start and expiry times are all kept as strings, and no parsing happens in
     * this class.
     */
    public String accessToken;
    public String timeStart;
    public String timeExpire;
    public String userId;
    /**
     * Held as a String here, while RegisterBean holds the same-named field as an int.
     */
    public String isNewUser;
    public String createDate;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isR() {
        return isR;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setR(boolean r) {
        isR = r;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
