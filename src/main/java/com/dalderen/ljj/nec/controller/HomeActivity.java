/*
 * Acts as the home screen. It disables right-slide finishing and calls
 * ActivityCollector.finishOther after the base setup. It also intercepts the back key, so leaving
 * needs two presses within two seconds. Each refresh only supplies a placeholder object, so
 * HomeAdapter has non-null data to draw.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.ActivityCollector;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.view.adapter.activity.HomeAdapter;

@RightSlideFinish(rightSlideFinish = false)
@Adapter(adapter = HomeAdapter.class)
public class HomeActivity extends BaseActivity {

    public static final String TAG = "--" + HomeActivity.class.getSimpleName();


    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.finishOther();
    }

    @Override
    public void onRefresh() {
        setData(new Object());
        notifyDataChanged();
    }

    /**
     * Time of the last back press that showed the quit hint. It starts at 0, so the first press
     * always takes the hint branch.
     */
    private long backTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back key, so the default back handling does not run on a
            // single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at t=10000 ms stores backTime. A second press at t=11500 gives 1500 <
        // 2000 and finishes. A press at t=12500 instead shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - backTime) < 2000) {
            finish();
        } else {
            Tool.makeText(this, R.string.quit_tips, R.string.app_name);
            backTime = System.currentTimeMillis();
        }
    }
}
