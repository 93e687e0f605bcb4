// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.register.ServiceHandle.
package com.alibaba.nb.android.trade.web.register;

/**
 * Token of one registration, given back to unregisterService.
 */
public interface ServiceHandle {
}
