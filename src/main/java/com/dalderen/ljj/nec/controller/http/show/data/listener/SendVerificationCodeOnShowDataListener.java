/*
 * Handles the reply to a send-SMS-code request tied to a SmsVerificationCodeView. The message is
 * toasted for both statuses. On a non-success status, or when onFailure is called, the view's
 * finish is called.
 */
package com.dalderen.ljj.nec.controller.http.show.data.listener;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.wight.SmsVerificationCodeView;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;

/**
 *  发送短信验证码请求返回得处理监听器
 */
public class SendVerificationCodeOnShowDataListener implements OnSpecialPurposeShowDataListener{

	public static final String TAG = "--" + SendVerificationCodeOnShowDataListener.class.getSimpleName() ;

	private final BaseActivity baseActivity;
	private final SmsVerificationCodeView smsVerificationCodeView;

	public SendVerificationCodeOnShowDataListener(BaseActivity baseActivity, SmsVerificationCodeView smsVerificationCodeView) {
		this.baseActivity = baseActivity;
		this.smsVerificationCodeView = smsVerificationCodeView;
	}

	@Override
	public void onShowData(Status status, String errorMsg, Object object) {
		// On success the view is left untouched, and errorMsg carries the server's text even
		// though nothing failed.
		if(status == Status.SUCCESS_MSG){
			//发送成功
			Tool.makeText(baseActivity,errorMsg);
		}else {
			//发送失败
			Tool.makeText(baseActivity,errorMsg);
			smsVerificationCodeView.finish();
		}
	}

	@Override
	public boolean onFailure(int errorCode) {
		// This path also finishes the view but shows no toast, because no message is available
		// here.
		smsVerificationCodeView.finish();
		return false;
	}
}
