/*
 * Runs the phone-number account flows: login, registration, SMS code request, code verification
 * and password reset. Each public method first validates its input locally, showing a toast and
 * returning early on failure. It then posts a parameter map, always including the app's package
 * name, to an AuthConstant endpoint through NetUtil. onStart shows a loading dialog; both
 * onSuccess and onError dismiss it, toast a message and forward the outcome to the optional
 * callback. On success, login and registration write the user's identity into UserInfoManager and
 * then ask TokenAuthManager to re-sync the user state from the server.
 */
package com.wm.common.user.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.auth.bean.LoginBean;
import com.wm.common.user.auth.bean.RegisterBean;
import com.wm.common.user.auth.util.AuthUtil;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.info.UserInfoManager;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @desc    手机号认证管理器
 */
public class PhoneAuthManager {

    public static final String TAG = "PhoneAuthManager";

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialized, which happens
     * on the first getInstance call, and the JVM does this once.
     */
    public static class PhoneAuthManagerHolder {
        public static final PhoneAuthManager INSTANCE = new PhoneAuthManager();
    }

    /**
     * Private, so the holder's INSTANCE is the only PhoneAuthManager and callers must use
     * getInstance.
     */
    private PhoneAuthManager() {
    }

    public static PhoneAuthManager getInstance() {
        return PhoneAuthManagerHolder.INSTANCE;
    }

    /**
     * 个人中心-重置密码
     *
     * @param activity        Activity
     * @param phone           手机号
     * @param newPwd          新密码
     * @param newPwdConfirm   确认密码
     * @param callback 回调
     */
    public void resetPwd(final Activity activity, final String phone, String newPwd, String newPwdConfirm, final AuthAdapter.Callback callback) {
        // The validators show their own toast on failure, so an invalid input sends no request and
        // never calls the callback.
        if (!isValidResetPwdInput(activity, newPwd, newPwdConfirm)) {
            return;
        }
        String packageName = activity.getPackageName();
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("mobile", phone);
        // Sends the confirmation copy; validation has already required it to equal newPwd, so
        // either value would produce the same request.
        totalParams.put("password", newPwdConfirm);
        totalParams.put("packageName", packageName);
        NetUtil.post(AuthConstant.RESET_PWD, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_reset_pwd_loading));
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                // The server's message is toasted on both success and failure, so the user sees
                // the server's wording rather than a local string.
                BaseBean baseBean = AuthUtil.parseResetPwdResult(result);
                ToastUtil.show(baseBean.getMsg());
                if (baseBean.isSucc()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LoadingUtil.dismissLoading();
                // A transport failure shows a generic localized message, while the callback
                // receives NetUtil's raw error text.
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 个人中心-验证手机
     *
     * @param activity        Activity
     * @param phone           手机号
     * @param verifyCode      验证码
     * @param callback 回调
     */
    public void verifyPhone(final Activity activity, String phone, String verifyCode, final AuthAdapter.Callback callback) {
        // Checks both the phone format and the code format. If the phone fails, the code check is
        // skipped, so only one toast appears.
        if (!isValidVerifyPhoneInput(activity, phone, verifyCode)) {
            return;
        }
        String packageName = activity.getPackageName();
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("mobile", phone);
        totalParams.put("securityCode", verifyCode);
        totalParams.put("packageName", packageName);
        // The server checks the SMS code; locally, only the length of the code has been checked.
        NetUtil.post(AuthConstant.VERIFY_PHONE, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_verify_phone_loading));
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                BaseBean baseBean = AuthUtil.parseVerifyPhoneResult(result);
                ToastUtil.show(baseBean.getMsg());
                if (baseBean.isSucc()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LoadingUtil.dismissLoading();
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 获取手机验证码，请注意smsType取值
     *
     * @param activity        Activity
     * @param phone           手机号
     * @param callback 回调
     * @param smsType         短信类型
     */
    public void getCode(final Activity activity, String phone, final AuthAdapter.Callback callback, int smsType) {
        // Only the phone is validated here; smsType is passed through unchecked.
        if (!isValidPhone(activity, phone)) {
            return;
        }
        String packageName = activity.getPackageName();
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("mobile", phone);
        totalParams.put("packageName", packageName);
        // The int is sent as its decimal string, so for example 2 becomes "2".
        totalParams.put("smsType", String.valueOf(smsType));
        NetUtil.post(AuthConstant.CODE, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_get_code_loading));
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                // Parses the reply into a BaseBean. The callback's onSuccess carries no data, so
                // callers learn only that the code was sent.
                BaseBean baseBean = AuthUtil.parseCodeResult(result);
                ToastUtil.show(baseBean.getMsg());
                if (baseBean.isSucc()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LoadingUtil.dismissLoading();
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param activity  Activity
     * @param phone     手机号
     * @param pwd       密码
     * @param callback  回调
     */
    public void login(final Activity activity, final String phone, String pwd, final AuthAdapter.Callback callback) {
        // Phone must be exactly 11 characters and password at least 6; the first failing check
        // toasts and stops the call.
        if (!isValidLoginInput(activity, phone, pwd)) {
            return;
        }
        String packageName = activity.getPackageName();
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("mobile", phone);
        totalParams.put("password", pwd);
        totalParams.put("packageName", packageName);
        NetUtil.post(AuthConstant.LOGIN, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_login_loading));
            }

            @Override
            public void onSuccess(String result) {
                // Logs the raw response body, including any token fields it contains, at error
                // level under this class's tag.
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                LoginBean loginBean = AuthUtil.parseLoginResult(result);
                ToastUtil.show(loginBean.getMsg());
                if (loginBean.isSucc()) {
                    // Identity is stored before saveLoginInfo: openId comes from the server's
                    // userId and the phone from the caller's input, not from the response.
                    UserInfoManager.getInstance().setOpenId(loginBean.getUserId());
                    UserInfoManager.getInstance().setPhone(phone);
                    // The false flag distinguishes this save from the one in TokenAuthManager's
                    // refresh, which passes true.
                    UserInfoManager.getInstance().saveLoginInfo(loginBean,false);
                    // 3：手机号登录
                    UserInfoManager.getInstance().setLastLoginWay(UserInfoManager.PHONE_LOGIN_WAY);
                    // Starts a background re-sync with no listener. The caller's onSuccess below
                    // fires without waiting for that refresh to finish, so the refreshed state may
                    // arrive later.
                    TokenAuthManager.getInstance().updateUserInfo(null);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(loginBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LoadingUtil.dismissLoading();
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 注册
     *
     * @param activity        Activity
     * @param phone           手机号
     * @param pwd             密码
     * @param code            验证码
     * @param callback 回调
     */
    public void register(final Activity activity, final String phone, String pwd, String code, final AuthAdapter.Callback callback) {
        // Register needs all three checks: phone of 11 characters, password of at least 6, and a
        // code of exactly 6. They run in that order and stop at the first failure.
        if (!isValidRegisterInput(activity, phone, pwd, code)) {
            return;
        }
        String packageName = activity.getPackageName();
        Map<String, Object> totalParams = new HashMap<>();
        totalParams.put("mobile", phone);
        totalParams.put("password", pwd);
        totalParams.put("securityCode", code);
        totalParams.put("packageName", packageName);
        // Registration and third-party login both send the build flavor from CommonConfig as
        // platformType; phone login does not.
        totalParams.put("platformType", CommonConfig.getInstance().getFlavor());
        NetUtil.post(AuthConstant.REGISTER, null, totalParams, new NetUtil.Callback() {
            @Override
            public void onStart() {
                LoadingUtil.showLoading(activity, activity.getString(R.string.wm_progress_dialog_register_loading));
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                LoadingUtil.dismissLoading();
                RegisterBean registerBean = AuthUtil.parseRegisterResult(result);
                ToastUtil.show(registerBean.getMsg());
                // Persistence happens first in its own block. By the time the callback below
                // reports success, the phone and registration info are already stored and the
                // re-sync has been started.
                if (registerBean.isSucc()) {
                    UserInfoManager.getInstance().setPhone(phone);
                    // Unlike login, no openId is set and no last-login way is recorded here.
                    UserInfoManager.getInstance().saveRegisterInfo(registerBean);
                    TokenAuthManager.getInstance().updateUserInfo(null);
                }
                if (registerBean.isSucc()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(registerBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Any login info stored earlier stays untouched on a network failure; only the
                // dialog, toast and callback are affected.
                LoadingUtil.dismissLoading();
                ToastUtil.show(activity.getString(R.string.wm_network_error));
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Both checks are joined with &&, so an invalid phone prevents the password check and its
     * toast.
     */
    private boolean isValidLoginInput(Activity activity, String phone, String pwd) {
        return isValidPhone(activity, phone) && isValidPwd(activity, pwd);
    }

    /**
     * Only emptiness and length are checked, not the characters. "1380013800" (10 characters) is
     * rejected, but any 11-character string, digits or not, passes.
     */
    private boolean isValidPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show(activity.getString(R.string.wm_phone));
            return false;
        }
        return true;
    }

    /**
     * Minimum length 6 with no upper bound. "12345" is rejected and "123456" passes.
     */
    private boolean isValidPwd(Activity activity, String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.show(activity.getString(R.string.wm_pwd));
            return false;
        }
        return true;
    }

    private boolean isValidRegisterInput(Activity activity, String phone, String pwd, String code) {
        return isValidPhone(activity, phone) && isValidPwd(activity, pwd) && isValidCode(activity, code);
    }

    /**
     * Used for both registration and phone verification; the code must be exactly 6 characters, so
     * "12345" and "1234567" both fail.
     */
    private boolean isValidCode(Activity activity, String code) {
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.show(activity.getString(R.string.wm_code));
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: new password, confirmation, then equality. With newPwd "abcdef" and
     * confirm "abcdeg", both length checks pass and only the mismatch toast is shown.
     */
    private boolean isValidResetPwdInput(Activity activity, String newPwd, String newPwdConfirm) {
        return isValidPwd(activity, newPwd) && isValidPwd(activity, newPwdConfirm) && equalsTwicePwdInput(activity, newPwd, newPwdConfirm);
    }

    private boolean equalsTwicePwdInput(Activity activity, String newPwd, String newPwdConfirm) {
        // TextUtils.equals treats two nulls as equal, but the length checks that run first already
        // reject null or empty values.
        if (!TextUtils.equals(newPwd, newPwdConfirm)) {
            ToastUtil.show(activity.getString(R.string.wm_reset_pwd_old_not_equal_new));
            return false;
        }
        return true;
    }

    /**
     * Unlike resetPwd, the verify flow takes the phone from the caller, so it is format-checked
     * here too.
     */
    private boolean isValidVerifyPhoneInput(Activity activity, String phone, String verifyCode) {
        return isValidPhone(activity, phone) && isValidCode(activity, verifyCode);
    }
}
