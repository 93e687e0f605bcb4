/*
 * Builds a title bar's text and colours from the @Title annotation on the given activity's class,
 * falling back to an empty title, white text and a blue background. All values are resolved once
 * in the constructor; only the title can be changed afterwards.
 */
package com.dalderen.ljj.frame.model.view.bean;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.title.Title;

/**
 * 标题栏数据，从Activity的@Title注解中读取
 */
public class BaseTitleBean {
    public static final String TAG = "--" + BaseTitleBean.class.getSimpleName();

    //默认标题文字颜色：白色
    private static final int DEFAULT_TITLE_COLOR = 0xFFFFFFFF;
    //默认标题栏背景色：蓝色
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFF2876D7;

    private String title = "";
    private int titleColor = DEFAULT_TITLE_COLOR;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;

    /**
     * title、titleColor、headBackground都是资源id，为0时使用默认值
     */
    public BaseTitleBean(BaseActivity baseActivity) {
        // The annotation is read from the activity's runtime class, so it must sit on the concrete
        // activity; with none, all three defaults stay.
        Title annotation = baseActivity.getClass().getAnnotation(Title.class);
        if (annotation != null) {
            if (annotation.title() != 0) {
                title = baseActivity.getString(annotation.title());
            }
            if (annotation.titleColor() != 0) {
                // getColor turns the resource id into an ARGB value, so the stored fields are
                // ready-to-use colours, not resource ids.
                titleColor = baseActivity.getResources().getColor(annotation.titleColor());
            }
            if (annotation.headBackground() != 0) {
                backgroundColor = baseActivity.getResources().getColor(annotation.headBackground());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
