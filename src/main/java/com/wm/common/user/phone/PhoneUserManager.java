/*
 * Runs the phone account flows: code request, registration, login, password reset and phone
 * verification. Each flow first checks input locally, showing a toast and stopping at the first
 * rule that fails. It then builds a form map that includes the app package name, POSTs it through
 * HttpUtil and, in the response callback, dismisses the loading dialog, toasts the server message
 * and reports to the optional Callback. When a local check fails no request is sent and the
 * Callback is never called, so callers see neither onSuccess nor onFail. Login and register also
 * store the returned user data through UserInfoManager.
 */
package com.wm.common.user.phone;

import android.app.Activity;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.Api;
import com.wm.common.user.UserInfoManager;
import com.wm.common.user.UserManager;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.user.bean.RegisterBean;
import com.wm.common.user.util.UserJsonUtil;
import com.wm.common.util.HttpUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class PhoneUserManager {

    /**
     * Used as the log tag for raw responses.
     */
    public static final String TAG = PhoneUserManager.class.getSimpleName();

    /**
     * Private: the only instance is the holder's INSTANCE.
     */
    private PhoneUserManager() {
    }

    /**
     * Holder idiom: INSTANCE is created when PhoneUserManagerHolder is first initialized, which
     * the JVM does only once, even under concurrent calls.
     */
    public static PhoneUserManager getInstance() {
        return PhoneUserManagerHolder.INSTANCE;
    }

    public static class PhoneUserManagerHolder {
        public static final PhoneUserManager INSTANCE = new PhoneUserManager();
    }

    /**
     * Result of a network flow: onSuccess when the server reports success, onFail for a
     * server-side failure or a network error. It is not called when the local input checks fail.
     */
    public interface Callback {
        void onSuccess();

        void onFail();
    }

    /**
     * 校验登录输入
     *
     * @param activity Activity
     * @param phone    手机号
     * @param password 密码
     * @return 校验结果
     */
    private boolean isValidLoginInput(Activity activity, String phone, String password) {
        // && short-circuits, so only the first failing rule shows its toast; the phone is checked
        // before the password.
        return isValidPhone(activity, phone) && isValidPwd(activity, password);
    }

    /**
     * 校验重置密码输入
     *
     * @param activity       Activity
     * @param newPwd         新密码
     * @param confirmNewPwd  新密码确认密码
     * @return 校验结果
     */
    private boolean isValidResetPwdInput(Activity activity, String newPwd, String confirmNewPwd) {
        // Both passwords must meet the length rule before they are compared, so a short entry gets
        // the length toast, not the mismatch toast.
        return isValidPwd(activity, newPwd) && isValidPwd(activity, confirmNewPwd) && equalsTwicePwdInput(activity, newPwd, confirmNewPwd);
    }

    /**
     * 校验验证手机输入
     *
     * @param activity Activity
     * @param phone    手机号
     * @param code     验证码
     * @return 校验结果
     */
    private boolean isValidVerifyPhoneInput(Activity activity, String phone, String code) {
        // Phone first, then code; only the first failure is toasted.
        return isValidPhone(activity, phone) && isValidCode(activity, code);
    }

    /**
     * 校验注册输入
     *
     * @param activity Activity
     * @param phone    手机号
     * @param pwd      密码
     * @param code     验证码
     * @return 校验结果
     */
    private boolean isValidRegisterInput(Activity activity, String phone, String pwd, String code) {
        // The order is phone, password, code; for example, a valid phone with a 5-character
        // password toasts the password message and never checks the code.
        return isValidPhone(activity, phone) && isValidPwd(activity, pwd) && isValidCode(activity, code);
    }

    /**
     * 校验两次密码输入
     *
     * @param activity Activity
     * @param newPwd         新密码
     * @param confirmNewPwd  新密码确认密码
     * @return 校验结果
     */
    private boolean equalsTwicePwdInput(Activity activity, String newPwd, String confirmNewPwd) {
        // TextUtils.equals treats two nulls as equal and a null and a string as different; the
        // caller's length checks already rule out null here.
        if (!TextUtils.equals(newPwd, confirmNewPwd)) {
            ToastUtil.show(activity.getString(R.string.wm_reset_pwd_old_not_equal_new));
            return false;
        }
        return true;
    }

    /**
     * 校验手机号
     *
     * @param activity Activity
     * @param phone    手机号
     * @return 校验结果
     */
    private boolean isValidPhone(Activity activity, String phone) {
        // Only emptiness and length are checked: any 11 characters pass, digits or not, while 10
        // or 12 fail. isEmpty also catches null before length() is called.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show(activity.getString(R.string.wm_phone));
            return false;
        }
        return true;
    }

    /**
     * 校验验证码
     *
     * @param activity Activity
     * @param code     验证码
     * @return 校验结果
     */
    private boolean isValidCode(Activity activity, String code) {
        // The code must be exactly 6 characters; a 5- or 7-character code fails.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.show(activity.getString(R.string.wm_code));
            return false;
        }
        return true;
    }

    /**
     * 校验密码
     *
     * @param activity Activity
     * @param pwd      密码
     * @return 校验结果
     */
    private boolean isValidPwd(Activity activity, String pwd) {
        // There is a minimum length but no maximum: 5 characters fail, 6 or more pass.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.show(activity.getString(R.string.wm_pwd));
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     *
     * @param activity Activity
     * @param phone    手机号
     * @param callback 回调
     * @param codeType 验证码类型
     */
    public void getCode(final Activity activity, String phone, final PhoneUserManager.Callback callback, final int codeType) {
        if (isValidPhone(activity, phone)) {
            // smsType is sent as the decimal string of codeType; the server decides what the value
            // means.
            String packageName = activity.getPackageName();
            Map<String, String> params = new HashMap<>();
            // Only mobile, packageName and smsType are sent; no password or code goes with this
            // request.
            params.put("mobile", phone);// 手机号
            params.put("packageName", packageName);
            params.put("smsType", String.valueOf(codeType));
            // The form fields are posted to Api.CODE; onStart shows the loading dialog, and both
            // onSuccess and onError dismiss it before anything else.
            HttpUtil.post(Api.CODE, null, params, new HttpUtil.Callback() {
                @Override
                public void onStart() {
                    LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_get_code_loading));
                }

                @Override
                public void onSuccess(String response) {
                    // The raw response is logged at error level under TAG before parsing.
                    LogUtil.e(TAG, response);
                    LoadingUtil.dismissLoading();
                    // Toasts the server's message whether or not the request succeeded.
                    ToastUtil.show(UserJsonUtil.parseCodeResult(response).getMsg());
                    // A success result calls onSuccess and any other result calls onFail; with a
                    // null callback only the toast is shown.
                    if (callback != null && UserJsonUtil.parseCodeResult(response).isSucc()) {
                        callback.onSuccess();
                    } else if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError() {
                    LoadingUtil.dismissLoading();
                    // Transport failures show a generic network-error toast instead of a server
                    // message.
                    ToastUtil.show(activity.getString(R.string.wm_network_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * 注册
     *
     * @param activity Activity
     * @param phone    手机号
     * @param code     验证码
     * @param pwd      密码
     * @param callback 回调
     */
    public void register(final Activity activity, String phone, String pwd, String code, final Callback callback) {
        // Registration requires all three checks; the code is sent as securityCode.
        if (isValidRegisterInput(activity, phone, pwd, code)) {
            String packageName = activity.getPackageName();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone); // 手机号
            params.put("password", pwd); // 密码
            params.put("securityCode", code); // 验证码
            params.put("packageName", packageName);
            // platformType carries the build flavor from CommonConfig; only register sends it.
            params.put("platformType", CommonConfig.getInstance().getFlavor());
            HttpUtil.post(Api.REGISTER, null, params, new HttpUtil.Callback() {

                @Override
                public void onStart() {
                    LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_register_loading));
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.e(TAG, response);
                    LoadingUtil.dismissLoading();
                    // The parsed bean is reused for the toast and the success test.
                    RegisterBean result = UserJsonUtil.parseRegisterResult(response);
                    ToastUtil.show(result.getMsg());
                    if (result.isSucc()) {
                        // On success the phone and registration data are stored, but no open id or
                        // last-login way is set, unlike login.
                        UserInfoManager.setPhone(phone);
                        UserInfoManager.saveRegisterInfo(result);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError() {
                    LoadingUtil.dismissLoading();
                    ToastUtil.show(activity.getString(R.string.wm_network_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * 登录
     *
     * @param activity Activity
     * @param phone    手机号
     * @param pwd      密码
     * @param callback 回调
     */
    public void login(final Activity activity, String phone, String pwd, final Callback callback) {
        // Login needs only the phone and password; no code is sent.
        if (isValidLoginInput(activity, phone, pwd)) {
            String packageName = activity.getPackageName();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone); // 手机号
            params.put("password", pwd); // 密码
            params.put("packageName", packageName);
            HttpUtil.post(Api.LOGIN, null, params, new HttpUtil.Callback() {

                @Override
                public void onStart() {
                    // Each flow shows its own loading message, and the dialog is tied to the
                    // passed activity.
                    LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_login_loading));
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.e(TAG, response);
                    LoadingUtil.dismissLoading();
                    // The parsed LoginBean supplies the toast message, the success flag and the
                    // user id.
                    LoginBean result = UserJsonUtil.parseLoginResult(response);
                    ToastUtil.show(result.getMsg());
                    if (result.isSucc()) {
                        // Stores the returned user id as the open id, then the phone, the login
                        // data and the phone login way. UserManager refreshes the user info only
                        // after all of these values are written.
                        UserInfoManager.setOpenId(result.getUserId());
                        UserInfoManager.setPhone(phone);
                        UserInfoManager.saveLoginInfo(result, false);
                        UserInfoManager.setLastLoginWay(UserInfoManager.PHONE_LOGIN_WAY);
                        UserManager.getInstance().updateUserInfo();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError() {
                    LoadingUtil.dismissLoading();
                    ToastUtil.show(activity.getString(R.string.wm_network_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * 忘记密码（重置密码）
     *
     * @param activity       Activity
     * @param mobile         手机号
     * @param pwd            新密码
     * @param confirmNewPwd  新密码确认密码
     * @param callback       回调
     */
    public void resetPwd(final Activity activity, String mobile, String pwd, String confirmNewPwd, final PhoneUserManager.Callback callback) {
        // Only the two passwords are checked here; mobile is sent as given.
        if (isValidResetPwdInput(activity, pwd, confirmNewPwd)) {
            String packageName = activity.getPackageName();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile); // 手机号
            // confirmNewPwd is sent; once the equality check has passed it equals pwd.
            params.put("password", confirmNewPwd); // 新密码
            params.put("packageName", packageName);
            HttpUtil.post(Api.RESET_PWD, null, params, new HttpUtil.Callback() {
                @Override
                public void onStart() {
                    LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_reset_pwd_loading));
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.e(TAG, response);
                    LoadingUtil.dismissLoading();
                    // parseResetPwdResult yields a BaseBean, so only the message and the success
                    // flag are used.
                    BaseBean result = UserJsonUtil.parseResetPwdResult(response);
                    ToastUtil.show(result.getMsg());
                    // No user data is stored on reset; the caller decides what follows.
                    if (result.isSucc()) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError() {
                    LoadingUtil.dismissLoading();
                    ToastUtil.show(activity.getString(R.string.wm_network_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * 验证手机
     *
     * @param activity Activity
     * @param phone    手机号
     * @param code     验证码
     * @param callback 回调
     */
    public void verifyPhone(final Activity activity, String phone, String code, final PhoneUserManager.Callback callback) {
        // Success only confirms the code; nothing is stored, and the caller moves on through its
        // callback.
        if (isValidVerifyPhoneInput(activity, phone, code)) {
            String packageName = activity.getPackageName();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone); // 手机号
            params.put("securityCode", code); // 验证码
            params.put("packageName", packageName);
            HttpUtil.post(Api.VERIFY_PHONE, null, params, new HttpUtil.Callback() {
                @Override
                public void onStart() {
                    LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_verify_phone_loading));
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.e(TAG, response);
                    LoadingUtil.dismissLoading();
                    // Same handling as the reset response: a toast, then the callback chosen by
                    // the success flag.
                    BaseBean result = UserJsonUtil.parseVerifyPhoneResult(response);
                    ToastUtil.show(result.getMsg());
                    if (result.isSucc()) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError() {
                    LoadingUtil.dismissLoading();
                    ToastUtil.show(activity.getString(R.string.wm_network_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

}
