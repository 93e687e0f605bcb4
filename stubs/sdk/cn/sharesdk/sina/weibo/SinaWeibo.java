// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.sina.weibo.SinaWeibo, the 新浪微博 platform.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * 新浪微博
 */
public class SinaWeibo extends Platform {
    public static final String TAG = "--" + SinaWeibo.class.getSimpleName();

    public static final String NAME = SinaWeibo.class.getSimpleName();

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 新浪微博分享参数
     */
    public static class ShareParams extends Platform.ShareParams {
    }
}
