// Stand-in for the JiGuang analytics SDK (JAnalytics for Android): cn.jiguang.analytics.android.api.LoginEvent.
package cn.jiguang.analytics.android.api;

/**
 * 登录事件：登录方式和是否成功
 */
public class LoginEvent extends Event {
    public static final String TAG = "--" + LoginEvent.class.getSimpleName();

    private String loginMethod;
    private boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }

    @Override
    public String getType() {
        return "login";
    }

    @Override
    protected String fields() {
        return "method=" + loginMethod + ", success=" + loginSuccess;
    }
}
