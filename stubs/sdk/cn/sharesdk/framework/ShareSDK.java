// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.framework.ShareSDK, the SDK's entry point.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: keeps the Context given to initSDK and one platform instance per name.
 */
public class ShareSDK {
    public static final String TAG = "--" + ShareSDK.class.getSimpleName();

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * 初始化, the Context is handed to the platforms created afterwards.
     */
    public static synchronized void initSDK(Context context) {
        ShareSDK.context = context;
    }

    /**
     * The platform registered under name (Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME), created on
     * first use; null for any other name.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat(context);
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments(context);
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(context);
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
