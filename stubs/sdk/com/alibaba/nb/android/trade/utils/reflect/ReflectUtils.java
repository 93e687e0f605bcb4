// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.utils.reflect.ReflectUtils.
package com.alibaba.nb.android.trade.utils.reflect;

/**
 * 反射工具
 */
public class ReflectUtils {
    public static final String TAG = "--" + ReflectUtils.class.getSimpleName();

    /**
     * Creates className through its public constructor taking parameterTypes (class names), with args.
     */
    public static Object newInstance(String className, String[] parameterTypes, Object[] args) throws Exception {
        Class<?>[] types = new Class<?>[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            types[i] = Class.forName(parameterTypes[i]);
        }
        return Class.forName(className).getConstructor(types).newInstance(args);
    }
}
