/*
 * Shows a login dialog that offers third-party and phone sign-in, or a single panel for the way
 * the user last logged in. onCreateView inflates the layout, styles the window and calls init,
 * which binds the views, applies the per-platform visibility flags and picks one of two layouts
 * from UserInfoManager's stored last login way. The boolean flags hold what the set...Visible
 * setters were asked before the view exists, and init reapplies them. login runs the matching
 * AuthAdapter and wraps the caller's callback so a successful login also dismisses the dialog.
 */
package com.wm.common.user.auth.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.auth.AuthAdapter;
import com.wm.common.user.info.UserInfoManager;

public final class LoginDialogFragment extends DialogFragment {
    /**
     * Null until init binds them, so the setters skip touching a view and only store the flag.
     */
    public View aliBtn;
    public View qqBtn;
    public View weiboBtn;
    public View wxBtn;
    // Kept by the set...Visible setters, which may run before the view exists; init applies them.
    private boolean alipayVisible = true;
    private boolean qqVisible = true;
    private boolean weiboVisible = true;
    private boolean weixinVisible = true;

    /**
     * Binds views from the inflated layout and applies the visibility the set...Visible setters
     * asked for.
     */
    private void init(View view) {
        LinearLayout llLastLoginWay = view.findViewById(R.id.ll_last_login_way);
        LinearLayout llPlatforms = view.findViewById(R.id.ll_platforms);
        RelativeLayout rlPhoneLogin = view.findViewById(R.id.rl_phone_login);
        wxBtn = view.findViewById(R.id.rl_wx);
        aliBtn = view.findViewById(R.id.rl_ali);
        qqBtn = view.findViewById(R.id.rl_qq);
        weiboBtn = view.findViewById(R.id.rl_weibo);
        // Must follow the four findViewById calls: with the buttons bound, each setter now reaches
        // its view and turns the stored flag into VISIBLE or GONE.
        setAlipayVisible(alipayVisible).setQQVisible(qqVisible).setWeiboVisible(weiboVisible).setWeixinVisible(weixinVisible);
        TextView tvLogin = view.findViewById(R.id.tv_login);

        // Zero or a negative value means no previous login is on record; positive values are
        // matched against the UserInfoManager login-way constants below.
        final int lastLoginWay = UserInfoManager.getInstance().getLastLoginWay();
        // One listener is shared by every clickable view and reports each click to Tracker.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
            }
        };

        view.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll_last_login_way).setOnClickListener(onClickListener);
        tvLogin.setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_login_change).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_wx).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_ali).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_qq).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_weibo).setOnClickListener(onClickListener);
        rlPhoneLogin.setOnClickListener(onClickListener);

        // First login: the platform list is shown, and the phone row appears only when
        // CommonConfig names a phone login activity.
        if (lastLoginWay <= 0) {
            llLastLoginWay.setVisibility(View.GONE);
            llPlatforms.setVisibility(View.VISIBLE);
            rlPhoneLogin.setVisibility(CommonConfig.getInstance().getPhoneLoginActivity() != null ? View.VISIBLE :
                    View.GONE);
        } else {
            // The activity supplies the formatted strings for the last-way panel.
            final Activity activity = getActivity();
            // A known last way swaps the platform list and phone row for one panel offering that
            // way again.
            llLastLoginWay.setVisibility(View.VISIBLE);
            llPlatforms.setVisibility(View.GONE);
            rlPhoneLogin.setVisibility(View.GONE);

            ImageView ivLastLoginWay = view.findViewById(R.id.iv_last_login_way);
            TextView tvLastLoginWay = view.findViewById(R.id.tv_last_login_way);

            // Each branch sets the icon and fills the same two format strings with that platform's
            // name. A value that matches no constant leaves the panel visible with the layout's
            // default icon and text.
            if (lastLoginWay == UserInfoManager.ALI_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_ali_1);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way,
                        activity.getString(R.string.wm_login_dialog_ali)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way,
                        activity.getString(R.string.wm_login_dialog_ali)));
            } else if (lastLoginWay == UserInfoManager.WX_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_wx_1);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way,
                        activity.getString(R.string.wm_login_dialog_wx)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way,
                        activity.getString(R.string.wm_login_dialog_wx)));
            } else if (lastLoginWay == UserInfoManager.PHONE_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_phone_1);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way,
                        activity.getString(R.string.wm_login_dialog_phone)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way,
                        activity.getString(R.string.wm_login_dialog_phone)));
            } else if (lastLoginWay == UserInfoManager.QQ_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_qq);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way,
                        activity.getString(R.string.wm_login_dialog_qq)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way,
                        activity.getString(R.string.wm_login_dialog_qq)));
            } else if (lastLoginWay == UserInfoManager.WB_LOGIN_WAY) {
                ivLastLoginWay.setImageResource(R.drawable.wm_ic_weibo);
                tvLastLoginWay.setText(activity.getString(R.string.wm_login_dialog_last_login_way,
                        activity.getString(R.string.wm_login_dialog_weibo)));
                tvLogin.setText(activity.getString(R.string.wm_login_dialog_use_last_login_way,
                        activity.getString(R.string.wm_login_dialog_weibo)));
            }
        }
    }


    /**
     * Only the adapter for loginWay is used; if it is null, or loginWay matches no constant,
     * nothing runs and no callback fires.
     */
    private void login(final int loginWay, final AuthAdapter wxAdapter,
                       final AuthAdapter aliAdapter,
                       final AuthAdapter qqAdapter,
                       final AuthAdapter weiboAdapter,
                       final AuthAdapter.Callback callback) {
        final Activity activity = getActivity();
        // Cancel and error are passed on while the dialog stays open; only success closes it.
        final AuthAdapter.Callback innerCallback = new AuthAdapter.Callback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(String errMsg) {
                if (callback != null) {
                    callback.onError(errMsg);
                }
            }

            @Override
            public void onSuccess() {
                // Dismisses before notifying the caller, so the dialog is already closing when
                // callback.onSuccess runs.
                LoginDialogFragment.this.dismiss();

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        if (loginWay == UserInfoManager.ALI_LOGIN_WAY) {
            if (aliAdapter != null) {
                aliAdapter.login(activity, innerCallback);
            }
        } else if (loginWay == UserInfoManager.WX_LOGIN_WAY) {
            if (wxAdapter != null) {
                wxAdapter.login(activity, innerCallback);
            }
        } else if (loginWay == UserInfoManager.QQ_LOGIN_WAY) {
            if (qqAdapter != null) {
                qqAdapter.login(activity, innerCallback);
            }
        } else if (loginWay == UserInfoManager.WB_LOGIN_WAY) {
            if (weiboAdapter != null) {
                weiboAdapter.login(activity, innerCallback);
            }
        } else if (loginWay == UserInfoManager.PHONE_LOGIN_WAY) {
            // Phone login goes through no adapter: the dialog closes and the activity class from
            // CommonConfig is started, so the callback is never called for this way.
            dismiss();
            activity.startActivity(new Intent(activity, CommonConfig.getInstance().getPhoneLoginActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wm_dialog_login, container, false);

        // getDialog is non-null here because DialogFragment creates the dialog before
        // onCreateView.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams
                    .FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches cannot close the dialog; it closes only through
        // dismiss.
        getDialog().setCancelable(false);

        // Runs after inflation because init looks up every view in this tree.
        init(view);

        return view;
    }

    /**
     * May be called before the dialog shows: the choice is kept, and init applies it to the
     * button once onCreateView has run.
     */
    public LoginDialogFragment setAlipayVisible(boolean alipayVisible) {
        this.alipayVisible = alipayVisible;
        if (aliBtn != null) {
            aliBtn.setVisibility(alipayVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Same contract as setAlipayVisible: stored first, applied now if the button exists, and
     * returns this so calls can be chained.
     */
    public LoginDialogFragment setQQVisible(boolean qqVisible) {
        this.qqVisible = qqVisible;
        if (qqBtn != null) {
            qqBtn.setVisibility(qqVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Same contract as setAlipayVisible for the Weibo button.
     */
    public LoginDialogFragment setWeiboVisible(boolean weiboVisible) {
        this.weiboVisible = weiboVisible;
        if (weiboBtn != null) {
            weiboBtn.setVisibility(weiboVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Same contract as setAlipayVisible for the WeChat button; GONE also frees the button's space
     * in the row.
     */
    public LoginDialogFragment setWeixinVisible(boolean weixinVisible) {
        this.weixinVisible = weixinVisible;
        if (wxBtn != null) {
            wxBtn.setVisibility(weixinVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
