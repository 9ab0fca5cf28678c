// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
// configure() makes requests possible; a request fills (or, before a configure or while a test
// makes loads fail, is not filled), posted on the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    /** Set by a test: configure and requests fail. */
    public static boolean failLoads;
    /** Set by a test: how often the user clicks during an interstitial show. */
    public static int clicksPerShow;

    static m rewardListener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Activity activity;

    /** Configures the SDK for an app and a zone; false when it can't be configured. */
    public static boolean a(Activity host, f_2 options, String appId, String zoneId) {
        activity = failLoads ? null : host;
        return activity != null;
    }

    /** Requests a banner view. */
    public static boolean a(final String zoneId, final e_2 listener, c_2 size, b_2 options) {
        final Activity host = failLoads ? null : activity;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (host != null) {
                    listener.onRequestFilled(new d_2(host, listener));
                } else {
                    listener.onRequestNotFilled(new o(zoneId));
                }
            }
        });
        return host != null;
    }

    /** Requests an interstitial or rewarded ad. */
    public static boolean a(final String zoneId, final k listener, b_2 options) {
        final boolean fill = activity != null && !failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.onRequestFilled(new j(listener));
                } else {
                    listener.onRequestNotFilled(new o(zoneId));
                }
            }
        });
        return fill;
    }

    public static void a(m listener) {
        rewardListener = listener;
    }
}
