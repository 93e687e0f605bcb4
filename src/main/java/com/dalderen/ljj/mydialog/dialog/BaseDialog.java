/*
 * Base dialog that picks a window animation. The one-argument constructor applies the BaseDialog
 * style and the middle animation. The themed constructor applies only the given theme. setGravity
 * moves the window to a screen edge and sets that edge's animation.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.dalderen.ljj.mydialog.R;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        getWindow().setWindowAnimations(R.style.MiddleWindowAnimation);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置dialog在屏幕的上下左右的位置，以及对应的弹出动画
     */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
        // Gravity is matched exactly, so CENTER or a combined value such as BOTTOM | LEFT uses the
        // right-side animation.
        switch (gravity) {
            case Gravity.LEFT:
                getWindow().setWindowAnimations(R.style.LeftWindowAnimation);
                break;
            case Gravity.RIGHT:
                getWindow().setWindowAnimations(R.style.RightWindowAnimation);
                break;
            case Gravity.TOP:
                getWindow().setWindowAnimations(R.style.TopWindowAnimation);
                break;
            case Gravity.BOTTOM:
                getWindow().setWindowAnimations(R.style.BottomWindowAnimation);
                break;
            default:
                getWindow().setWindowAnimations(R.style.RightWindowAnimation);
                break;
        }
    }
}
