/*
 * Runs the login screen: phone and password fields, and buttons to log in, register, recover a
 * password or log in with WeChat. Field checks happen here, and valid input goes to the OnLogin
 * callback. Register and forgotten password open RegisterActivity with the matching type. showData
 * only pre-fills the phone number. setOnLogin must be called before the login or WeChat buttons
 * are used, and the WeChat button hides while the keyboard is shown.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.RegisterActivity;

/**
 * 登录界面
 **/

@Layout(layout = R.layout.activity_login)
public class LoginAdapter extends BaseActivityAdapter<String> implements View.OnClickListener {
    public static final String TAG = "--" + LoginAdapter.class.getSimpleName();
    private EditText phoneNumberEditText;
    private EditText passwordEditText;
    private ImageButton weChatButton;

    public LoginAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        weChatButton = findViewById(R.id.activity_login_wechat);
        phoneNumberEditText = findViewById(R.id.activity_login_phone_number_editText);
        passwordEditText = findViewById(R.id.activity_login_password_editText);

        findViewById(R.id.activity_login_forget_password_button).setOnClickListener(this);
        findViewById(R.id.activity_login_login_button).setOnClickListener(this);
        findViewById(R.id.activity_login_register_button).setOnClickListener(this);
        // This is the same view as weChatButton.
        findViewById(R.id.activity_login_wechat).setOnClickListener(this);
    }

    @Override
    protected void showData(String data) {
        // Fills the phone field with whatever string the caller supplies as data.
        phoneNumberEditText.setText(data);
    }

    @Override
    public void onKeyboardStatusChanges(boolean isKeyboard, int keyboardHeight) {
        // The base handling runs first. The WeChat button is then hidden when isKeyboard is true
        // and shown again when it is false.
        super.onKeyboardStatusChanges(isKeyboard, keyboardHeight);
        weChatButton.setVisibility(isKeyboard ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_forget_password_button:
                RegisterActivity.start(getBaseActivity(), RegisterActivity.Type.FORGET_PASSWORD);
                break;
            case R.id.activity_login_login_button:
                login();
                break;
            case R.id.activity_login_register_button:
                RegisterActivity.start(getBaseActivity(), RegisterActivity.Type.REGISTER);
                break;
            // WeChat login skips all field checks and goes straight to the callback.
            case R.id.activity_login_wechat:
                onLogin.loginWeChat();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing one message: empty phone,
     * phone format via Tool.isPhone, empty password, then password format. Both values are
     * trimmed, so spaces around the password are not part of it.
     */
    private void login() {
        String phoneNumber = phoneNumberEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_enter_your_phone_number});
            return;
        }
        if (!Tool.isPhone(phoneNumber)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_enter_the_correct_phone_number});
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_enter_a_password});
            return;
        }
        if (!Tool.isPassword(passwordEditText)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_input_6_16_password});
            return;
        }

        onLogin.onLogin(phoneNumber, password);
    }

    private OnLogin onLogin;

    public void setOnLogin(OnLogin onLogin) {
        this.onLogin = onLogin;
    }

    public interface OnLogin {
        /**
         * Receives a phone number and password that passed every check in login().
         */
        void onLogin(String phoneNumber, String password);

        /**
         * Called from the WeChat button with no field input.
         */
        void loginWeChat();
    }
}
