/*
 * Sends error-level messages to Android's log under the caller's tag.
 */
package com.telvenia.message.messageapplication.util;

import android.util.Log;

/**
 * The app's log shortcut.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
