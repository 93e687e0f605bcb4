/*
 * Loading dialog with a rotating image and a message line. It uses the progress theme instead of
 * BaseDialog's default. The cancelable flag controls touch-outside cancelling and whether the back
 * key closes the host activity.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderen.ljj.mydialog.R;

public class ProgressDialog extends BaseDialog {

    //加载框的设置文字
    String message;
    private Activity activity;
    TextView messageView;
    private boolean cancelable;

    public ProgressDialog(Activity activity) {
        this(activity, false);
    }

    public ProgressDialog(Activity activity, boolean cancelable) {
        super(activity, R.style.progress);
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overridden by the last call in this method, which applies the cancelable flag.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        messageView = (TextView) findViewById(R.id.dialog_progress_textView);
        ImageView imageView = (ImageView) findViewById(R.id.dialog_progress_imageView);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        imageView.setAnimation(animation);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Back key: when cancelable, the host activity is finished and default handling follows;
     * otherwise the key is consumed. Every other key also returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (cancelable) {
                    //关闭所在的页面
                    activity.finish();
                    return super.onKeyDown(keyCode, event);
                } else {
                    return true;
                }
        }
        return true;
    }

    /**
     * 设置进度内容
     */
    public void setProgressBar(String message) {
        this.message = message;
        // messageView is assigned in onCreate, so this needs the dialog to be created first.
        // Posting runs the update on the view's thread.
        messageView.post(new MessageUpdater(this));
    }
}
