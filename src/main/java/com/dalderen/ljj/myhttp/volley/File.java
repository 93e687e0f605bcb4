/*
 * Marks a request bean field whose value HttpFiles uploads as a file path instead of sending it as
 * text. It is kept at run time so that getAnnotation can find it.
 */
package com.dalderen.ljj.myhttp.volley;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface File {

}
