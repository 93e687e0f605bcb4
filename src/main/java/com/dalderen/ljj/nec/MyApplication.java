/*
 * Application entry point that keeps itself in a static field so other classes can reach it,
 * starts the trade SDK asynchronously and sets up sharing. It also gives the base class a cached
 * data object and the image server address. recoveryCache loads the cache from shared storage,
 * keyed by the CacheData class name. Until recoveryCache has run, getCacheData returns null.
 */
package com.dalderen.ljj.nec;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeInitCallback;
import com.dalderen.ljj.frame.BaseApplication;
import com.dalderen.ljj.frame.utile.Shared;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.nec.controller.http.HttpUrl;
import com.dalderen.ljj.nec.model.CacheData;
import com.dalderen.ljj.nec.utile.Share;

@RightSlideFinish(rightSlideFinish = true)
public class MyApplication extends BaseApplication<CacheData> {
    public static final String TAG = "--MyApp";
    public static MyApplication myApplication;
    private CacheData cacheData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Screens such as the splash screen read the cache through this static reference.
        myApplication = this;
        AliTradeSDK.asyncInit(this, "YOUR_ALITRADE_APP_KEY", new AliTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
        Share.init(this);
    }

    @Override
    public CacheData getCacheData() {
        return cacheData;
    }

    @Override
    public void recoveryCache() {
        cacheData = Shared.get(CacheData.class.getName(), CacheData.class);
        // When nothing is stored, a fresh CacheData is used, so getCacheData returns non-null
        // after recovery.
        if (cacheData == null) {
            cacheData = new CacheData();
        }
    }

    @Override
    public String getImageServerAddress() {
        return HttpUrl.IMAGE_SERVER_ADDRESS;
    }
}
