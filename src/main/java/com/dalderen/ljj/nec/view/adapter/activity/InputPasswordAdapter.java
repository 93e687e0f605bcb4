/*
 * Collects a new password entered twice, checks it, and passes it to the OnSubmit callback set by
 * the owning screen. The submit button is the only view wired to onClick, so every click runs the
 * full set of checks. setOnSubmit must be called before the user can submit.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;

/**
 * 设置或者修改密码的界面
 **/

@Layout(layout = R.layout.activity_input_password)
public class InputPasswordAdapter extends BaseActivityAdapter implements View.OnClickListener {
    public static final String TAG = "--" + InputPasswordAdapter.class.getSimpleName();
    private EditText passwordEditText;
    private EditText passwordTwoEditText;

    public InputPasswordAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        passwordEditText = findViewById(R.id.activity_input_password_editText);
        passwordTwoEditText = findViewById(R.id.activity_input_password_two_editText);

        findViewById(R.id.activity_input_password_submit).setOnClickListener(this);
    }

    @Override
    protected void showData(Object data) {

    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure, each with its own message: empty,
        // then Tool.isPassword's format check (whose message asks for 6 to 16 characters), then
        // whether both fields match.
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_enter_a_password});
            return;
        }
        if (!Tool.isPassword(passwordEditText)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.please_input_6_16_password});
            return;
        }
        if (!Tool.isPassword(passwordEditText, passwordTwoEditText)) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.enter_a_different_password_for_the_two_time});
            return;
        }
        // Only the trimmed first field is passed on; the second field serves only for the match
        // check.
        onSubmit.onSubmit(password);
    }

    private OnSubmit onSubmit;

    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * Callback through which the owning screen receives a password that has passed every check.
     */
    public interface OnSubmit {
        void onSubmit(String password);
    }
}
