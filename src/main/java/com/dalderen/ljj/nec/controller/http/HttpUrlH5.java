/*
 * Builds the addresses of the web pages used for sharing, customer service and about-us on top of
 * HttpUrl.SERVER_ADDRESS. They follow the same nec.server property, and the first read of any of
 * them initializes HttpUrl first.
 */
package com.dalderen.ljj.nec.controller.http;

/**
 * The four share constants and CASE_DETAILS end in ?id= and need the item id appended. For
 * example, SHARE_DISPLAY_DETAILS + "11" gives .../NEC-APP/monitor/index?id=11. Nothing here
 * encodes the id. The remaining constants are complete page addresses that take no parameter.
 */
public class HttpUrlH5 {
    /**
     * Evaluates to "--HttpUrlH5".
     */
    public static final String TAG = "--" + HttpUrlH5.class.getSimpleName();

    /**
     * 分享图标的地址
     */
    public static final String SHARE_IMAGE = HttpUrl.SERVER_ADDRESS + "img/necshare.png";
    /**
     * 分享数字电影详细信息
     id=11
     */
    public static final String SHARE_DIGITAL_FILM_DETAILS = HttpUrl.SERVER_ADDRESS + "digitalcinema/index?id=";
    /**
     * 分享显示器详细信息
     id=11
     */
    public static final String SHARE_DISPLAY_DETAILS = HttpUrl.SERVER_ADDRESS + "monitor/index?id=";
    /**
     * 分享网络产品详细信息
     id=2e12982a344740ffaafcec007c1904a7
     */
    public static final String SHARE_NETRIX_DETAILS = HttpUrl.SERVER_ADDRESS + "netrix/index?id=";
    /**
     * 分享投影机详细信息
     id=bf9c97134de54888b9904e0d530e5e55
     */
    public static final String SHARE_PROJECTOR_DETAILS = HttpUrl.SERVER_ADDRESS + "projector/index?id=";
    /**
     * 分享案例详细信息
     id=7
     */
    public static final String CASE_DETAILS = HttpUrl.SERVER_ADDRESS + "caseImg/index?id=";
    /**
     * 客服投影机
     */
    public static final String CUSTOMER_SERVICE_PROJECTOR = HttpUrl.SERVER_ADDRESS + "projectorservice/index";
    /**
     * 客服显示器
     */
    public static final String CUSTOMER_SERVICE_MONITOR = HttpUrl.SERVER_ADDRESS + "monitorservice/index";
    /**
     * 客服数字电影
     */
    public static final String CUSTOMER_SERVICE_DIGITAL_PROJECTOR = HttpUrl.SERVER_ADDRESS + "digitalcinemaservice/index";
    /**
     * 客服网络产品
     */
    public static final String CUSTOMER_SERVICE_NETRIX = HttpUrl.SERVER_ADDRESS + "netrixservice/index";
    /**
     * 关于我们投影机案例详细信息
     */
    public static final String ABOUT_US_PROJECTOR_CASE_DETAILS = HttpUrl.SERVER_ADDRESS + "aboutus/projector";
    /**
     * 关于我们数字电影案例详细信息
     */
    public static final String ABOUT_US_DIGITAL_PROJECTOR_CASE_DETAILS = HttpUrl.SERVER_ADDRESS + "aboutus/digitalcinema";
    /**
     * 关于我们显示器案例详细信息
     */
    public static final String ABOUT_US_DISPLAY_CASE_DETAILS = HttpUrl.SERVER_ADDRESS + "aboutus/monitor";
    /**
     * 关于我们Netrix案例详细信息
     */
    public static final String ABOUT_US_NETRIX_CASE_DETAILS = HttpUrl.SERVER_ADDRESS + "aboutus/netrix";
}
