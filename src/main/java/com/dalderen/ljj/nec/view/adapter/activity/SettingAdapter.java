/*
 * Drives the settings screen: connectLayout attaches one shared click handler to the clear-cache,
 * feedback and exit-login rows, and onClick routes each tap by view id. Clearing the cache goes
 * through a two-button prompt, and only the second button calls ImageLoader.clear and shows a
 * success toast. The other two rows just start another activity. showData is empty, so nothing on
 * this screen comes from passed-in data.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.graphics.Color;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.mydialog.dialog.PromptDialog;
import com.dalderen.ljj.mydialog.dialog.StringStyle;
import com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.FeedbackActivity;
import com.dalderen.ljj.nec.controller.LoginActivity;

@Layout(layout = R.layout.activity_setting)
public class SettingAdapter extends BaseActivityAdapter implements View.OnClickListener {

    public static final String TAG = "--" + SettingAdapter.class.getSimpleName();

    public SettingAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        // All three rows share this adapter as their listener, so a new row needs both a listener
        // here and a case in onClick; a view id with no case is ignored.
        findViewById(R.id.activity_setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.activity_setting_feedback).setOnClickListener(this);
        findViewById(R.id.activity_setting_exit_login).setOnClickListener(this);
    }

    @Override
    protected void showData(Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_setting_clear_cache:
                // The dialog is built afresh on each tap, with the cancel label first and the
                // determine label second. The first button's handler does nothing except return
                // false; only the second has side effects.
                new PromptDialog(baseActivity)
                        .setContext(baseActivity.getString(R.string.sure_to_clear_the_cache_))
                        .addButton(new StringStyle(baseActivity.getString(R.string.cancel)).setTextColor(Color.parseColor("#5c7cf3")), null, new OnClickListener() {
                            @Override
                            public boolean onClick(View v) {
                                return false;
                            }
                        })
                        .addButton(new StringStyle(baseActivity.getString(R.string.determine)).setTextColor(Color.parseColor("#ee8835")), null, new OnClickListener() {
                            @Override
                            public boolean onClick(View v) {
                                // The toast comes straight after the clear call, so it appears
                                // whenever ImageLoader.clear returns without throwing.
                                ImageLoader.clear();
                                Tool.makeText(baseActivity, new int[]{R.string.clear_cache_success});
                                return false;
                            }
                        })
                        .show();
                break;
            case R.id.activity_setting_feedback:
                FeedbackActivity.start(baseActivity);
                break;
            case R.id.activity_setting_exit_login:
                LoginActivity.start(getBaseActivity());
                break;
        }
    }
}
