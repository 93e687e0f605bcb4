/*
 * Turns a request status number into a user-facing message from the app's string resources.
 */
package com.dalderen.ljj.myhttp.volley;

import com.dalderen.ljj.myhttp.R;

public class HttpError {

    public final static String TAG = "--dev-- HttpError";

    /**
     * 获取处理请求错误
     *
     * @param status 状态
     * @return 提示
     */
    public static String getError(int status) {
        String result;
        // Reads strings through HttpConnect.context, which must be set before this is called.
        // 1000, 404, 500 and 0 each have their own message, and any other number gets the unknown
        // one.
        switch (status) {
            case 1000:
                result = HttpConnect.context.getString(R.string.network_base_error);
                break;
            case 404:
                result = HttpConnect.context.getString(R.string.network_address_error);
                break;
            case 500:
                result = HttpConnect.context.getString(R.string.server_error);
                break;
            case 0:
                result = HttpConnect.context.getString(R.string.network_error);
                break;
            default:
                result = HttpConnect.context.getString(R.string.network_unknown);
                break;
        }
        return result;
    }

}
