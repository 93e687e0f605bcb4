package com.dalderen.ljj.mydialog.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.dalderen.ljj.mydialog.R;

/**
 * 底部弹出的选择框：每个添加的按钮是一个选项，竖直排列
 */
public class ChoiceDialog extends BaseButtonDialog {
    public static final String TAG = "--" + ChoiceDialog.class.getSimpleName();

    public ChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons must be added before this point, since setContentView builds them.
        setContentView(R.layout.dialog_choice);
        // 窗口在屏幕底部，从底部弹出
        setGravity(Gravity.BOTTOM);
    }
}
