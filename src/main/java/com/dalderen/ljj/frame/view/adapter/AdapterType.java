/*
 * Tags an adapter as page content, title bar or navigation bar; each adapter returns one value
 * from getAdapterType.
 */
package com.dalderen.ljj.frame.view.adapter;

/**
 * 适配器的类型：内容、标题栏、导航栏
 */
public enum AdapterType {
    ACTIVITY,
    TITLE,
    NAVIGATION
}
