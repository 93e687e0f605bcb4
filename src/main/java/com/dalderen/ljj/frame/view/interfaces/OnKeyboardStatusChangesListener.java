package com.dalderen.ljj.frame.view.interfaces;

/**
 * 软件盘状态改变监听
 */
public interface OnKeyboardStatusChangesListener {
    /**
     * 软件盘状态被改变
     *
     * @param isKeyboardVisible true化是可见
     * @param keyboardHeight    键盘的高度
     */
    void onKeyboardStatusChanges(boolean isKeyboardVisible, int keyboardHeight);
}
