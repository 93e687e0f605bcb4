/*
 * Callback for a forwarded activity result: request code, result code and result Intent.
 */
package com.dalderen.ljj.frame.controller.interfaces;

import android.content.Intent;

public interface OnActivityResultListener {

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
