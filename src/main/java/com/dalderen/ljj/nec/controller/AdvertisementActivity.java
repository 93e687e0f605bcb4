/*
 * Splash screen that shows an advertising image and counts down two seconds before moving on.
 * onRefresh shows the cached ad URL at once (an empty string if none) and requests the current
 * one. onShowData replaces the shown image only when none was cached, but it always saves the new
 * URL to the cache. When a user id is cached, onCreate also requests that user's profile, then
 * starts the countdown. Each tick updates the seconds label; at the end, the login screen opens
 * when no id is cached and the home screen opens otherwise.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.activity.Theme;
import com.dalderen.ljj.frame.utile.MyCountDownTimer;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.AdvertisementBean;
import com.dalderen.ljj.nec.controller.http.show.data.listener.LoginWasSuccessfulOnShowDataListener;
import com.dalderen.ljj.nec.view.adapter.activity.AdvertisementAdapter;

@Theme(theme = R.style.StartTheme)
@Adapter(adapter = AdvertisementAdapter.class)
@RightSlideFinish(rightSlideFinish = false)
public class AdvertisementActivity extends BaseActivity<String> implements OnSpecialPurposeShowDataListener<AdvertisementBean>, MyCountDownTimer.OnCountDownTimerListener {

    /**
     * 日志
     */
    public static final String TAG = "--" + AdvertisementActivity.class.getSimpleName();

    //启动等待时间
    private static final int START_WAITING_TIME = 2000;
    /**
     * Created and started in onCreate; onSkip, the tick callbacks and onDestroy all depend on it
     * being set there.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * 启动当前界面
     *
     * @param from 来自于界面
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, AdvertisementActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A null cached URL becomes an empty string, so the isEmpty check in onShowData treats "no
        // cache" and "empty cache" the same way.
        setData(MyApplication.myApplication.getCacheData().getAdvertisingImage() == null ? "" :
                MyApplication.myApplication.getCacheData().getAdvertisingImage());
        Http.getAdvertisement(this, this);// 请求广告图片地址,如果获取到后,直接通知更新了广告界面
        notifyDataChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.myApplication.getCacheData().getId() != null)
            Http.getPersonalInformation(this, MyApplication.myApplication.getCacheData().getId(), new LoginWasSuccessfulOnShowDataListener(this, false, false));
        // Runs for 2000 ms with a 1000 ms interval; onTick divides the remaining time by 1000, so
        // 1500 ms left shows as 1.
        myCountDownTimer = new MyCountDownTimer(START_WAITING_TIME, 1 * 1000, this);
        myCountDownTimer.start();
    }


    @Override
    public void onShowData(Status status, String errorMsg, AdvertisementBean entity) {
        if (status == Status.SUCCESS_MSG) {
            // An image already on screen is kept, so a newly fetched ad first appears on a later
            // launch.
            if (TextUtils.isEmpty(getData())) {
                setData(entity.getImgUrl());
                notifyDataChanged();
            }
            MyApplication.myApplication.getCacheData().setAdvertisingImage(entity.getImgUrl());
        } else {
            Tool.makeText(this, errorMsg);
        }
    }

    /**
     * 点击了跳过
     *
     * @param view xml view
     */
    public void onSkip(View view) {
        myCountDownTimer.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((AdvertisementAdapter) getBaseActivityAdapter()).upTime(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        // The id is read again here, when the countdown ends, not when it starts.
        if (MyApplication.myApplication.getCacheData().getId() == null) {
            LoginActivity.start(this);
        } else {
            HomeActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running must not open the next screen from a destroyed splash.
        myCountDownTimer.cancel();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onFailure(int errorStatus) {
        return false;
    }
}
