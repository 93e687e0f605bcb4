/*
 * Opens, through Tool.openBrowser, the web address stored as a String tag on the clicked slideshow
 * view.
 */
package com.dalderen.ljj.nec.controller.listener;

import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;

/**
 * 广告点击事件
 */
public class SlideShowOnClickListener implements View.OnClickListener {

	public static final String TAG = "--" + SlideShowOnClickListener.class.getSimpleName();

	private BaseActivity baseActivity;

	public SlideShowOnClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a String or null; any other object makes this cast throw
		// ClassCastException.
		String url = (String) v.getTag();
		Tool.openBrowser(baseActivity,url);
	}
}
