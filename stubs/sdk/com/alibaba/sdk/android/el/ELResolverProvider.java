// Stand-in for the Alibaba SDK kernel (com.alibaba.sdk.android, bundled with the Baichuan trade SDK): com.alibaba.sdk.android.el.ELResolverProvider.
package com.alibaba.sdk.android.el;

/**
 * 表达式取值: the value of a named property, or null.
 */
public interface ELResolverProvider {

    String getValue(String propertyName);
}
