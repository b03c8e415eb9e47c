// Stand-in for the mvvmhabit library's KLog: error logging to android.util.Log that can be switched off.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Logs to android.util.Log.e while enabled by init(true).
 */
public class KLog {
    private static boolean isLog;

    public static void init(boolean isLog) {
        KLog.isLog = isLog;
    }

    public static void e(String tag, Object msg) {
        if (isLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
