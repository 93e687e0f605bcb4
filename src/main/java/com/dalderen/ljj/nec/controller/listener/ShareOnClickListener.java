/*
 * Serves both as a click listener that opens a ShareDialog and as the listener for the share-text
 * request sent from its constructor. A successful reply is cached as the shared language, which
 * onClick uses as the dialog title when none was set. The setters fill in title, text, link and
 * image before a click, and a null image falls back to a fixed default image address.
 */
package com.dalderen.ljj.nec.controller.listener;

import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.controller.dialog.ShareDialog;
import com.dalderen.ljj.nec.controller.http.Http;

/**
 * 分享的点击事件
 */
public class ShareOnClickListener implements View.OnClickListener,OnSpecialPurposeShowDataListener<String> {

	public static final String TAG = "--" + ShareOnClickListener.class.getSimpleName() ;

	private BaseActivity activity;
	private String title;
	private String context;
	private String url;
	private String imageUrl;

	public ShareOnClickListener(BaseActivity activity) {
		this.activity = activity;
		// The request starts as soon as the listener is built, so on an early click the cached
		// text may still be null or an older value.
		Http.getAShare(activity,this);
	}

	@Override
	public void onClick(View view) {
		// A new dialog is built on every click, so values set between clicks take effect on the
		// next one.
		ShareDialog shareDialog = new ShareDialog(activity);
		// The fallback is written into the field, so later cache updates are not picked up on
		// subsequent clicks.
		if(title == null) {
			title = MyApplication.myApplication.getCacheData().getSharedLanguage();
		}
		shareDialog.setTitle(title);
		String imageUrl = this.imageUrl;
		shareDialog.setImageUrl(imageUrl == null ? "http://www.display-app.example/app/img/share.png" : imageUrl);
		// url and context are passed as stored, possibly null, with no default.
		shareDialog.setUrl(url);
		shareDialog.setContext(context);
		shareDialog.show();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public void onShowData(Status status, String errorMsg, String object) {
		// Only a success reply updates the cache; any other status leaves the previous share text
		// in place.
		if(status == Status.SUCCESS_MSG){
			MyApplication.myApplication.getCacheData().setSharedLanguage(object);
		}
	}

	@Override
	public boolean onFailure(int errorCode) {
		return true;
	}
}
