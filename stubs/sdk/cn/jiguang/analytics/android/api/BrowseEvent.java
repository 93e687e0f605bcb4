// Stand-in for the JiGuang analytics SDK (JAnalytics for Android): cn.jiguang.analytics.android.api.BrowseEvent.
package cn.jiguang.analytics.android.api;

/**
 * 浏览事件：内容的id、名称、类型和浏览时长（秒）
 */
public class BrowseEvent extends Event {
    public static final String TAG = "--" + BrowseEvent.class.getSimpleName();

    private String browseId;
    private String browseName;
    private String browseType;
    private long browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, long browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseType = browseType;
        this.browseDuration = browseDuration;
    }

    @Override
    public String getType() {
        return "browse";
    }

    @Override
    protected String fields() {
        return "id=" + browseId + ", name=" + browseName + ", type=" + browseType + ", duration=" + browseDuration + "s";
    }
}
