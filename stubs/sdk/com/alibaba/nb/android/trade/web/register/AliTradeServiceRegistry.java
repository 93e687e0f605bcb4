// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.register.AliTradeServiceRegistry.
package com.alibaba.nb.android.trade.web.register;

import java.util.Map;

/**
 * 服务注册表: services registered by type, looked up by type and attributes.
 */
public interface AliTradeServiceRegistry {

    ServiceHandle registerService(Class<?>[] types, Object instance, Map<String, String> attributes);

    <T> T getService(Class<T> type, Map<String, String> attributes);

    <T> T[] getServices(Class<T> type, Map<String, String> attributes);

    Object unregisterService(ServiceHandle handle);
}
