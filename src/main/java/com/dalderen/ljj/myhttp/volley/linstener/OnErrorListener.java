/*
 * Handles Volley request errors for the screen held in a Holder. It logs the error and lets the
 * holder's listener react to the HTTP status code. It shows a toast only if that listener reports
 * the error as unhandled, and then dismisses any visible progress dialog. Nothing beyond logging
 * happens when the holder or its activity is null.
 */
package com.dalderen.ljj.myhttp.volley.linstener;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalderen.ljj.myhttp.volley.Holder;
import com.dalderen.ljj.myhttp.volley.HttpError;

public class OnErrorListener implements Response.ErrorListener {
    /**
     * 包含Activity,ProgressDialog和其他一些所需数据的参数类
     */
    Holder holder;

    public OnErrorListener(Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();

        if (holder != null && holder.getActivity() != null) {

            // Starts as true, so when no listener is registered no toast is shown.
            boolean handled = true;

            // The status code passed on is 0 when Volley received no network response.
            if (null != holder.getOnShowDataListener()) {
                //处理错误后获取返回值
                handled = holder.getOnShowDataListener().onFailure(error.networkResponse == null ? 0 : error.networkResponse.statusCode);
            }

            if (!handled) {
                //弹出错误提示
                Toast.makeText(holder.getActivity(), HttpError.getError(error.networkResponse == null ? 0 : error.networkResponse.statusCode), Toast.LENGTH_SHORT).show();
            }

            // The dialog is closed whether or not the listener handled the error.
            if (holder.getDialog() != null && holder.getDialog().isShowing()) {
                holder.getDialog().dismiss();
            }
        }
    }
}
