// Stand-in for the JiGuang analytics SDK (JAnalytics for Android): cn.jiguang.analytics.android.api.Event,
// the common supertype of the events passed to JAnalyticsInterface.onEvent.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计事件的基类：事件类型、事件自身的字段和附加的键值对
 */
public abstract class Event {
    public static final String TAG = "--" + Event.class.getSimpleName();

    //附加的键值对
    private final Map<String, String> extra = new LinkedHashMap<String, String>();

    /**
     * 添加附加的键值对
     */
    public Event addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }

    /**
     * 事件类型，如login、register、browse
     */
    public abstract String getType();

    /**
     * 事件自身的字段
     */
    protected abstract String fields();

    @Override
    public String toString() {
        return getType() + "{" + fields() + ", extra=" + extra + "}";
    }
}
