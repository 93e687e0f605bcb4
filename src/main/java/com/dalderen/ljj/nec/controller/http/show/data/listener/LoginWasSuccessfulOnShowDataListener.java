/*
 * Applies a successful login reply to the app-wide cache. Profile fields go into the cached
 * PersonalInformation, and code, id and ssid go onto the cache itself. Then the two constructor
 * flags decide what happens next. On any other status only the error text is toasted and nothing
 * is written.
 */
package com.dalderen.ljj.nec.controller.http.show.data.listener;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.enums.Gender;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.controller.HomeActivity;
import com.dalderen.ljj.nec.controller.http.show.data.ShowUserInformationBean;
import com.dalderen.ljj.nec.model.PersonalInformation;

/**
 * 登录成功之后处理的监听器
 */
public class LoginWasSuccessfulOnShowDataListener implements OnSpecialPurposeShowDataListener<ShowUserInformationBean>{

	public static final String TAG = "--" + LoginWasSuccessfulOnShowDataListener.class.getSimpleName() ;

	private BaseActivity baseActivity;
	/**
	 * When true, HomeActivity is started after the cache is filled; this takes precedence over
	 * finish.
	 */
	private boolean jump;
	/**
	 * Read only when jump is false; the current activity is then finished instead of opening the
	 * home screen.
	 */
	private boolean finish;

	public LoginWasSuccessfulOnShowDataListener(BaseActivity baseActivity,boolean jump,boolean finish) {
		this.baseActivity = baseActivity;
		this.jump = jump;
		this.finish = finish;
	}

	@Override
	public void onShowData(Status status, String errorMsg, ShowUserInformationBean showUserInformationBean) {
		if(status == Status.SUCCESS_MSG){
			// The cached object is edited in place, so every later reader of
			// getPersonalInformation sees the new values without a setter call.
			PersonalInformation personalInformation = MyApplication.myApplication.getCacheData().getPersonalInformation();
			try {
				// sex is parsed as an index into Gender.values(), so "1" selects the second
				// constant. A null, non-numeric or out-of-range value throws, the exception is
				// swallowed, and the previous gender stays.
				personalInformation.setGender(Gender.values()[Integer.parseInt(showUserInformationBean.getSex())]);
			}catch (Exception ignored){}
			personalInformation.setCorporateName(showUserInformationBean.getCompany());
			personalInformation.setUserName(showUserInformationBean.getNickname());
			personalInformation.setNickname(showUserInformationBean.getWxNickname());
			personalInformation.setPost(showUserInformationBean.getDuty());
			personalInformation.setCity(showUserInformationBean.getCity());
			personalInformation.seteMail(showUserInformationBean.getEmail());
			personalInformation.setPhoneNumber(showUserInformationBean.getMobile());
			// These three values are kept on the cache rather than on PersonalInformation, and
			// each successful login overwrites them.
			MyApplication.myApplication.getCacheData().setCode(showUserInformationBean.getCode());
			MyApplication.myApplication.getCacheData().setId(showUserInformationBean.getId());
			MyApplication.myApplication.getCacheData().setSsid(showUserInformationBean.getSsid());
			// If both flags are false, nothing navigates, though the cache is still updated.
			if(jump) {
				HomeActivity.start(baseActivity);
			}
			else if(finish){
				baseActivity.finish();
			}
		}else {
			Tool.makeText(baseActivity, errorMsg);
		}
	}

	@Override
	public boolean onFailure(int errorCode) {
		return false;
	}
}
