// Stand-in for JPush's JPushInterface: keeps the push switch and alias in memory (the real push service and its server are not here).
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service entry point: remembers whether push is stopped (it starts resumed) and the alias,
 * and answers setAlias at once with success.
 */
public class JPushInterface {
    private static boolean stopped;
    private static String alias;

    /** Nothing to log here: the stand-in has no service to debug. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * Stores the alias and calls back with code 0 (success) and no tags.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }
}
