/*
 * Holds the charset name FastRequest uses for request bodies.
 */
package com.dalderen.ljj.myhttp.volley;

public class ParamsEncoding {
    public final static String TAG = "--ParamsEncoding";

    public final static String UTF_8 = "UTF-8";
}
