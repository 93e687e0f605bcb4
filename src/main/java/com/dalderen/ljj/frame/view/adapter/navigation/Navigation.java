/*
 * Annotation for types that names the BaseNavigationAdapter subclass to use. The adapter attribute
 * has no default, so every use must supply one, and runtime retention lets it be read by
 * reflection.
 */
package com.dalderen.ljj.frame.view.adapter.navigation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解都用在Activity中
 *
 * 如果一个Activity要使用注解
 * 必须将对应的Activity文件的
 * RetentionPolicy声明为RUNTIME 类型
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Navigation {
    Class<? extends BaseNavigationAdapter>  adapter();
}
