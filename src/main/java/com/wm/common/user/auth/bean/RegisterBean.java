/*
 * Data holder for a registration response, with the same public-field-plus-accessor shape as
 * LoginBean but without timeStart and with isNewUser as an int.
 */
package com.wm.common.user.auth.bean;

import com.wm.common.user.bean.BaseBean;

public class RegisterBean extends BaseBean {

    public String accessToken;
    public String timeExpire;
    public boolean isSync;
    public String userId;
    /**
     * An int here, so an unset value reads as 0, whereas LoginBean's String field of the same name
     * reads as null.
     */
    public int isNewUser;
    public String createDate;
    public boolean isR;

    public boolean isR() {
        return isR;
    }

    public void setR(boolean r) {
        isR = r;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public String getUserId() {
        return userId;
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

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
