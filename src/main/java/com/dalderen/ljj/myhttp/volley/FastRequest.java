/*
 * Volley request that sends the parameters held by a Holder and hands the parsed reply to the
 * Holder's listener, with errors going to an OnErrorListener built from the same Holder. The
 * constructor shows the Holder's dialog and fixes a single-attempt retry policy. Volley then calls
 * getHeaders, getBodyContentType and getBody to build the call, parseNetworkResponse to turn the
 * reply into a beanClass instance or a BaseBean wrapper, and deliverResponse to close the dialog
 * and call the listener. The body is JSON or form-encoded depending on Holder.isJson. HttpFiles
 * and FileAsyncHttpResponseHandler reuse the same parsing and delivery for uploads.
 */
package com.dalderen.ljj.myhttp.volley;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalderen.ljj.manymobilog.MLog;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnShowDataListener;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myhttp.volley.linstener.OnErrorListener;
import com.dalderen.ljj.myhttp.volley.show.data.BaseBean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FastRequest extends Request<Object> {

    public final static String TAG = "--FastRequest";
    private Holder holder;
    /**
     * Target type for the reply: the whole body, or each object in the data field, is parsed with
     * fastjson into this class.
     */
    private Class beanClass;

    public FastRequest(Holder holder, Class beanClass) {
        super(holder.getMethod(), holder.getUrl(), new OnErrorListener(holder));
        // The URL doubles as the request tag, so requests can be cancelled by URL through Volley's
        // tag-based cancel.
        setTag(holder.getUrl());
        this.holder = holder;
        this.beanClass = beanClass;
        // 10,000 ms timeout, zero retries and a backoff multiplier of 1.0, so each request is
        // tried once.
        this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        if (holder.getDialog() != null) {
            // The dialog is shown as soon as the request object is built, before it is queued.
            // deliverResponse dismisses it.
            holder.getDialog().show();
        }

    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (holder.getRequestData() == null) {
            // No data gives an empty body rather than null.
            return new byte[0];
        }
        if (holder.isJson()) {
            MLog.i(TAG, "网络请求：URL：" + holder.getUrl() + " 请求参数：" + JSON.toJSONString(holder.getRequestData()));
            // JSON mode serializes the whole request object, map or bean, with fastjson.
            return JSON.toJSONBytes(holder.getRequestData());
        }
        StringBuilder sb = new StringBuilder();
        // Map entries become key=value pairs joined by &, with the trailing & removed. For example
        // {a=1, b=2} gives a=1&b=2, in the map's iteration order. Keys are appended as they are and
        // values URL-encoded, so "a&b" goes out as "a%26b".
        if (holder.getRequestData() instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) holder.getRequestData();
            Set<Map.Entry<String, String>> sets = map.entrySet();
            for (Map.Entry<String, String> set : sets) {
                sb.append(set.getKey()).append("=").append(Uri.encode(set.getValue())).append("&");
            }
            int last = sb.length();
            if (last > 0) {
                sb.delete(last - 1, last);
            }
        } else if (holder.getRequestData() != null) {
            // For a bean, each getter's result is cast to String and URL-encoded. Null or empty
            // values are left out.
            List<ClassTool.ClassAttribute> list = ClassTool.getClassAttribute(holder.getRequestData().getClass(),ClassTool.MethodType.GET);
            // Properties come from ClassTool's GET list, so a bean with the getter getUserName is
            // sent as userName=...
            if (list.size() != 0) {
                for (ClassTool.ClassAttribute classAttribute : list) {
                    try {
                        String message = (String) classAttribute.method.invoke(holder.getRequestData());
                        if (message == null || "".equals(message)) {
                            continue;
                        }
                        sb.append(classAttribute.name).append("=").append(Uri.encode(message)).append("&");
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            int last = sb.length();
            if (last > 0) {
                sb.delete(last - 1, last);
            }
        }
        MLog.i(TAG, "网络请求：URL：" + holder.getUrl() + " 请求参数：" + sb.toString());
        // The second log line shows the same parameters as a query string appended to the URL.
        MLog.i(TAG, "网络请求：URL：" + holder.getUrl() + "?" + sb.toString());
        try {
            // Encoded with getParamsEncoding, which is UTF-8. The platform default charset is used
            // only if that name is rejected.
            return sb.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return sb.toString().getBytes();
        }
    }

    public Object getRequestData() {
        return holder.getRequestData();
    }

    public Holder getHolder() {
        return holder;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString;
            try {
                // The charset comes from the response headers through HttpHeaderParser. The
                // platform default is used if that name is unsupported.
                jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonString = new String(response.data);
            }
            MLog.i(TAG, "网络请求：URL：" + holder.getUrl() + " 返回数据：" + jsonString);
            Object result;
            // For the special-purpose listener the reply must be a JSON object with status, msg
            // and data. Every other listener gets the whole body parsed into beanClass.
            if (holder.getOnShowDataListener() instanceof OnSpecialPurposeShowDataListener) {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                BaseBean baseBean = new BaseBean();
                baseBean.setMsg(jsonObject.getString("msg"));
                baseBean.setStatus(jsonObject.getInteger("status"));
                // A status that names no Status is a parse error, as a missing one is.
                if (baseBean.getStatus() < 0 || baseBean.getStatus() >= Status.values().length) {
                    return Response.error(new ParseError(new IllegalArgumentException("status " + baseBean.getStatus())));
                }
                // data is converted by its shape. An object becomes one beanClass instance, and an
                // array becomes a List of them with non-object elements dropped. Anything else,
                // including null or a plain value, is passed on unchanged. Example: [{...}, 3]
                // gives a one-element list.
                Object data = jsonObject.get("data");
                if (data instanceof JSONObject) {
                    JSONObject object = (JSONObject) data;
                    if (object != null) {
                        data = JSON.parseObject(object.toString(), beanClass);
                    }
                } else if (data instanceof JSONArray) {
                    JSONArray datas = (JSONArray) data;
                    List<Object> objects = new ArrayList<>();
                    for (Object o : datas) {
                        if (o instanceof JSONObject) {
                            objects.add(JSON.parseObject(o.toString(), beanClass));
                        }
                    }
                    data = objects;
                }
                baseBean.setData(data);
                result = baseBean;

            } else {
                result = JSON.parseObject(jsonString, beanClass);
            }
            // Cache headers from the reply go into the Volley cache entry.
            return Response.success(result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a bean that doesn't match, becomes a
            // ParseError and reaches the error listener instead of deliverResponse.
            MLog.e(TAG, "数据解析错误，你的Bean中有问题");
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        // The dialog is closed first, and only if it is still showing.
        if (holder.getDialog() != null && holder.getDialog().isShowing()) {
            holder.getDialog().dismiss();
        }
        // With a null listener the reply is parsed and then dropped. A listener of any other type
        // is passed over as well.
        if (holder.getOnShowDataListener() != null) {
            if (holder.getOnShowDataListener() instanceof OnShowDataListener) {
                ((OnShowDataListener) holder.getOnShowDataListener()).onShowData(response);
            } else if (holder.getOnShowDataListener() instanceof OnSpecialPurposeShowDataListener) {
                // The server's status number is used as an index into Status.values(). Parsing has
                // already turned any other number into an error.
                if (response instanceof BaseBean) {
                    ((OnSpecialPurposeShowDataListener) holder.getOnShowDataListener()).onShowData(Status.values()[((BaseBean) response).getStatus()], ((BaseBean) response).getMsg(), ((BaseBean) response).getData());
                }
            }

        }
    }

    @Override
    public String getBodyContentType() {
        // JSON mode declares application/json with the params charset. Form mode keeps Volley's
        // form-urlencoded type, which also takes its charset from getParamsEncoding.
        if (holder.isJson()) {
            return "application/json; charset=" + getParamsEncoding();
        }
        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() {
        // The Holder's map itself is returned, not a copy, so later changes to it reach the
        // request.
        if (holder.getHeaders() != null) {
            return holder.getHeaders();
        } else {
            return new HashMap<>();
        }
    }

    @Override
    protected String getParamsEncoding() {
        // Fixed UTF-8, used for both the body bytes and the declared content type.
        return ParamsEncoding.UTF_8;
    }
}
