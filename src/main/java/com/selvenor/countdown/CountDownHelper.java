package com.selvenor.countdown;

import android.view.View;

// Callback types of the per-view countdowns run by CountDownManager.
public class CountDownHelper {

    public interface CountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }
}
