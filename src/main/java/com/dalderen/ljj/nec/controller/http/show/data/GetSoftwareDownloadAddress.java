/*
 * Server answer carrying the software download URL as a plain string, stored as received.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 软件下载地址
 */
public class GetSoftwareDownloadAddress {
    public static final String TAG = "--" + GetSoftwareDownloadAddress.class.getSimpleName();

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
