/*
 * Runs the phone-number step shared by registration and password reset, with the mode passed in
 * the launching intent. The adapter hands over a phone number and SMS code through onNextStep. The
 * activity stores them and asks the server whether the number is available. In onShowData,
 * registration goes on to code verification only on a success status, and it also logs an
 * analytics event. Password reset goes on only when the server says the number already exists. The
 * mode is read in onCreate, and both callbacks need it.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.listener.CheckVerificationCodeOnShowDataListener;
import com.dalderen.ljj.nec.view.adapter.activity.RegisterAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class ,transparent = true)
@Adapter(adapter = RegisterAdapter.class)
public class RegisterActivity extends BaseActivity implements RegisterAdapter.OnNextStep ,OnSpecialPurposeShowDataListener{

    public static final String TAG = "--" + RegisterActivity.class.getSimpleName();
    /**
     * The number and code are kept in fields because the availability answer arrives in a separate
     * callback, which needs them to send the verification request.
     */
    private String phoneNumber;
    private String smsCode;
    private Type type;

    public enum Type {
        REGISTER, FORGET_PASSWORD;
    }

    public static void start(Context context, Type type) {
        Intent intent = new Intent(context, RegisterActivity.class);

        // The enum travels as a Serializable extra keyed by its class name, and onCreate reads it
        // back with the same key. Both callbacks switch on it, so it must not be null.
        intent.putExtra(Type.class.getName(), type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBaseTitleAdapter().setBrackImage(R.mipmap.back_blue);

        RegisterAdapter registerAdapter = (RegisterAdapter)getBaseActivityAdapter();

        registerAdapter.setOnNextStep(this);

        type = (Type) getIntent().getSerializableExtra(Type.class.getName());
        registerAdapter.setType(type);
    }

    @Override
    public void onRefresh() {
        // This screen needs no server data, so a placeholder object is set and the base activity
        // draws the content.
        setData(new Object());
        notifyDataChanged();
    }

    @Override
    public void onNextStep(String phoneNumber, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;

        // Both modes send the same availability check. They differ only in how onShowData reads
        // the returned status.
        switch (type) {
            case REGISTER:
                Http.checkPhoneNumberIsAvailable(this, phoneNumber, this);
                break;
            case FORGET_PASSWORD:
                Http.checkPhoneNumberIsAvailable(this, phoneNumber, this);
                break;
        }
    }

    @Override
    public void onShowData(Status status, String msg, Object data) {
        MyApplication myApplication = MyApplication.myApplication;
        // The number is written into the shared application cache before the status is checked, so
        // it is stored even when the check fails.
        myApplication.getCacheData().getPersonalInformation().setPhoneNumber(phoneNumber);

        switch (type) {
            case REGISTER:
                if (status == Status.SUCCESS_MSG) {
                    Http.checkVerificationCode(this, phoneNumber, smsCode, new CheckVerificationCodeOnShowDataListener(this, type));

                    // The analytics event is sent right after the verification request is sent,
                    // not after verification succeeds.
                    RegisterEvent registerEvent=new RegisterEvent("phoneNumber",true);
                    registerEvent.addKeyValue("phoneNumber",phoneNumber);
                    JAnalyticsInterface.onEvent(this,registerEvent);
                } else {
                    Tool.makeText(this, msg);
                }
                break;
            case FORGET_PASSWORD:
                // For password reset the existing-number status is the good case, because an
                // account must already exist. A success status, which registration treats as
                // "number free", means there is no account, so a fixed message is shown instead.
                if (status == Status.EXISTED_CN_MSG) {
                    Http.checkVerificationCode(this, phoneNumber, smsCode, new CheckVerificationCodeOnShowDataListener(this, type));
                } else {
                    if (status == Status.SUCCESS_MSG) {
                        Tool.makeText(this, new int[]{R.string.this_phone_number_is_not});
                    } else {
                        Tool.makeText(this, msg);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        return false;
    }
}
