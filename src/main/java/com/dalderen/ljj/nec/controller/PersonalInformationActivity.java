/*
 * Edits personal information in two modes chosen by the start overload used. MODIFY is for an
 * existing user, and REGISTER is for a new user whose password comes from InputPasswordActivity.
 * The screen data is the cached PersonalInformation tagged with the mode, and the adapter calls
 * back when the user confirms. MODIFY sends the data with the cached user id to
 * modifyPersonalInformation and handles the reply here. REGISTER sends it with the password to
 * register and leaves the reply to LoginWasSuccessfulOnShowDataListener.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.RegisterUserBean;
import com.dalderen.ljj.nec.controller.http.show.data.listener.LoginWasSuccessfulOnShowDataListener;
import com.dalderen.ljj.nec.model.PersonalInformation;
import com.dalderen.ljj.nec.view.adapter.activity.PersonalInformationAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, transparent = true)
@Adapter(adapter = PersonalInformationAdapter.class)
public class PersonalInformationActivity extends BaseActivity<PersonalInformation> implements PersonalInformationAdapter.OnModifyInformationSuccessfully, OnSpecialPurposeShowDataListener {

    public static final String TAG = "--" + PersonalInformationActivity.class.getSimpleName();
    /**
     * Extra key for the password. Only the REGISTER start writes it, so password is null in MODIFY
     * mode.
     */
    private static String PASSWORD = "PASSWORD";

    public enum Type {
        REGISTER, MODIFY
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra(Type.class.getName(), Type.MODIFY);
        context.startActivity(intent);
    }

    public static void start(Context context, String password) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra(Type.class.getName(), Type.REGISTER);
        intent.putExtra(PASSWORD, password);
        context.startActivity(intent);
    }


    private Type type;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before super.onCreate, so it is set for anything the base setup
        // triggers. The password is read after the adapter callback is wired.
        type = (Type) getIntent().getSerializableExtra(Type.class.getName());
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setBrackImage(R.mipmap.back_blue);
        ((PersonalInformationAdapter) getBaseActivityAdapter()).setOnModifyInformationSuccessfully(this);
        password = getIntent().getStringExtra(PASSWORD);
    }

    @Override
    public void onRefresh() {
        // The mode comes from the intent, not the cache, so it is written onto the data object on
        // every refresh.
        setData(MyApplication.myApplication.getCacheData().getPersonalInformation());
        getData().setType(type);
        notifyDataChanged();
    }

    @Override
    public void onModifyInformationSuccessfully() {
        switch (type) {
            case MODIFY:
                // The edited data goes out with the cached user id, and the reply is handled by
                // onShowData below.
                RegisterUserBean registerUserBean = new RegisterUserBean();
                registerUserBean.setPersonalInformation(getData());
                registerUserBean.setId(MyApplication.myApplication.getCacheData().getId());
                Http.modifyPersonalInformation(this, registerUserBean, this);
                break;
            case REGISTER:
                // Registration sends no id. The password passed in from the intent travels with
                // the entered information instead.
                registerUserBean = new RegisterUserBean();
                registerUserBean.setPersonalInformation(getData());
                registerUserBean.setPassword(password);
                Http.register(this, registerUserBean, new LoginWasSuccessfulOnShowDataListener(this, true, false));
                break;
        }
    }

    @Override
    public void onShowData(Status status, String desc, Object data) {
        if (status == Status.SUCCESS_MSG) {
            Tool.makeText(this, R.string.modify_personal_information_successfully);
            // After the server accepts the change, the edited data is written back to the cache so
            // PersonalCenterActivity shows it on its next refresh, then this screen closes.
            MyApplication.myApplication.getCacheData().setPersonalInformation(getData());
            finish();
        } else {
            Tool.makeText(this, desc);
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        // Returns false for any error code and does no local handling.
        return false;
    }
}
