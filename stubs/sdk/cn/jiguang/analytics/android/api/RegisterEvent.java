// Stand-in for the JiGuang analytics SDK (JAnalytics for Android): cn.jiguang.analytics.android.api.RegisterEvent.
package cn.jiguang.analytics.android.api;

/**
 * 注册事件：注册方式和是否成功
 */
public class RegisterEvent extends Event {
    public static final String TAG = "--" + RegisterEvent.class.getSimpleName();

    private String registerMethod;
    private boolean registerSuccess;

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        this.registerMethod = registerMethod;
        this.registerSuccess = registerSuccess;
    }

    @Override
    public String getType() {
        return "register";
    }

    @Override
    protected String fields() {
        return "method=" + registerMethod + ", success=" + registerSuccess;
    }
}
