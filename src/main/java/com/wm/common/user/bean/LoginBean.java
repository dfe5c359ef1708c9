/*
 * Deprecated login response bean that adds session data to the common status fields: start and
 * expiry time text, the isR flag, an access token, a user id, a sync flag, a new-user marker held
 * as text, and a creation date. The flag fields keep their is-prefixed names, so their accessors
 * are isR/setR and isSync/setSync.
 */
package com.wm.common.user.bean;

@Deprecated
public class LoginBean extends BaseBean {


    public String timeStart;

    public String timeExpire;

    public boolean isR;

    public String accessToken;

    public String userId;

    public boolean isSync;

    /**
     * Held as text here, while RegisterBean holds the same marker as an int.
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
