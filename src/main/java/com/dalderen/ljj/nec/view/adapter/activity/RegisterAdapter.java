/*
 * Runs the register and password-retrieval screen: it collects a phone number and an SMS code,
 * then hands both to the next-step callback. The SMS code view is linked to the phone field and
 * calls back onGetSmsVerificationCode, which sends the code request through Http. setType sets the
 * title and needs connectLayout to have run first, because that is where the title view is
 * assigned.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.wight.SmsVerificationCodeView;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.RegisterActivity;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.listener.SendVerificationCodeOnShowDataListener;

@Layout(layout = R.layout.activity_register)
public class RegisterAdapter extends BaseActivityAdapter implements SmsVerificationCodeView.OnGetSmsVerificationCode, View.OnClickListener {
    public static final String TAG = "--" + RegisterAdapter.class.getSimpleName();
    private EditText phoneNumberEditText;
    private SmsVerificationCodeView smsVerificationCodeView;
    private TextView titleTextView;

    public RegisterAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        smsVerificationCodeView = (SmsVerificationCodeView) findViewById(R.id.activity_register_smsVerificationCodeView);
        phoneNumberEditText = (EditText) findViewById(R.id.activity_login_phone_number_editText);
        smsVerificationCodeView.setPhoneNumberEditText(phoneNumberEditText);
        smsVerificationCodeView.setOnGetSmsVerificationCode(this);
        findViewById(R.id.activity_register_next_step).setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.activity_register_title_textView);
    }


    @Override
    protected void showData(Object data) {

    }


    @Override
    public void onGetSmsVerificationCode(String phoneNumberStr) {
        // The response is handled by a SendVerificationCodeOnShowDataListener built from the
        // activity and the SMS code view.
        Http.sendVerificationCode(baseActivity, phoneNumberStr, new SendVerificationCodeOnShowDataListener(baseActivity, smsVerificationCodeView));
    }


    /**
     * Checks in order that the phone is not blank, the phone format is valid, the code is not
     * empty and the code is exactly six characters. The first failure shows its toast and stops.
     * Only then is onNextStep called with the trimmed phone and the untrimmed code, so
     * setOnNextStep must have been called before.
     */
    @Override
    public void onClick(View view) {
        String smsVerificationCodeStr = smsVerificationCodeView.getText();
        if (TextUtils.isEmpty(phoneNumberEditText.getText().toString().trim())) {
            Tool.makeText(getBaseActivity(), R.string.please_enter_your_phone_number);
            return;
        } else if (!Tool.isPhone(phoneNumberEditText)) {
            Tool.makeText(getBaseActivity(), R.string.please_enter_the_correct_phone_number);
            return;
        } else if (TextUtils.isEmpty(smsVerificationCodeStr)) {
            Tool.makeText(getBaseActivity(), R.string.please_enter_sms_verification_code);
            return;
        } else if (smsVerificationCodeStr.length() != 6) {
            Tool.makeText(getBaseActivity(), R.string.please_enter_six_sms_verification_code);
            return;
        }
        onNextStep.onNextStep(phoneNumberEditText.getText().toString().trim(), smsVerificationCodeStr);
    }

    /**
     * Stays null until setOnNextStep is called.
     */
    private OnNextStep onNextStep;

    public void setOnNextStep(OnNextStep onNextStep) {
        this.onNextStep = onNextStep;
    }

    /**
     * Types other than the two handled here leave the title unchanged.
     */
    public void setType(RegisterActivity.Type type) {
        switch (type) {
            case FORGET_PASSWORD:
                titleTextView.setText(R.string.retrieve_password);
                break;
            case REGISTER:
                titleTextView.setText(R.string.register_);
                break;
        }
    }

    /**
     * Receives the validated phone number and SMS code when the next-step button passes every
     * check.
     */
    public interface OnNextStep {
        void onNextStep(String phoneStr, String authCodeStr);
    }
}
