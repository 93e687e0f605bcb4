/*
 * Shows the user's personal information from the application cache, with a settings icon in the
 * title bar that opens SettingActivity. Each refresh re-reads the cached PersonalInformation.
 * Changes written to the cache elsewhere, such as by PersonalInformationActivity after a
 * successful edit, therefore appear on the next refresh.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.PersonalInformation;
import com.dalderen.ljj.nec.view.adapter.activity.PersonalCenterAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, title = R.string.personal_center)
@Adapter(adapter = PersonalCenterAdapter.class)
public class PersonalCenterActivity extends BaseActivity<PersonalInformation> implements View.OnClickListener {


    public static final String TAG = "--" + PersonalCenterActivity.class.getSimpleName();


    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setMoreImage(R.mipmap.setting);
        // This activity handles the title's extra button. Its onClick ignores the clicked view and
        // always opens SettingActivity.
        getBaseTitleAdapter().setMoreOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // No network call is made. The data is whatever the cache holds at refresh time, which is
        // emptied when LoginActivity.start runs.
        setData(MyApplication.myApplication.getCacheData().getPersonalInformation());
        notifyDataChanged();
    }

    @Override
    public void onClick(View v) {
        SettingActivity.start(this);
    }
}
