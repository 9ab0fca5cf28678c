// Stand-in for the maio SDK (an ad service, not rebuilt here), under the names this project imports.
package jp.maio.sdk.android;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** The SDK's entry: init for a media id, and whether a zone can show. */
public class b_2 {
    /** Set by a test: no zone has an ad. */
    public static boolean failLoads;
    /** Set by a test: how often the user clicks during a show. */
    public static int clicksPerShow;

    private static final Map<String, c_2> instances = new HashMap<>();
    private static c_2 instance;

    /**
     * Starts init for a media id, once; onInitialized comes later, on the main looper. A media id
     * asked for again gets the instance it already has.
     */
    public static c_2 a(Activity activity, String mediaId, d_2 listener) {
        if (!instances.containsKey(mediaId)) {
            instances.put(mediaId, new c_2(listener));
        }
        instance = instances.get(mediaId);
        return instance;
    }

    public static boolean a(String zoneId) {
        return instance != null && instance.a(zoneId);
    }
}
