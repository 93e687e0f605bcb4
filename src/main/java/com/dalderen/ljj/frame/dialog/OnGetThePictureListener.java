/*
 * Callback that receives the file path of the chosen or captured picture.
 */
package com.dalderen.ljj.frame.dialog;

public interface OnGetThePictureListener {

	public void onGetThePicture(String path);
}
