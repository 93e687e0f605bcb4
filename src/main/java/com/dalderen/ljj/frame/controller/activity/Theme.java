package com.dalderen.ljj.frame.controller.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)  //只在运行时有效
@Target(ElementType.TYPE)            //标注的对象类型为类
public @interface Theme {
    /**
     * Style resource applied in place of the default Dalderen themes.
     */
    int theme();
}
