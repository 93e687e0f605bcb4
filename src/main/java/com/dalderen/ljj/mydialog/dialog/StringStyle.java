/*
 * Describes how one dialog button looks: its text, plus an optional text color, background color
 * and background resource. display always applies the text and applies each other value only when
 * it is nonzero, so 0 means unset. The setters return this so calls can be chained.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.widget.Button;

/**
 * 按钮颜色有关设置
 */
public class StringStyle {
    public static final String TAG = "--" + StringStyle.class.getSimpleName();
    //按钮的内容
    private String text;
    //按钮的背景色
    private int backgroundColor;
    //按钮的背景图片资源
    private int backgroundResource;
    //按钮的文字颜色
    private int textColor;

    public StringStyle() {
    }

    /**
     * 设置按钮文字
     *
     * @param text 按钮的文字
     */
    public StringStyle(String text) {
        this.text = text;
    }

    /**
     * 显示button的各个内容
     */
    public void display(Button button) {
        //设置button的文字
        button.setText(text);
        //设置button的文字颜色
        if (textColor != 0) {
            // This is a color value, not a resource id, since it goes to setTextColor(int).
            button.setTextColor(textColor);
        }

        //设置button的背景
        if (backgroundColor != 0) {
            button.setBackgroundColor(backgroundColor);
        }

        //设置button的背景资源图片
        if (backgroundResource != 0) {
            // Applied after the background color, so when both are set the resource is what shows.
            button.setBackgroundResource(backgroundResource);
        }
    }

    /**
     * 设置按钮的背景色
     */
    public StringStyle setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * 设置按钮背景资源图片
     */
    public StringStyle setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    /**
     * 设置按钮的内容
     */
    public StringStyle setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 设置按钮的文字颜色
     */
    public StringStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
