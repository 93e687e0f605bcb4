/*
 * Handles the reply to a verification-code check. On success it opens the password-entry screen
 * with the registration Type it was built with; otherwise it toasts the returned error text on the
 * given activity.
 */
package com.dalderen.ljj.nec.controller.http.show.data.listener;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.controller.InputPasswordActivity;
import com.dalderen.ljj.nec.controller.RegisterActivity;

/**
 * 验证验证码请求返回处理的监听器
 */
public class CheckVerificationCodeOnShowDataListener implements OnSpecialPurposeShowDataListener{

	public static final String TAG = "--" + CheckVerificationCodeOnShowDataListener.class.getSimpleName() ;

	private BaseActivity baseActivity;
	/**
	 * Passed unchanged to InputPasswordActivity.start, so the next screen continues the same
	 * registration flow.
	 */
	private RegisterActivity.Type type;

	public CheckVerificationCodeOnShowDataListener(BaseActivity baseActivity, RegisterActivity.Type type) {
		this.baseActivity = baseActivity;
		this.type = type;
	}

	@Override
	public void onShowData(Status status, String errorMsg, Object object) {
		// Only SUCCESS_MSG advances; every other status keeps the user on the current screen.
		if(status == Status.SUCCESS_MSG){
			InputPasswordActivity.start(baseActivity,type);
		}else {
			Tool.makeText(baseActivity,errorMsg);
		}
	}

	@Override
	public boolean onFailure(int errorCode) {
		return false;
	}
}
