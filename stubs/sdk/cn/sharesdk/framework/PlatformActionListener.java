// Stand-in for ShareSDK (Mob ShareSDK for Android): cn.sharesdk.framework.PlatformActionListener.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of a platform action (share, showUser); action is one of the Platform.ACTION_* values.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
