/*
 * Counts down once per second, keeping a verification-code button disabled and showing the seconds
 * left, then restores the normal label and re-enables the button.
 */
package com.wm.common.user.phone;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.wm.common.R;

/**
 * 获取验证码倒计时
 */
@Deprecated
public class GetCodeCountDown extends CountDownTimer {

    public TextView textView;

    public Context context;

    /**
     * @param millisInFuture    总共倒计时
     */
    public GetCodeCountDown(Context context, long millisInFuture, TextView textView) {
        // Fixed 1000 ms tick interval; the caller supplies only the total.
        super(millisInFuture, 1000);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows 59.
        textView.setText(context.getString(R.string.wm_get_phone_code_countdown, (int) (millisUntilFinished / 1000)));
    }

    /**
     * 执行完成
     */
    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.wm_get_phone_code));
        textView.setEnabled(true);
    }
}
