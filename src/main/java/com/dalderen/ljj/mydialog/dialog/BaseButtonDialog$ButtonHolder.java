package com.dalderen.ljj.mydialog.dialog;

import com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener;

/**
 * Per-button data. Its position in the dialog's list becomes the button's view id.
 */
public class BaseButtonDialog$ButtonHolder {
    public StringStyle style;

    public Object tag;

    public OnClickListener listener;

    final BaseButtonDialog dialog;

    protected BaseButtonDialog$ButtonHolder(BaseButtonDialog dialog) {
        this.dialog = dialog;
    }
}
