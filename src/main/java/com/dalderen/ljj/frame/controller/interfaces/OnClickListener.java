package com.dalderen.ljj.frame.controller.interfaces;

import android.view.View;

/**
 * 点击事件
 */
public interface OnClickListener {

    /**
     * 点击
     * @param view  当前的按钮
     */
    boolean onClick(View view);
}
