// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.wechat.friends.Wechat, the 微信好友 platform.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * 微信好友
 */
public class Wechat extends Platform {
    public static final String TAG = "--" + Wechat.class.getSimpleName();

    public static final String NAME = Wechat.class.getSimpleName();

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 微信好友分享参数
     */
    public static class ShareParams extends Platform.ShareParams {
    }
}
