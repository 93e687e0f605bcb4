/*
 * Runtime, type-level marker whose value says whether a right slide should finish the annotated
 * activity.
 */
package com.dalderen.ljj.frame.view.wight;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解放入Activity中
 * 用来表示这个Activity是否在右侧滑动是要finish掉
 *
 * 这个注解的运行期：
 *      如果一个Activity要使用注解
 *      必须将对应的Activity文件的
 *      RetentionPolicy声明为RUNTIME 类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RightSlideFinish {
    /**
     * Placing the annotation with no arguments gives true; write false to mark the opposite.
     */
    boolean rightSlideFinish() default true;
}
