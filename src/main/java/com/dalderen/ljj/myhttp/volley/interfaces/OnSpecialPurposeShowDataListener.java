/*
 * Adds a success callback that receives the response data along with a Status and message text.
 */
package com.dalderen.ljj.myhttp.volley.interfaces;

import com.dalderen.ljj.myhttp.volley.enums.Status;

public interface OnSpecialPurposeShowDataListener<Data> extends OnBaseShowDataListener<Data> {
    void onShowData(Status status, String msg, Data data);
}
