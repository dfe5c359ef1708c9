/*
 * Builds a non-cancelable login dialog that shows either a single "use last login way" shortcut
 * for returning users or the full list of platform buttons for new users, and routes every click
 * through one shared listener into the private login method. login picks the AccountAdapter that
 * matches the chosen way and wraps the caller's callback so that a success dismisses the dialog
 * before it is forwarded; phone login instead dismisses the dialog and starts the configured
 * phone-login activity for a result. The static visibility flags are read on each create call, so
 * set them before create. The instance setters, show and dismiss all depend on fields that create
 * fills in.
 */
package com.wm.common.user.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.AccountAdapter;
import com.wm.common.user.UserInfoManager;
import com.wm.common.user.UserManager;

/**
 * 登录弹窗
 */
public final class LoginDialog {

    /**
     * Static, so these flags are shared by every LoginDialog; create copies them onto the buttons,
     * and changing one afterwards does not affect an existing dialog unless its setter is called.
     */
    public static boolean qqVisible = false;//是否显示QQ登录图标
    public static boolean weiboVisible = false;//是否显示微博登录图标
    public static boolean alipayVisible = true;//是否显示支付宝登录图标
    public static boolean weixinVisible = true;//是否显示微信登录图标
    /**
     * Request code passed to startActivityForResult for phone login, so the host activity's
     * onActivityResult can recognise the phone-login result by this value.
     */
    public static int LOGIN_CODE = 7777;

    /**
     * Null until create runs; show and dismiss check for this, and the click handlers use it
     * directly.
     */
    public AlertDialog loginDialog;//登录弹窗
    /**
     * These four hold the platform containers (rl_*), while clicks are bound to the icons (iv_*);
     * the setters only change container visibility.
     */
    public View wxBtn;//微信登录按钮
    public View aliBtn;//支付宝登录按钮
    public View qqBtn;//QQ登录按钮
    public View weiboBtn;//微博登录按钮

    public LoginDialog() {
    }

    /**
     * Inflates the layout, applies the static visibility flags, reads the last login way once and
     * chooses the shortcut or full-list mode from it, then returns this so the caller can chain
     * show(). Any adapter may be null, in which case its button does nothing.
     */
    public LoginDialog create(final Activity activity, final AccountAdapter weixin, final AccountAdapter alipay, final AccountAdapter qq, final AccountAdapter wb, final UserManager.Callback callback) {
        View v = LayoutInflater.from(activity).inflate(R.layout.wm_dialog_login, null);
        this.loginDialog = new AlertDialog.Builder(activity).setView(v).create();
        if (loginDialog != null) {
            // Back and outside taps cannot close the dialog; only iv_close, a successful platform
            // login or the phone route dismisses it.
            loginDialog.setCancelable(false);
        }
        final LinearLayout llLastLoginWay = v.findViewById(R.id.ll_last_login_way);
        final LinearLayout llPlatForm = v.findViewById(R.id.ll_platforms);
        final RelativeLayout rlPhoneLogin = v.findViewById(R.id.rl_phone_login);
        this.wxBtn = v.findViewById(R.id.rl_wx);
        this.aliBtn = v.findViewById(R.id.rl_ali);
        this.qqBtn = v.findViewById(R.id.rl_qq);
        this.weiboBtn = v.findViewById(R.id.rl_weibo);
        // The setters dereference the button fields, so they have to run after the findViewById
        // calls above or they throw a NullPointerException.
        setAlipayVisible(alipayVisible);
        setWeixinVisible(weixinVisible);
        setQQVisible(qqVisible);
        setWeiboVisible(weiboVisible);
        // With no phone-login activity configured, the phone row is hidden so it cannot lead to a
        // missing screen.
        if (CommonConfig.getInstance().getPhoneLoginActivity() == null) {
            rlPhoneLogin.setVisibility(View.GONE);
        }
        final TextView tvLogin = v.findViewById(R.id.tv_login);

        // Read only once here and captured by the listener, so a login finished while the dialog
        // is open does not change where the shortcut goes.
        final int lastLoginWay = UserInfoManager.getLastLoginWay();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click to the applog tracker before the id dispatch.
                Tracker.onClick(view);
                if (view.getId() == R.id.iv_close) {
                    loginDialog.dismiss();
                } else if (view.getId() == R.id.iv_wx) {
                    LoginDialog.this.login(activity,UserInfoManager.WX_LOGIN_WAY,weixin,alipay,qq,wb,callback);
                } else if (view.getId() == R.id.iv_ali) {
                    LoginDialog.this.login(activity,UserInfoManager.ALI_LOGIN_WAY,weixin,alipay,qq,wb,callback);
                } else if (view.getId() == R.id.iv_qq) {
                    LoginDialog.this.login(activity,UserInfoManager.QQ_LOGIN_WAY,weixin,alipay,qq,wb,callback);
                } else if (view.getId() == R.id.iv_weibo) {
                    LoginDialog.this.login(activity,UserInfoManager.WB_LOGIN_WAY,weixin,alipay,qq,wb,callback);
                } else if (view.getId() == R.id.rl_phone_login) {
                    LoginDialog.this.login(activity,UserInfoManager.PHONE_LOGIN_WAY,weixin,alipay,qq,wb,callback);
                } else if(view.getId() == R.id.tv_login || view.getId() == R.id.ll_last_login_way) {
                    LoginDialog.this.login(activity,lastLoginWay,weixin,alipay,qq,wb,callback);
                } else if(view.getId() == R.id.tv_login_change) {
                    llLastLoginWay.setVisibility(View.GONE);
                    llPlatForm.setVisibility(View.VISIBLE);
                    if (CommonConfig.getInstance().getPhoneLoginActivity() == null) {
                        rlPhoneLogin.setVisibility(View.GONE);
                    } else {
                        rlPhoneLogin.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        v.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
        v.findViewById(R.id.ll_last_login_way).setOnClickListener(onClickListener);
        tvLogin.setOnClickListener(onClickListener);
        v.findViewById(R.id.tv_login_change).setOnClickListener(onClickListener);

        v.findViewById(R.id.iv_wx).setOnClickListener(onClickListener);
        v.findViewById(R.id.iv_ali).setOnClickListener(onClickListener);
        v.findViewById(R.id.iv_qq).setOnClickListener(onClickListener);
        v.findViewById(R.id.iv_weibo).setOnClickListener(onClickListener);
        rlPhoneLogin.setOnClickListener(onClickListener);

        // Any value of 0 or below counts as no previous login; for example, 0 shows the full
        // platform list.
        if (lastLoginWay <= 0) {//新用户
            llLastLoginWay.setVisibility(View.GONE);
            llPlatForm.setVisibility(View.VISIBLE);
            if (CommonConfig.getInstance().getPhoneLoginActivity() == null) {
                rlPhoneLogin.setVisibility(View.GONE);
            } else {
                rlPhoneLogin.setVisibility(View.VISIBLE);
            }
        } else {//老用户
            llLastLoginWay.setVisibility(View.VISIBLE);
            llPlatForm.setVisibility(View.GONE);
            // In shortcut mode the phone row is hidden along with the platform list, because it
            // sits outside llPlatForm.
            rlPhoneLogin.setVisibility(View.GONE);
            ImageView ivLastLoginWay = v.findViewById(R.id.iv_last_login_way);
            TextView tvLastLoginWay = v.findViewById(R.id.tv_last_login_way);
            // If the stored value matches none of the five constants, the icon and both texts keep
            // their layout defaults, and the shortcut still passes that value to login, where no
            // branch matches it.
            if (lastLoginWay == UserInfoManager.ALI_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_ali_1);
                // Both strings are format resources that take the platform name as their argument,
                // so one template serves every way.
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way, activity.getString(R.string.wm_login_dialog_ali)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way, activity.getString(R.string.wm_login_dialog_ali)));
            } else if (lastLoginWay == UserInfoManager.WX_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_wx_1);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way, activity.getString(R.string.wm_login_dialog_wx)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way, activity.getString(R.string.wm_login_dialog_wx)));
            } else if (lastLoginWay == UserInfoManager.PHONE_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_phone_1);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way, activity.getString(R.string.wm_login_dialog_phone)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way, activity.getString(R.string.wm_login_dialog_phone)));
            } else if (lastLoginWay == UserInfoManager.QQ_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_qq);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way, activity.getString(R.string.wm_login_dialog_qq)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way, activity.getString(R.string.wm_login_dialog_qq)));
            } else if (lastLoginWay == UserInfoManager.WB_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_weibo);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way, activity.getString(R.string.wm_login_dialog_weibo)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way, activity.getString(R.string.wm_login_dialog_weibo)));
            }
        }
        return this;
    }

    /**
     * Starts the login chosen by loginWay. A null adapter for that way, or an unknown way, makes the
     * click do nothing.
     */
    private void login(final Activity activity, int loginWay, final AccountAdapter weixin, final AccountAdapter alipay, final AccountAdapter qq, final AccountAdapter wb, final UserManager.Callback callback) {
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            if (alipay != null) {
                // Only a success dismisses the dialog; a cancel or an error is forwarded with the
                // dialog left open, so the user can try another way.
                alipay.login(activity, new UserManager.Callback() {
                    @Override
                    public void onSuccess() {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        } else if (loginWay == UserInfoManager.WX_LOGIN_WAY) {
            if (weixin != null) {
                weixin.login(activity, new UserManager.Callback() {
                    @Override
                    public void onSuccess() {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        } else if (loginWay == UserInfoManager.QQ_LOGIN_WAY) {
            if (qq != null) {
                qq.login(activity, new UserManager.Callback() {
                    @Override
                    public void onSuccess() {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        } else if (loginWay == UserInfoManager.WB_LOGIN_WAY) {
            if (wb != null) {
                wb.login(activity, new UserManager.Callback() {
                    @Override
                    public void onSuccess() {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        } else if (loginWay ==UserInfoManager.PHONE_LOGIN_WAY) {
            // Unlike the platform branches, this dismisses at once and calls no callback; the
            // outcome comes back through the activity's onActivityResult with LOGIN_CODE.
            if (loginDialog != null) {
                loginDialog.dismiss();
            }

            if (CommonConfig.getInstance().getPhoneLoginActivity() != null) {
                activity.startActivityForResult(new Intent(activity, CommonConfig.getInstance().getPhoneLoginActivity()), LOGIN_CODE);
            }
        }
    }

    /**
     * Does nothing until create has built the dialog.
     */
    public void show() {
        if (loginDialog != null) {
            loginDialog.show();
        }
    }

    public void dismiss() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Needs create to have run first, because aliBtn is null before that; GONE also frees the
     * button's space in the layout. Returns this for chaining.
     */
    public LoginDialog setAlipayVisible(boolean visible) {
        aliBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoginDialog setQQVisible(boolean visible) {
        qqBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoginDialog setWeiboVisible(boolean visible) {
        weiboBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoginDialog setWeixinVisible(boolean visible) {
        wxBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
