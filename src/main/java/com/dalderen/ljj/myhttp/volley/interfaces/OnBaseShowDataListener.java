/*
 * Base failure callback shared by the show-data listener interfaces.
 */
package com.dalderen.ljj.myhttp.volley.interfaces;

public interface OnBaseShowDataListener<Data> {
    /**
     * Return true when the failure was handled; returning false makes OnErrorListener show its own
     * error toast.
     */
    boolean onFailure(int netErrorCode);
}
