/*
 * A composite view with a code field and a send button inflated from a layout. A click checks a
 * phone EditText supplied from outside, passes the trimmed number to the registered callback, then
 * disables the button for a 90-second countdown. Ticks write the remaining seconds onto the
 * button; onFinish restores it with a resend label.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.utile.MyCountDownTimer;
import com.dalderen.ljj.frame.utile.Tool;

/**
 * 获取短信验证码的控件
 *
 */
public class SmsVerificationCodeView extends FrameLayout implements View.OnClickListener, MyCountDownTimer.OnCountDownTimerListener {
    public static final String TAG = "--" + SmsVerificationCodeView.class.getSimpleName();
    private EditText smsEditText;
    private Button button;

    /**
     * Not part of the inflated layout; it must be supplied through setPhoneNumberEditText.
     */
    private EditText phoneNumberEditText;

    /*********************
     * 短信按钮倒计时
     **************************/
    private MyCountDownTimer myCountDownTimer;

    public SmsVerificationCodeView(Context context) {
        this(context, null);
    }

    public SmsVerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_sms_verification_code, this);

        smsEditText = (EditText) findViewById(R.id.view_sms_verification_code_editText);
        button = (Button) findViewById(R.id.view_sms_verification_code_button);

        button.setOnClickListener(this);
    }


    public String getText() {
        return smsEditText.getText().toString().trim();
    }

    public void setPhoneNumberEditText(EditText phoneNumberEditText) {
        this.phoneNumberEditText = phoneNumberEditText;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order (field set, non-empty, valid per Tool.isPhone); each failure
        // shows a message and returns before the callback or countdown.
        if (phoneNumberEditText == null) {
            Tool.makeText(getContext(), R.string.please_set_the_settings_to_set_the_phone_number_control);
            return;
        }
        if (TextUtils.isEmpty(phoneNumberEditText.getText().toString().trim())) {
            Tool.makeText(getContext(), R.string.please_enter_your_phone_number);
            return;
        }

        if (!Tool.isPhone(phoneNumberEditText)) {
            Tool.makeText(getContext(), R.string.please_enter_the_correct_phone_number);
            return;
        }

        // The listener must be registered with setOnGetSmsVerificationCode before the button can
        // be clicked.
        onGetSmsVerificationCode.onGetSmsVerificationCode(phoneNumberEditText.getText().toString().trim());

        // Stays disabled until onFinish, so no new request or second timer can start
        // mid-countdown.
        button.setEnabled(false);
        // 90000 ms total with a 1000 ms interval, about 90 ticks.
        myCountDownTimer = new MyCountDownTimer(90000, 1000, this);
        myCountDownTimer.start();
    }

    public interface OnGetSmsVerificationCode {
        void onGetSmsVerificationCode(String phoneNumber);
    }

    private OnGetSmsVerificationCode onGetSmsVerificationCode;

    public void setOnGetSmsVerificationCode(OnGetSmsVerificationCode onGetSmsVerificationCode) {
        this.onGetSmsVerificationCode = onGetSmsVerificationCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is the remaining time in ms, shown as whole seconds: 89500 gives 89.
        button.setText(String.format(getResources().getString(R.string.sms_countdown_tips), (millisUntilFinished / 1000) + ""));
    }

    @Override
    public void onFinish() {
        button.setText(R.string.re_send);
        button.setEnabled(true);
    }

    /**
     * Lets the host stop the countdown, e.g. when the screen closes.
     */
    public void finish() {
        // 倒计时只在点击获取验证码后才创建
        if (myCountDownTimer != null) {
            myCountDownTimer.finish();
        }
    }
}
