// Stand-in for the IronSource SDK (an ad service, not rebuilt here): only what this project calls.
// Demand-only rewarded video: a load of an instance fills, and a show of a filled instance plays to
// its end (opened, the user's clicks, rewarded, closed), each posted on the main looper to the one
// listener that was set. A load before init, or while a test makes loads fail, fails; a show
// while the activity is paused fails and leaves the ad available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    /** Set by a test: loads fail with no fill. */
    public static boolean failLoads;
    /** Set by a test: how often the user clicks during a show. */
    public static int clicksPerShow;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> available = new HashSet<>();
    private static ISDemandOnlyRewardedVideoListener listener;
    private static String appKey;
    private static boolean paused;

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void initISDemandOnly(Context context, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        final boolean fail = failLoads || appKey == null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                    return;
                }
                available.add(instanceId);
                listener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return available.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        final boolean filled = !paused && available.remove(instanceId);
        final int clicks = clicksPerShow;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!filled) {
                    listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_GENERIC, "No ad to show while active"));
                    return;
                }
                listener.onRewardedVideoAdOpened(instanceId);
                for (int i = 0; i < clicks; i++) {
                    listener.onRewardedVideoAdClicked(instanceId);
                }
                listener.onRewardedVideoAdRewarded(instanceId);
                listener.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }
}
