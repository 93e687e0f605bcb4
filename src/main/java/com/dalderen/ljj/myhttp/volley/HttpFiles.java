/*
 * Uploads a FastRequest's bean through the async-http client instead of Volley, as a multipart
 * POST when the bean has @File fields. add reads the bean's getters through ClassTool, turns @File
 * properties into File objects and the rest into string params, and posts to the request's URL.
 * FileAsyncHttpResponseHandler then feeds the reply back into the same FastRequest for parsing and
 * delivery. One client instance, held by the lazily created singleton, is shared by every upload.
 */
package com.dalderen.ljj.myhttp.volley;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.dalderen.ljj.manymobilog.MLog;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class HttpFiles {

    public final static String TAG = "--http";

    private AsyncHttpClient client;

    private static HttpFiles httpFiles;

    public static HttpFiles getInstance() {
        if (httpFiles == null) {
            httpFiles = new HttpFiles();
        }
        return httpFiles;
    }

    private HttpFiles(){
        client = new AsyncHttpClient();
    }

    /**
     * The request data must be a non-null bean, since its class is read. The Holder's HTTP method
     * is ignored and POST is always used.
     */
    public void add(FastRequest fastRequest) {
        client.setConnectTimeout(5000);
        // Timeouts are reset on the shared client on each call: 5 s to connect and 1,200,000 ms
        // (20 minutes) for the response.
        client.setTimeout(1200000);
        for (String key : fastRequest.getHeaders().keySet()) {
            // Headers go onto the shared client itself rather than onto this call's params.
            client.addHeader(key, fastRequest.getHeaders().get(key));
        }
        List<String> files = new ArrayList<String>();
        // Only fields declared on the bean's own class are checked. They are matched to getters by
        // name, so @File on photo needs a getPhoto getter.
        for (Field field : fastRequest.getRequestData().getClass().getDeclaredFields()) {
            if (field.getAnnotation(File.class) != null) {
                files.add(field.getName());
            }
        }
        RequestParams requestParams = new RequestParams();
        List<ClassTool.ClassAttribute> list = ClassTool.getClassAttribute(fastRequest.getRequestData().getClass(),ClassTool.MethodType.GET);
        for (ClassTool.ClassAttribute attribute : list) {
            try {
                if (files.contains(attribute.name)) {
                    // A getter declared as List, or as a supertype of List, is read as a list of
                    // paths and sent as a file array under one name.
                    if (attribute.type.isAssignableFrom(List.class)) {
                        List<String> data = (List<String>) attribute.method.invoke(fastRequest
                                .getRequestData());
                        java.io.File[] images = new java.io.File[data.size()];
                        for (int i = 0; i < images.length; i++) {
                            images[i] = new java.io.File(data.get(i).replace("file://", ""));
                        }
                        try {
                            requestParams.put(attribute.name, images);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String data = (String) attribute.method.invoke(fastRequest.getRequestData());
                        // A null or empty single path sends nothing for that name.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                requestParams.put(attribute.name, new java.io.File(data.replace("file://", "")));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Non-file properties are sent as strings under their property names.
                    String string = (String) attribute.method.invoke(fastRequest
                            .getRequestData());
                    requestParams.put(attribute.name, string);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        MLog.i(TAG, "网络请求：URL：" + fastRequest.getUrl() + " 请求参数：" + requestParams.toString());
        if (files.size() > 0) {
            // Multipart is forced whenever the bean declares any @File field, even if every path
            // was empty.
            requestParams.setForceMultipartEntityContentType(true);
        }
        client.post(fastRequest.getUrl(), requestParams, new FileAsyncHttpResponseHandler(fastRequest));
    }

}
