package com.dalderen.ljj.frame.view.adapter.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记XXXActivity适配器类的注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface Adapter {
    //Activity适配器类
    Class<? extends BaseActivityAdapter> adapter();
}
