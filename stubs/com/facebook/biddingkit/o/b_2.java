// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.o;

import android.util.Log;

/** The kit's log: a() for debug lines, b() for errors. */
public class b_2 {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
