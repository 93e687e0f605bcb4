// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.framework.PlatformDb, a platform's stored account.
package cn.sharesdk.framework;

import android.text.TextUtils;

/**
 * The account a platform signed in with; empty until showUser succeeds, cleared by removeAccount.
 */
public class PlatformDb {
    public static final String TAG = "--" + PlatformDb.class.getSimpleName();

    private String userId;
    private String userName;
    private String userIcon;

    void putAccount(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void removeAccount() {
        putAccount(null, null, null);
    }

    boolean isValid() {
        return !TextUtils.isEmpty(userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
