/*
 * Click callback on a view that returns a boolean to its caller.
 */
package com.dalderen.ljj.mydialog.dialog.interfaces;

import android.view.View;

public interface OnClickListener {

	public boolean onClick(View v);

}
