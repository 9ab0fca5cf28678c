/*
 * Adds showing, pause, resume and the video-only notifications to the base adapter, each forwarded
 * with the adapter itself to the video core listener.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;

public abstract class DAUVideoAdapter extends DAUAdapter {
    /**
     * The same listener the base holds, kept here as DAUVideoCoreListener because the base field
     * is private and typed only with the shared callbacks.
     */
    private final DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context context, DAUVideoConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig,
                           DAUVideoCoreListener coreListener) {
        super(context, adzConfig.adzId, adPlatConfig, coreListener);
        this.coreListener = coreListener;
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onPause();

    public abstract void onResume();

    /** A video is shown when it starts playing. */
    public void notifyVideoStarted() {
        // Reported as "show" and gated by canReportData in the same way as notifyShowAd.
        reportIfAllowed("show");
        coreListener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    public void notifyVideoRewarded(String reward) {
        coreListener.onVideoRewarded(this, reward);
    }

    public void notifyCloseVideoAd() {
        coreListener.onCloseVideoAd(this);
    }

    public void notifyShowAdError(int code, String msg) {
        coreListener.onShowAdError(this, code, msg);
    }
}
