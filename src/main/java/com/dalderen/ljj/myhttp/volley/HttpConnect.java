/*
 * Holds one Volley request queue for the whole app plus the application Context. init must run
 * first, since getInstance returns the static field as-is and it is null until then. add only
 * forwards a request to that queue.
 */
package com.dalderen.ljj.myhttp.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求的入口：持有唯一的Volley请求队列，使用前需在Application中调用init
 */
public class HttpConnect {

    public static final String TAG = "--" + HttpConnect.class.getSimpleName();

    /**
     * 应用的Context，HttpError用它读取提示文字
     */
    public static Context context;

    private static HttpConnect httpConnect;

    //Volley的请求队列
    private RequestQueue requestQueue;

    private HttpConnect(Context context) {
        // Volley.newRequestQueue creates and starts the queue, so requests added later are
        // processed at once.
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 初始化，保存应用的Context并创建请求队列
     */
    public static void init(Context context) {
        // Storing the application context keeps a static field from holding an activity when one
        // is passed in.
        HttpConnect.context = context.getApplicationContext();
        // A second init (a new Application) replaces the queue, so the old one is stopped first.
        if (httpConnect != null) {
            httpConnect.requestQueue.stop();
        }
        httpConnect = new HttpConnect(HttpConnect.context);
    }

    /**
     * 获取实例，init之前为null
     */
    public static HttpConnect getInstance() {
        return httpConnect;
    }

    /**
     * 把请求加入队列
     */
    public void add(FastRequest fastRequest) {
        // Volley's add returns the request, but that value is dropped here; nothing comes back to
        // the caller.
        requestQueue.add(fastRequest);
    }
}
