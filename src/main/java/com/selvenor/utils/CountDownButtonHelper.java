/*
 * Runs a countdown on a TextView. Each tick makes the view unclickable and shows the whole seconds
 * left; finishing restores the resend prompt and makes it clickable again. Callers begin the
 * countdown with CountDownTimer.start().
 */
package com.selvenor.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

public class CountDownButtonHelper extends CountDownTimer {
    private TextView textView;

    /**
     * @param textView             在Button控件上设置一个倒计时
     * @param millisInFuture       总时间
     * @param countDownInterval    间隔时间
     */
    public CountDownButtonHelper(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59999 ms remaining shows as "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
            /* 设置倒计时TextView样式 */
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
}
