/*
 * Empty-state panel that only inflates R.layout.view_no_data into itself. LoadDataLayout adds one
 * by default and shows it for NO_DATA.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalderen.ljj.frame.R;

public class NoDataView extends FrameLayout {
    public static final String TAG = "--NoDataView";

    public NoDataView(Context context) {
        this(context,null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_no_data,this);
    }
}
