/*
 * A button dialog that shows a message above its buttons. setContext stores the message, and it is
 * written into the layout's text view when the dialog is created, which happens on its first show.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalderen.ljj.mydialog.R;

/**
 * 提示框：一段提示文字，下面一排横向的按钮
 */
public class PromptDialog extends BaseButtonDialog {
    public static final String TAG = "--" + PromptDialog.class.getSimpleName();

    //提示的内容
    private String context;

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text is set only here, so calling setContext after the dialog has been created does
        // not change what is shown; a null message shows as empty text.
        setContentView(R.layout.dialog_prompt);
        ((TextView) findViewById(R.id.dialog_prompt_textView)).setText(context);
    }

    /**
     * 设置提示的内容，需在show之前调用
     */
    public PromptDialog setContext(String context) {
        this.context = context;
        // Returns this so the call can be chained with show.
        return this;
    }
}
