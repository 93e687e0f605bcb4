/*
 * Failure panel that inflates its layout into itself and turns a click on its retry button into a
 * call to OnRetryListener.onRetry. LoadDataLayout creates one and keeps its listener up to date.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.interfaces.OnRetryListener;

/**
 * 加载失败
 */
public class FailedLoadDataView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "--FailedLoadDataView";
    private OnRetryListener onRetryListener;

    public FailedLoadDataView(Context context) {
        this(context,null);
    }

    public FailedLoadDataView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public FailedLoadDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_failed_to_load,this);
        findViewById(R.id.view_failed_to_load_retry_button).setOnClickListener(this);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, retry clicks do nothing.
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }
}
