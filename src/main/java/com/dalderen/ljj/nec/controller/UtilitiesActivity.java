/*
 * Shows a software download address fetched from the server and held as a plain string. onRefresh
 * first shows the string already held, which is empty on first open, while the request runs. A
 * successful response replaces that string with the returned URL. Any other status shows the
 * server message and keeps the old value.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.activity.Cache;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.GetSoftwareDownloadAddress;
import com.dalderen.ljj.nec.view.adapter.activity.UtilitiesAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, title = R.string.utilities)
@Adapter(adapter = UtilitiesAdapter.class)
@Cache(cache = String.class)
public class UtilitiesActivity extends BaseActivity<String> implements OnSpecialPurposeShowDataListener<GetSoftwareDownloadAddress> {
    public static final String TAG = "--" + UtilitiesActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, UtilitiesActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        String data = getData();

        // With no held value an empty string is set, so the screen can draw before the address
        // arrives.
        if (data == null) {
            data = "";
        }
        setData(data);

        Http.getSoftwareDownloadAddress(this, this);

        notifyDataChanged();
    }

    @Override
    public void onShowData(Status status, String msg, GetSoftwareDownloadAddress address) {
        if (status == Status.SUCCESS_MSG) {

            setData(address.getUrl());

            notifyDataChanged();
        }else {
            Tool.makeText(this,msg);
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        return false;
    }
}
