/*
 * Opens the settings screen, whose content comes entirely from the adapter named in the Adapter
 * annotation.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.view.adapter.activity.SettingAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, title = R.string._setting)
@Adapter(adapter = SettingAdapter.class)
public class SettingActivity extends BaseActivity {
    public static final String TAG = "--" + SettingActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // No server data is needed, so a placeholder object is set so the base activity treats the
        // screen as loaded and draws it.
        setData(new Object());
        notifyDataChanged();

    }
}
