package com.dalderen.ljj.frame.view.adapter.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记XXXActivityView类的注解
 */

@Target(value = { ElementType.TYPE})
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout{
    //Activity布局
    int layout();
}
