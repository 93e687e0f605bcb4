// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.framework.Platform, the base of every platform.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * A share/sign-in platform. Results go to the listener on the main looper, after the call has returned.
 * <p>
 * There is no platform client here: a share completes as soon as it is posted, and showUser signs in
 * with the account that the system properties {@code sharesdk.<name>.userId}, {@code .userName} and
 * {@code .userIcon} give ({@code <name>} is getName() in lower case, e.g. {@code sharesdk.wechat.userId});
 * without a userId it fails as a phone without the client would.
 */
public abstract class Platform {
    public static final String TAG = "--" + Platform.class.getSimpleName();

    /** 分享网页 */
    public static final int SHARE_WEBPAGE = 4;

    /** 获取用户资料 */
    public static final int ACTION_USER_INFOR = 8;
    /** 分享 */
    public static final int ACTION_SHARE = 9;

    protected final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Whether an account is stored (showUser succeeded and removeAccount has not run since).
     */
    public boolean isValid() {
        return db.isValid();
    }

    /**
     * Drops the stored account, so the next showUser signs in again.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Whether to sign in through the platform's client (SSO); there is no client here, so showUser
     * behaves the same either way.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * 分享, reported as complete with ACTION_SHARE.
     */
    public void share(final ShareParams params) {
        Log.i(TAG, getName() + " share: " + params.getTitle() + " " + params.getUrl());
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * 获取用户资料 (the sign-in): stores the configured account in getDb() and reports it with
     * ACTION_USER_INFOR, or reports onError when no account is configured.
     */
    public void showUser(String account) {
        String key = "sharesdk." + getName().toLowerCase(Locale.ROOT) + ".";
        final String userId = System.getProperty(key + "userId");
        final String userName = System.getProperty(key + "userName");
        final String userIcon = System.getProperty(key + "userIcon");
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId)) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR,
                                new Throwable(getName() + " client is not available"));
                    }
                    return;
                }
                db.putAccount(userId, userName, userIcon);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("userId", userId);
                res.put("userName", userName);
                res.put("userIcon", userIcon);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 分享参数
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
