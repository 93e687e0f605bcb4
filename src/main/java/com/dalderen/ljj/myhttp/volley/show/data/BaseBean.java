/*
 * Plain holder for one server reply: a message, a numeric status and a data object, all stored
 * exactly as set with no parsing or checks here.
 */
package com.dalderen.ljj.myhttp.volley.show.data;

/**
 * 服务器返回的统一格式：{msg, status, data}
 */
public class BaseBean {
    public static final String TAG = "--" + BaseBean.class.getSimpleName();

    //提示信息
    private String msg;
    //状态，对应Status的下标
    private int status;
    //数据，已转换为请求指定的类型或其List
    private Object data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
