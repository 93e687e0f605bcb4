/*
 * Adds a success callback that receives the response data.
 */
package com.dalderen.ljj.myhttp.volley.interfaces;

public interface OnShowDataListener<Data> extends OnBaseShowDataListener<Data> {
    void onShowData(Data responseData);
}
