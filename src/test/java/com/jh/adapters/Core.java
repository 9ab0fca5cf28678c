/*
 * Records each listener callback an adapter sends as a short event string, so a test can compare
 * the whole callback order with one string. It also supplies the fixtures the adapter tests share:
 * a Robolectric activity, platform and ad-zone configs, main-looper draining, log capture and
 * singleton reset. Failure events carry their error text, so a test can also check why a load
 * failed.
 */
package com.jh.adapters;

import android.app.Activity;
import android.os.Looper;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the mediation core in tests: it records each callback that an adapter sends it. */
public class Core implements DAUVideoCoreListener, DAUInterstitialCoreListener, DAUBannerCoreListener {
    /**
     * A Core collects only the events of adapters built with it, so tests that need separate
     * listeners create separate Core instances.
     */
    public final List<String> events = new ArrayList<>();

    public void onReceiveAdSuccess(DAUAdapter adapter) { events.add("success"); }
    /**
     * The error is appended after a space, giving strings such as "fail 204".
     */
    public void onReceiveAdFailed(DAUAdapter adapter, String error) { events.add("fail " + error); }
    public void onClickAd(DAUAdapter adapter) { events.add("click"); }
    public void onShowAd(DAUAdapter adapter) { events.add("show"); }
    public void onCloseAd(DAUAdapter adapter) { events.add("close"); }
    public void onVideoStarted(DAUVideoAdapter adapter) { events.add("started"); }
    public void onVideoCompleted(DAUVideoAdapter adapter) { events.add("completed"); }
    public void onVideoRewarded(DAUVideoAdapter adapter, String reward) { events.add("rewarded"); }
    public void onCloseVideoAd(DAUVideoAdapter adapter) { events.add("closeVideo"); }
    public void onShowAdError(DAUVideoAdapter adapter, int code, String msg) { events.add("showError " + code + " " + msg); }

    public String events() {
        // Joins with commas and no spaces, so with no events the result is empty, and tests use
        // that to assert that no callback came.
        return String.join(",", events);
    }

    public static Activity activity() {
        // setup() drives the activity through create, start and resume, so adapters receive a
        // resumed activity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static DAUAdPlatDistribConfig plat(int platId, String adIdVals) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }

    public static DAUVideoConfig video() {
        DAUVideoConfig config = new DAUVideoConfig();
        config.adzId = "zone-video";
        return config;
    }

    public static DAUInterstitialConfig inter() {
        DAUInterstitialConfig config = new DAUInterstitialConfig();
        config.adzId = "zone-inter";
        return config;
    }

    public static DAUBannerConfig banner() {
        DAUBannerConfig config = new DAUBannerConfig();
        config.adzId = "zone-banner";
        return config;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Runs only tasks that are already due; delayed tasks, such as the hour-long expiry, need
        // idleFor on the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a request as the core does, lets it fill, checks that the ad is loaded and shows it. */
    public static void requestAndShow(DAUAdapter adapter, BooleanSupplier isLoaded, Runnable show) {
        // startRequest must accept the request, and idle then delivers the posted fill before the
        // loaded check; the last idle runs the callbacks that the show posts.
        assertTrue(adapter.startRequest());
        idle();
        assertTrue(isLoaded.getAsBoolean());
        show.run();
        idle();
    }

    /** Every line that the library logged. */
    public static String log() {
        StringBuilder lines = new StringBuilder();
        // Reads only entries logged under the DAULogger tag, one message per line, covering
        // everything logged so far in the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DAULogger.TAG)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /** Drops a process-wide singleton, as a new process would start without it. */
    public static void reset(Class<?> singleton) throws Exception {
        // getDeclaredField reaches private fields but throws NoSuchFieldException if the class has
        // no field named instance.
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null target works only because instance is static.
        instance.set(null, null);
    }
}
