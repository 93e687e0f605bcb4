/*
 * Collects everything one request needs: URL, HTTP method, parameters, headers, encoding mode,
 * progress dialog and result listener. FastRequest reads it in its constructor and callbacks, so
 * the Holder must be fully set before the request is built. Setters return this for chaining. The
 * parameters are either a bean or a map built up by putParam, never both.
 */
package com.dalderen.ljj.myhttp.volley;

import android.app.Activity;

import com.android.volley.Request.Method;
import com.dalderen.ljj.mydialog.dialog.ProgressDialog;
import com.dalderen.ljj.myhttp.volley.interfaces.OnBaseShowDataListener;
import com.dalderen.ljj.myhttp.volley.interfaces.OnShowDataListener;

import java.util.HashMap;
import java.util.Map;

public class Holder<Bean> {
    public final static String TAG = "--Holder";
    private ProgressDialog dialog;
    private Activity activity;
    /**
     * POST unless changed. Values come from Volley's Request.Method.
     */
    private int method = Method.POST;
    private String url;
    /**
     * Either a Map of string pairs or a bean read through its getters. FastRequest encodes the two
     * differently.
     */
    private Object requestData;
    private OnBaseShowDataListener<Bean> onShowDataListener;
    private Map<String, String> headers;
    private boolean shouldCache;
    private int cacheTime;
    /**
     * false means a form-encoded body and true a JSON body.
     */
    private boolean json = false;

    public Holder<Bean> setActivity(Activity activity, boolean isDialog) {
        this.activity = activity;
        // The dialog is created here but shown only when FastRequest is constructed.
        this.dialog = new ProgressDialog(activity, isDialog);
        return this;
    }

    public Holder<Bean> setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
        // Shows the dialog at once, so it must not be null. FastRequest shows it again when it is
        // constructed.
        this.dialog.show();
        return this;
    }

    public ProgressDialog getDialog() {
        return dialog;
    }

    public int getMethod() {
        return method;
    }

    public Holder<Bean> setMethod(int method) {
        this.method = method;
        return this;
    }

    /**
     * Writes the same field as setOnShowDataListener, only narrowed to the plain listener type.
     */
    public Holder<Bean> setShowDataListener(OnShowDataListener<Bean> onShowDataListener) {
        this.onShowDataListener = onShowDataListener;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public Holder<Bean> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public boolean isJson() {
        return json;
    }

    public Holder<Bean> setJson(boolean json) {
        this.json = json;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Holder<Bean> setUrl(String url) {
        this.url = url;
        return this;
    }

    public Object getRequestData() {
        return requestData;
    }

    public Holder<Bean> setRequestData(Object requestData) {
        this.requestData = requestData;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Holder<Bean> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public Holder<Bean> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public Holder<Bean> setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OnBaseShowDataListener<Bean> getOnShowDataListener() {
        return onShowDataListener;
    }

    public Holder<Bean> setOnShowDataListener(OnBaseShowDataListener<Bean> onShowDataListener) {
        this.onShowDataListener = onShowDataListener;
        return this;
    }

    public Holder<Bean> putParam(String name, String param) {
        // A bean set earlier is discarded: setRequestData(bean) followed by putParam("a", "1")
        // leaves only {a=1}. Later calls add to the same map, and a repeated name overwrites its
        // value.
        if (!(requestData instanceof Map)) {
            requestData = null;
        }
        if (requestData == null) {
            requestData = new HashMap<String, String>();
        }
        ((HashMap) requestData).put(name, param);
        return this;
    }
}
