// Stand-in for the maio SDK (an ad service, not rebuilt here), under the names this project imports.
package jp.maio.sdk.android;

import android.os.Handler;
import android.os.Looper;

/**
 * One initialised media. Its zones can show once init is done; a show plays to its end (opened,
 * started, the user's clicks, finished unskipped, closed), posted on the main looper.
 */
public class c_2 {
    private static final int PLAY_SECONDS = 30;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final d_2 listener;
    private boolean initialized;

    c_2(d_2 listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                c_2.this.listener.onInitialized();
            }
        });
    }

    public boolean a(String zoneId) {
        return initialized && !b_2.failLoads;
    }

    public void b(final String zoneId) {
        final int clicks = b_2.clicksPerShow;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpenAd(zoneId);
                listener.onStartedAd(zoneId);
                for (int i = 0; i < clicks; i++) {
                    listener.onClickedAd(zoneId);
                }
                listener.onFinishedAd(PLAY_SECONDS, false, PLAY_SECONDS, zoneId);
                listener.onClosedAd(zoneId);
            }
        });
    }
}
