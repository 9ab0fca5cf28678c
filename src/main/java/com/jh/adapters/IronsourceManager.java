/*
 * Maps each instance id to one listener and follows each rewarded ad from load to end.
 * loadRewardedVideo registers the listener and asks the SDK to load; the router that initSdk
 * installs looks the listener up for each SDK callback. Load success, open, click and reward leave
 * the entry in place, while load failure, show failure and close remove it, which frees the id.
 * Callbacks for an id with no entry are only logged. The router is installed only by the first
 * initSdk call.
 */
package com.jh.adapters;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.jh.utils.DAULogger;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process. It inits IronSource once and routes the SDK's demand-only rewarded
 * callbacks to the one IronsourceVideoListener registered for each instance id.
 */
public class IronsourceManager {

    private static IronsourceManager instance;
    private static final String TAG = "IronsourceManager ";
    private boolean isInit;
    /**
     * One entry per instance id, from loadRewardedVideo until load failure, show failure or close.
     */
    private final Map<String, IronsourceVideoListener> listenerMap = new HashMap<>();

    private IronsourceManager() {
    }

    public static IronsourceManager getInstance() {
        if (instance == null) {
            instance = new IronsourceManager();
        }
        return instance;
    }

    /**
     * Adds two error callbacks to the SDK's listener; the duplicate-load path calls
     * onAdFailedToLoad as well as onRewardedVideoAdLoadFailed.
     */
    public interface IronsourceVideoListener extends ISDemandOnlyRewardedVideoListener {
        void onAdFailedToLoad(@NonNull AdError adError);
        void onAdFailedToShow(@NonNull AdError adError);
    }

    public void initSdk(Activity activity, String appKey) {
        if (isInit) {
            return;
        }
        log("initSdk appKey :" + appKey);
        // Set before the SDK calls, so any later initSdk, whatever appKey it passes, returns at
        // once.
        isInit = true;
        // Installed before init, so that every SDK callback goes through the router below.
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoListener);
        IronSource.initISDemandOnly(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    /**
     * Only one pending load per instance id. A second caller fails on its own listener, and the
     * registered listener is left as is.
     */
    public void loadRewardedVideo(String instanceId, IronsourceVideoListener listener) {
        // Example: loading "a" with listener A, then "a" with B, gives B both failure calls. A
        // stays registered and still gets the SDK's callbacks for "a".
        if (listenerMap.containsKey(instanceId)) {
            String message = "An ad has already been requested for instance ID: " + instanceId;
            log(message);
            listener.onAdFailedToLoad(new AdError(101, message, "com.google.ads.mediation.ironsource"));
            listener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_GENERIC, message));
            return;
        }
        // Registered before the load starts, so the router can find it even if the SDK calls back
        // at once.
        listenerMap.put(instanceId, listener);
        IronSource.loadISDemandOnlyRewardedVideo(instanceId);
    }

    private final ISDemandOnlyRewardedVideoListener rewardedVideoListener = new ISDemandOnlyRewardedVideoListener() {
        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            log("onRewardedVideoAdLoadSuccess " + instanceId);
            // Looked up, not removed: a loaded ad still needs its entry for the open, click,
            // reward and close callbacks.
            IronsourceVideoListener listener = listenerMap.get(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
            log("onRewardedVideoAdLoadFailed " + instanceId);
            // Removed, so a new load for the same id is accepted.
            IronsourceVideoListener listener = listenerMap.remove(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdLoadFailed(instanceId, error);
            }
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            log("onRewardedVideoAdOpened " + instanceId);
            IronsourceVideoListener listener = listenerMap.get(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdOpened(instanceId);
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            log("onRewardedVideoAdClosed " + instanceId);
            // Close ends the ad's life here; until then a new load for this id is refused.
            IronsourceVideoListener listener = listenerMap.remove(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdClosed(instanceId);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            log("onRewardedVideoAdShowFailed " + instanceId);
            IronsourceVideoListener listener = listenerMap.remove(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdShowFailed(instanceId, error);
            }
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            log("onRewardedVideoAdClicked " + instanceId);
            IronsourceVideoListener listener = listenerMap.get(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdClicked(instanceId);
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            log("onRewardedVideoAdRewarded " + instanceId);
            IronsourceVideoListener listener = listenerMap.get(instanceId);
            if (listener != null) {
                listener.onRewardedVideoAdRewarded(instanceId);
            }
        }
    };

    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }
}
