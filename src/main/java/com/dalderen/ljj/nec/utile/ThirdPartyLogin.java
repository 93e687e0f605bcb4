/*
 * Logs a user in through WeChat or Sina Weibo with ShareSDK and passes the user's id, avatar and
 * nickname to a listener. A login call stores the listener in the single lazily created instance,
 * clears any saved authorisation and asks the platform for the user's profile. onComplete fills
 * the shared post bean and, when an open id is present, posts an empty message so handleMessage
 * calls the listener on the handler's thread. Errors and cancellations are only logged and never
 * reach the listener.
 */
package com.dalderen.ljj.nec.utile;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;

import java.util.HashMap;

public class ThirdPartyLogin implements PlatformActionListener, Handler.Callback {


    public final static String TAG = "--Login";

    private static ThirdPartyLogin login;
    private OnThirdPartyLoginListener onLoginListener;

    /**
     * One bean is reused for every login, so each callback overwrites the previous user's values.
     */
    private ThirdPartyLoginPostBean thirdPartyLoginPostBean = new ThirdPartyLoginPostBean();

    private Handler handler;

    private ThirdPartyLogin() {
        // getInstance creates the instance, so the handler is bound to the looper of the first
        // thread that calls it.
        handler = new Handler(this);
    }

    public static ThirdPartyLogin getInstance() {
        if (login == null) {
            login = new ThirdPartyLogin();
        }
        return login;
    }

    /**
     * 微信登录
     *
     * @param onLoginListener
     */
    public static void loginWeChat(BaseActivity activity, OnThirdPartyLoginListener onLoginListener) {
        Platform weChat = new Wechat(activity);
        getInstance().authorize(activity, weChat, onLoginListener);
    }

    /**
     * 新浪微博登录
     *
     * @param onLoginListener
     */
    public static void loginSinaWeibo(BaseActivity activity, OnThirdPartyLoginListener onLoginListener) {
        Platform sinaWeibo = new SinaWeibo(activity);
        getInstance().authorize(activity, sinaWeibo, onLoginListener);
    }

    private void authorize(BaseActivity activity, Platform plat,
                           OnThirdPartyLoginListener onLoginListener) {
        // Only the latest listener is kept; if a second login starts before the first finishes,
        // both results go to the second listener.
        this.onLoginListener = onLoginListener;
        // Drops any authorisation saved for this platform before asking again.
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);

        // Requests the current user's own profile, which ends in onComplete, onError or onCancel
        // through the listener set above.
        plat.showUser(null);

    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (platform.isValid()) {
            //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
            thirdPartyLoginPostBean.setOpenId(platform.getDb().getUserId());
            thirdPartyLoginPostBean.setThirdAvatarPath(platform.getDb().getUserIcon());
            thirdPartyLoginPostBean.setThirdNickName(platform.getDb().getUserName());
            if (Wechat.NAME.equals(platform.getName())) {
                thirdPartyLoginPostBean.setType("1");
            }
            // Without an open id, the listener is not called and the platform account is removed
            // again, so the caller gets no result.
            if (!TextUtils.isEmpty(thirdPartyLoginPostBean.getOpenId())) {
                Message message = handler.obtainMessage();
                message.sendToTarget();
                Log.e(TAG, "onComplete: " + platform.getName());
            } else {
                platform.removeAccount(true);
            }
        }


    }


    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e(TAG, "onError " + action);
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.e(TAG, "onError " + action);
    }

    @Override
    public boolean handleMessage(Message message) {
        onLoginListener.onThirdPartyLogin(thirdPartyLoginPostBean);
        return false;
    }
}
