/*
 * Watches global layout passes to detect when the soft keyboard opens or closes. On each pass it
 * compares the root view height with the bottom of the window's visible frame, and it calls the
 * registered listener only when the visible state flips. Nothing happens until both setDecorView
 * and setKeyboardStatusChangesListener have been called, in either order. Both setters return
 * this, so they can be chained.
 */
package com.dalderen.ljj.frame.view.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dalderen.ljj.frame.view.interfaces.OnKeyboardStatusChangesListener;

/**
 * 监听键盘的出现与隐藏
 */
public class OnKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = "--keyboardListener";
    //展示界面对象
    private View decorView;
    //键盘的高度
    private int keyboardHeight = 8;
    //布尔值  键盘是否弹出
    private Boolean keyboardABoolean = false;
    private OnKeyboardStatusChangesListener onKeyboardStatusChangesListener;


    @Override
    public void onGlobalLayout() {
        if (decorView == null || onKeyboardStatusChangesListener == null) {
            return;
        }
        boolean isKeyboardVisible;
        // 获得Activity可见区域的大小
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // 根视图高度与可见区域底部之差
        int heightDifference = decorView.getRootView().getHeight() - r.bottom;
        // 大于200 认为  键盘弹出
        if (heightDifference > 200) {
            // For example, a root height of 1920 and a visible bottom of 1200 give a difference of
            // 720, so the keyboard counts as open and 720 is recorded.
            isKeyboardVisible = true;
            //记录键盘的高度
            keyboardHeight = heightDifference;
        } else {
            isKeyboardVisible = false;
        }
        // 如果与前一次状态不相同，回调监听
        if (keyboardABoolean != isKeyboardVisible) {
            keyboardABoolean = isKeyboardVisible;
            onKeyboardStatusChangesListener.onKeyboardStatusChanges(keyboardABoolean, keyboardHeight);
        }
    }

    /**
     * 依赖的DecorView
     *
     * @param decorView
     */
    public OnKeyboardListener setDecorView(View decorView) {
        this.decorView = decorView;
        return this;
    }

    /**
     * 设置键盘状态改变的监听器
     *
     * @param onKeyboardStatusChangesListener
     */
    public OnKeyboardListener setKeyboardStatusChangesListener(OnKeyboardStatusChangesListener onKeyboardStatusChangesListener) {
        this.onKeyboardStatusChangesListener = onKeyboardStatusChangesListener;
        return this;
    }
}
