/*
 * Annotation for types that names a BaseTitleAdapter subclass together with title settings. Only
 * adapter must be given; the int attributes default to 0 and transparent defaults to false.
 * Runtime retention keeps the values readable by reflection.
 */
package com.dalderen.ljj.frame.view.adapter.title;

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
public @interface Title {
    int title() default 0;
    int titleColor() default 0;
    //头背景色
    int headBackground() default 0;
    Class<? extends BaseTitleAdapter> adapter();
    boolean transparent() default false;
}
