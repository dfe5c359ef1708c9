/*
 * Drives the countdown on a get-verification-code button. Each tick disables the TextView and
 * shows the remaining whole seconds. When the timer finishes, it restores the normal label and
 * enables the view again.
 */
package com.wm.common.user.auth.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.wm.common.R;

/**
 * 获取验证码按钮
 *
 */

public class GetCodeCountDown extends CountDownTimer {

    public TextView textView;
    public Context context;

    /**
     * @param millisInFuture    倒计时总时间
     * @param textView          按钮
     */
    public GetCodeCountDown(Context context, long millisInFuture, TextView textView) {
        super(millisInFuture, 1000);
        this.textView = textView;
        this.context = context;
    }

    /**
     * 倒计时结束
     */
    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.wm_get_phone_code));
        textView.setEnabled(true);
    }

    /**
     * 每隔 countDownInterval 时间调用一次该方法
     *
     * @param millisUntilFinished:剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the fraction, so 59400 ms remaining shows as 59.
        textView.setText(context.getString(R.string.wm_get_phone_code_countdown, (int)(millisUntilFinished / 1000)));
    }
}
