/*
 * Sets up shared libraries once when the process starts, and keeps one keyboard listener plus the
 * last known keyboard visibility and height for every screen to share. onCreate runs in this
 * order: preferences, the subclass's cache restore, the HTTP queue, the image loader (the
 * subclass's image server address with fixed loading and failure drawables), then logging.
 * Subclasses supply the cache type T and the three abstract hooks. The keyboard fields are only
 * stored here; whoever holds the application reads and writes them.
 */
package com.dalderen.ljj.frame;

import android.app.Application;

import com.dalderen.ljj.frame.utile.Shared;
import com.dalderen.ljj.frame.view.listener.OnKeyboardListener;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.manymobilog.DaldeRen;
import com.dalderen.ljj.myhttp.volley.HttpConnect;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderOptionsBuilder;

/**
 * 应用基类：初始化各个库，保存全局的键盘状态
 *
 * @param <T> 缓存数据的类型
 */
public abstract class BaseApplication<T> extends Application {
    public static final String TAG = "--" + BaseApplication.class.getSimpleName();

    //键盘是否弹出
    private boolean keyboardABoolean = false;
    //键盘的高度
    private int keyboardHeight = 0;
    //全局唯一的键盘监听，每个Activity在onResume时重新挂上
    private final OnKeyboardListener onKeyboardListener = new OnKeyboardListener();

    @Override
    public void onCreate() {
        super.onCreate();
        // Shared must be ready before recoveryCache, which reads the stored cache from it.
        Shared.init(this);
        // recoveryCache runs inside onCreate, so a subclass may read Shared here but cannot use
        // HttpConnect.getInstance, which stays null until the next line runs.
        recoveryCache();
        HttpConnect.init(this);
        // getImageServerAddress is called from inside super.onCreate, so it cannot depend on
        // anything the subclass sets after its own call to super.onCreate.
        ImageLoader.init(new ImageLoaderOptionsBuilder(this)
                .setImageServerAddress(getImageServerAddress())
                .setImageResOnLoading(R.drawable.image_loader_loading_rotate)
                .setImageResForEmptyUri(R.drawable.image_loader_on_fail)
                .setImageResOnFail(R.drawable.image_loader_on_fail)
                .build());
        DaldeRen.init(this);
    }

    /**
     * 获取缓存数据
     */
    public abstract T getCacheData();

    /**
     * 恢复缓存数据，在onCreate中调用
     */
    public abstract void recoveryCache();

    /**
     * 图片服务器的地址
     */
    public abstract String getImageServerAddress();

    /**
     * 是否开启右滑关闭，读取应用类上的@RightSlideFinish，没有注解时默认开启
     */
    public boolean isRightSlideFinishBoolean() {
        // getClass() is the concrete application subclass, so the annotation is looked up there; a
        // present annotation returns its own rightSlideFinish value.
        RightSlideFinish rightSlideFinish = getClass().getAnnotation(RightSlideFinish.class);
        return rightSlideFinish == null || rightSlideFinish.rightSlideFinish();
    }

    public OnKeyboardListener getOnKeyboardListener() {
        return onKeyboardListener;
    }

    public boolean getKeyboardABoolean() {
        return keyboardABoolean;
    }

    public void setKeyboardABoolean(boolean keyboardABoolean) {
        this.keyboardABoolean = keyboardABoolean;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
