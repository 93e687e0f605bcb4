/*
 * Login screen for phone/password and WeChat sign-in. start wipes the cached user id and personal
 * information before launching. onCreate makes this activity the adapter's login callback and
 * calls ActivityCollector.finishOther. Both login paths post through Http with a
 * LoginWasSuccessfulOnShowDataListener and then record a JAnalytics LoginEvent. onRefresh keeps
 * the phone number stored by onLogin as the screen data, and the back key needs two presses within
 * two seconds to leave.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.sharesdk.framework.ShareSDK;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.activity.Cache;
import com.dalderen.ljj.frame.utile.ActivityCollector;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.listener.LoginWasSuccessfulOnShowDataListener;
import com.dalderen.ljj.nec.utile.OnThirdPartyLoginListener;
import com.dalderen.ljj.nec.utile.ThirdPartyLogin;
import com.dalderen.ljj.nec.utile.ThirdPartyLoginPostBean;
import com.dalderen.ljj.nec.view.adapter.activity.LoginAdapter;

@RightSlideFinish(rightSlideFinish = false)
@Adapter(adapter = LoginAdapter.class)
@Cache(cache = String.class)
public class LoginActivity extends BaseActivity<String> implements LoginAdapter.OnLogin, OnThirdPartyLoginListener {

    public static final String TAG = "--" + LoginActivity.class.getSimpleName();


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Clearing happens here, before the activity exists, so every entry through start begins
        // with no cached user. InputPasswordActivity reaches this after a password change.
        MyApplication.myApplication.getCacheData().setId(null);
        MyApplication.myApplication.getCacheData().getPersonalInformation().clear();
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LoginAdapter) getBaseActivityAdapter()).setOnLogin(this);
        ActivityCollector.finishOther();
    }

    @Override
    public void onRefresh() {
        // The first refresh has no data, so an empty string gives the adapter a non-null phone
        // value. Later refreshes re-set the phone number that onLogin stored.
        if (getData() == null) {
            setData("");
        } else {
            setData(getData());
        }
        notifyDataChanged();
    }

    @Override
    public void onLogin(String phoneNumber, String password) {
        setData(phoneNumber);
        // The phone number is stored before the request is sent, so a later refresh shows it
        // whatever the reply turns out to be.
        Http.login(this, phoneNumber, password, new LoginWasSuccessfulOnShowDataListener(this, true, false));

        // The event is built with true and logged right after the request is queued, before any
        // reply is known.
        LoginEvent event = new LoginEvent("phoneNumber", true);
        event.addKeyValue("phoneNumber", phoneNumber);
        JAnalyticsInterface.onEvent(this, event);
    }

    @Override
    public void loginWeChat() {
        // ShareSDK.initSDK runs on every WeChat attempt. ThirdPartyLogin.getInstance is then
        // called ahead of loginWeChat, which reports the WeChat result back through
        // onThirdPartyLogin with this activity as listener.
        ShareSDK.initSDK(getApplication());
        ThirdPartyLogin.getInstance();
        ThirdPartyLogin.loginWeChat(this, this);
    }

    @Override
    public void onThirdPartyLogin(ThirdPartyLoginPostBean thirdPartyLoginPostBean) {
        // The WeChat open id and nickname go to the server. The same success listener as the phone
        // login finishes the flow.
        Http.weChatLogin(this, thirdPartyLoginPostBean.getOpenId(), thirdPartyLoginPostBean.getThirdNickName(), new LoginWasSuccessfulOnShowDataListener(this, true, false));

        Log.d(TAG, "onThirdPartyLogin() called with: thirdPartyLoginPostBean = [" + thirdPartyLoginPostBean + "]");

        LoginEvent event = new LoginEvent("wechat", true);
        event.addKeyValue("nickname", thirdPartyLoginPostBean.getThirdNickName());
        JAnalyticsInterface.onEvent(this, event);
    }


    /**
     * Same two-second double-press exit as the home screen. The value starts at 0, so the first
     * press only shows the hint.
     */
    private long backTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: backTime 5000 and a press at 6200 gives 1200 < 2000, so the activity finishes.
        // A press at 7500 shows the hint and resets backTime.
        if ((System.currentTimeMillis() - backTime) < 2000) {
            finish();
        } else {
            Tool.makeText(this, R.string.quit_tips, R.string.app_name);
            backTime = System.currentTimeMillis();
        }
    }
}
