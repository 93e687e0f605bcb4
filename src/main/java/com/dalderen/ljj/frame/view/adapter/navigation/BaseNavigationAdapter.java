/*
 * Abstract base for navigation adapters: it passes the activity to BaseViewAdapter and reports
 * AdapterType.NAVIGATION, leaving layout and data handling to BaseViewAdapter and to subclasses.
 */
package com.dalderen.ljj.frame.view.adapter.navigation;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.AdapterType;
import com.dalderen.ljj.frame.view.adapter.BaseViewAdapter;

public abstract class BaseNavigationAdapter extends BaseViewAdapter {
    public static final String TAG = "--BaseNavigationAdapter";

    public BaseNavigationAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public AdapterType getAdapterType() {
        return AdapterType.NAVIGATION;
    }
}
