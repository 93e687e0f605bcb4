// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.wechat.moments.WechatMoments, the 微信朋友圈 platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * 微信朋友圈
 */
public class WechatMoments extends Platform {
    public static final String TAG = "--" + WechatMoments.class.getSimpleName();

    public static final String NAME = WechatMoments.class.getSimpleName();

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 微信朋友圈分享参数
     */
    public static class ShareParams extends Platform.ShareParams {
    }
}
