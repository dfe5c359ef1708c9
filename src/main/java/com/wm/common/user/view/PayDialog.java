/*
 * Builds a bottom-docked payment dialog where the user picks Alipay or WeChat and confirms. The
 * choice lives in the static payWay, so it is shared by all instances and carries over to the next
 * dialog, and changePayWay redraws the two check icons from it. Confirm dismisses the dialog,
 * stops permanent VIPs with a toast, then hands vipType, money, callback and payOrigin to the
 * chosen adapter's pay. Hiding one method through its setter forces payWay to the other one.
 */
package com.wm.common.user.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.user.AccountAdapter;
import com.wm.common.user.UserInfoManager;
import com.wm.common.user.UserManager;
import com.wm.common.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 支付弹窗
 */
public final class PayDialog {

    /**
     * Only 1 and 2 are handled. Any other value leaves both check icons as they were, and confirm
     * then calls no adapter.
     */
    public static int payWay = 1;//1:支付宝支付，2：微信支付
    public static boolean aliPayVisible = true;//是否显示支付宝支付图标
    public static boolean weixinVisible = true;//是否显示微信支付图标

    public AlertDialog payDialog;//支付弹窗
    public View wxBtn;//微信支付布局
    public View aliBtn;//支付宝支付布局
    public ImageView wxChoose;//微信支付选中按钮
    public ImageView aliChoose;//支付宝支付选中按钮

    public PayDialog() {
    }

    /**
     * Uses aliChoose and wxChoose, so it may run only after create has looked them up.
     */
    private void changePayWay() {
        if (payWay == 1) {
            aliChoose.setImageResource(R.drawable.wm_ic_pay_choose);
            wxChoose.setImageResource(R.drawable.wm_ic_pay_no_choose);
        } else if (payWay == 2) {
            aliChoose.setImageResource(R.drawable.wm_ic_pay_no_choose);
            wxChoose.setImageResource(R.drawable.wm_ic_pay_choose);
        }
    }

    /**
     * Passes money 0, so the shown amount falls back to the configured price for vipType, and the
     * adapter also receives 0.
     */
    public PayDialog create(final Activity activity, final String vipType, final AccountAdapter weixin, final AccountAdapter alipay, final UserManager.Callback callback, final String payOrigin) {
        return create(activity, vipType, 0, weixin, alipay, callback, payOrigin);
    }

    public PayDialog create(final Activity activity, final String vipType, final double money, final AccountAdapter weixin, final AccountAdapter alipay, final UserManager.Callback callback, final String payOrigin) {
        View v = LayoutInflater.from(activity).inflate(R.layout.wm_dialog_pay, null);
        this.payDialog = new AlertDialog.Builder(activity).setView(v).create();
        if (payDialog != null) {
            payDialog.setCancelable(false);
        }
        aliChoose = v.findViewById(R.id.iv_ali_choice);
        wxChoose = v.findViewById(R.id.iv_wx_choice);
        changePayWay();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (view.getId() == R.id.iv_close) {
                    payDialog.dismiss();
                } else if (view.getId() == R.id.rl_ali) {
                    payWay = 1;
                    changePayWay();
                } else if (view.getId() == R.id.rl_wx) {
                    payWay = 2;
                    changePayWay();
                } else if (view.getId() == R.id.tv_sure) {
                    // The dialog is dismissed before the permanent-VIP check, so a permanent VIP
                    // sees only the toast and no payment starts.
                    payDialog.dismiss();

                    if (UserInfoManager.isPermanentVip()) {
                        ToastUtil.show(activity.getString(R.string.wm_pay_dialog_permanent_vip_tip));
                        return;
                    }

                    if (payWay == 1) {
                        if (alipay != null) {
                            alipay.pay(activity, vipType, money, callback, payOrigin);
                        }
                    } else if (payWay == 2) {
                        if (weixin != null) {
                            weixin.pay(activity, vipType, money, callback, payOrigin);
                        }
                    }
                }
            }
        };
        // Shown amount falls back to the configured price of the VIP type
        double showMoney = money;
        // Only the display changes; pay still receives the original money. For example, money 0
        // with vipType "3" shows getThreeMonthsPrice(), while an unlisted vipType leaves 0, shown
        // as "0.00".
        if (money <= 0) {
            switch (vipType) {
                case "1":
                    showMoney = CommonConfig.getInstance().getOneMonthPrice();
                    break;
                case "3":
                    showMoney = CommonConfig.getInstance().getThreeMonthsPrice();
                    break;
                case "12":
                    showMoney = CommonConfig.getInstance().getOneYearPrice();
                    break;
                case "13":
                    showMoney = CommonConfig.getInstance().getPermanentPrice();
                    break;
            }
        }
        TextView tvPayMoney = v.findViewById(R.id.tv_pay_money);
        // The pattern always gives two decimals, so 9.9 shows as "9.90" and 12 as "12.00".
        DecimalFormat df = new DecimalFormat("0.00");
        tvPayMoney.setText(activity.getString(R.string.wm_pay_dialog_amount, df.format(showMoney)));
        v.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
        TextView sureText = v.findViewById(R.id.tv_sure);
        // The label follows the login state at create time only; it is not refreshed while the
        // dialog is open.
        if (UserInfoManager.isLogin()) {
            sureText.setText(activity.getString(R.string.wm_pay_dialog_pay));
        } else {
            sureText.setText(activity.getString(R.string.wm_pay_dialog_login_pay));
        }
        sureText.setOnClickListener(onClickListener);

        this.wxBtn = v.findViewById(R.id.rl_wx);
        this.aliBtn = v.findViewById(R.id.rl_ali);
        wxBtn.setOnClickListener(onClickListener);
        aliBtn.setOnClickListener(onClickListener);
        // Must run after wxBtn and aliBtn are assigned. If both flags are false, setAlipayVisible
        // sets payWay to 2 and setWeixinVisible then sets it to 1, so Alipay ends up selected with
        // both rows hidden.
        setAlipayVisible(aliPayVisible);
        setWeixinVisible(weixinVisible);
        return this;
    }

    /**
     * After showing, the window is docked to the bottom at full width with content height, and its
     * background is made transparent so only the inflated layout is drawn.
     */
    public void show() {
        if (payDialog != null) {
            payDialog.show();
            Window window = payDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public void dismiss() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    /**
     * Hiding Alipay switches the selection to WeChat so confirm does not target a hidden method;
     * showing it leaves payWay unchanged. Needs create to have set aliBtn.
     */
    public PayDialog setAlipayVisible(boolean visible) {
        if (!visible) {
            payWay = 2;
            changePayWay();
        }
        aliBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The same rule mirrored: hiding WeChat selects Alipay. Needs create to have set wxBtn.
     */
    public PayDialog setWeixinVisible(boolean visible) {
        if (!visible) {
            payWay = 1;
            changePayWay();
        }
        wxBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
