/*
 * Shares a web page to Sina Weibo, WeChat or WeChat Moments through ShareSDK and reports the
 * outcome as a toast. init must be called once with a Context before any share method, because it
 * initialises ShareSDK and creates the single Share that the static methods attach to each
 * platform as its listener. onComplete and onError post a string resource id to the handler, and
 * handleMessage then shows it on the thread that ran init.
 */
package com.dalderen.ljj.nec.utile;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.nec.R;

import java.util.HashMap;

/**
 * Desc:      分享类
 */
public class Share implements PlatformActionListener, Handler.Callback {

    public final static String TAG = "--Share";


    /**
     * Set only by init; later init calls keep the first instance and its Context.
     */
    private static Share share;
    private Context context;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that called
     * init.
     */
    private Handler handler;

    private Share(Context context) {
        this.context = context;
        ShareSDK.initSDK(context);
        handler = new Handler(this);
    }

    public static void init(Context context) {
        if (share == null) {
            share = new Share(context);
        }
    }

    public static Share getInstance() {
        return share;
    }


    /**
     * 新浪微博分享
     *
     * @param title    标题
     * @param text
     * @param url
     * @param imageUrl
     */
    public static void sinaWeibo(String title, String text,
                                 String url, String imageUrl) {
        SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText("\u5982\u9700\u4e86\u89e3\u66f4\u591a\uff0c\u8bf7\u81f3\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u201cNEC\u663e\u793a\u4ea7\u54c1\u201d");


        // getInstance is null until init has run, and in that case no Share is registered to
        // report the result.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(getInstance());
        sina.share(shareParams);
    }

    /**
     * 微信单页面分享
     *
     * @param title    标题
     * @param text
     * @param url
     * @param imageUrl
     */
    public static void weChat(String title,
                              String text, String url, String imageUrl) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText("\u5982\u9700\u4e86\u89e3\u66f4\u591a\uff0c\u8bf7\u81f3\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u201cNEC\u663e\u793a\u4ea7\u54c1\u201d");

        // The image and the link come straight from the arguments, with no checks.
        shareParams.setImageUrl(imageUrl);
        shareParams.setUrl(url);


        Platform weChat = ShareSDK.getPlatform( Wechat.NAME);
        weChat.setPlatformActionListener(getInstance());
        weChat.share(shareParams);
    }

    /**
     * 微信朋友圈分享
     *
     * @param title
     * @param text
     * @param url
     * @param imageUrl
     */
    public static void weChatMoments(String title,
                                     String text, String url, String imageUrl) {
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText("\u5982\u9700\u4e86\u89e3\u66f4\u591a\uff0c\u8bf7\u81f3\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u201cNEC\u663e\u793a\u4ea7\u54c1\u201d");

        shareParams.setImageUrl(imageUrl);
        shareParams.setUrl(url);

        Platform weChatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatMoment.setPlatformActionListener(getInstance());
        weChatMoment.share(shareParams);
    }


    /**
     * 分享成功
     *
     * @param platform
     * @param action
     * @param res
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Reuses a pooled Message; obj carries the boxed resource id that handleMessage casts back
        // to int.
        Message message = handler.obtainMessage();
        message.obj = R.string.share_success;
        message.sendToTarget();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Failure is reported the same way with a different resource id; the throwable itself is
        // neither logged nor shown.
        Message message = handler.obtainMessage();
        message.obj = R.string.share_failure;
        message.sendToTarget();
    }

    /**
     * 取消分享
     *
     * @param platform
     * @param action
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public boolean handleMessage(Message message) {
        // The cast unboxes the Integer set in onComplete or onError, so any message sent to this
        // handler must carry an Integer obj. Returning false lets Handler fall through to its own
        // handleMessage, which does nothing for a plain Handler.
        Tool.makeText(context, (int) message.obj);
        return false;
    }
}
