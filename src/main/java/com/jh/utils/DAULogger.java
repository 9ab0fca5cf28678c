/*
 * Writes debug and error lines to Android's log, all under the tag "DAU".
 */
package com.jh.utils;

import android.util.Log;

public class DAULogger {
    public static final String TAG = "DAU";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void LogE(String msg) {
        Log.e(TAG, msg);
    }
}
