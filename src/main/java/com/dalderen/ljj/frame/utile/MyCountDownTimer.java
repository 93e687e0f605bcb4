/*
 * Adapts the platform CountDownTimer to a listener given at construction, forwarding each tick and
 * the finish callback to it. finish ends the countdown early: it cancels pending ticks and then
 * calls onFinish directly, so the listener sees a finish at once.
 */
package com.dalderen.ljj.frame.utile;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    public final static String TAG = "--" + MyCountDownTimer.class.getSimpleName();
    private final OnCountDownTimerListener onCountDownTimerListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, OnCountDownTimerListener onCountDownTimerListener) {
        super(millisInFuture, countDownInterval);
        this.onCountDownTimerListener = onCountDownTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        onCountDownTimerListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        onCountDownTimerListener.onFinish();
    }

    public void finish() {
        cancel();
        onFinish();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
