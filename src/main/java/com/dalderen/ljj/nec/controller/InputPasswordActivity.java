/*
 * Collects a password and routes it by the RegisterActivity.Type passed in the launch intent.
 * onCreate makes this activity the adapter's submit callback and reads the type. On submit,
 * REGISTER forwards the password to PersonalInformationActivity. FORGET_PASSWORD sends it with the
 * cached phone number through Http.modifyPassword, and the reply comes back to onShowData. The
 * type extra written by start is what onSubmit switches on.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.view.adapter.activity.InputPasswordAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, transparent = true)
@Adapter(adapter = InputPasswordAdapter.class)
public class InputPasswordActivity extends BaseActivity implements InputPasswordAdapter.OnSubmit, OnSpecialPurposeShowDataListener {


    public static final String TAG = "--" + InputPasswordActivity.class.getSimpleName();


    public static void start(Context context, RegisterActivity.Type type) {
        Intent intent = new Intent(context, InputPasswordActivity.class);
        intent.putExtra(RegisterActivity.Type.class.getName(), type);
        context.startActivity(intent);
    }

    /**
     * Read once in onCreate from the extra keyed by the enum class name. onSubmit switches on it,
     * so it has to be set before any submit.
     */
    private RegisterActivity.Type type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is transparent per the annotation, so the back icon is swapped for the blue
        // variant.
        getBaseTitleAdapter().setBrackImage(R.mipmap.back_blue);
        ((InputPasswordAdapter) getBaseActivityAdapter()).setOnSubmit(this);
        type = (RegisterActivity.Type) getIntent().getSerializableExtra(
                RegisterActivity.Type.class.getName());
    }

    @Override
    public void onRefresh() {
        setData(new Object());
        notifyDataChanged();
    }

    @Override
    public void onSubmit(String password) {
        Log.d(TAG, "onSubmit() called");

        switch (type) {
            case REGISTER:
                PersonalInformationActivity.start(this, password);
                break;
            case FORGET_PASSWORD:
                // The phone number comes from the cached personal information, so this path relies
                // on that cache being filled before this screen opens.
                Http.modifyPassword(this,
                        MyApplication.myApplication.getCacheData().getPersonalInformation()
                                .getPhoneNumber(),
                        password,
                        this);
                break;
        }
    }


    @Override
    public void onShowData(Status status, String desc, Object data) {
        // On success the user goes to LoginActivity, whose start clears the cached id and personal
        // information before launching.
        if (status == Status.SUCCESS_MSG) {
            Tool.makeText(this, R.string.modify_password_success);
            LoginActivity.start(this);
        } else {
            Tool.makeText(this, desc);
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        // Returns false for every error code and does no local handling.
        return false;
    }
}
