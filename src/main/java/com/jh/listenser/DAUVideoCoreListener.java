/*
 * Adds the video-only callbacks to DAUCoreListener; DAUVideoAdapter's notify methods call them,
 * each passing the adapter itself.
 */
package com.jh.listenser;

import com.jh.adapters.DAUVideoAdapter;

public interface DAUVideoCoreListener extends DAUCoreListener {
    void onVideoStarted(DAUVideoAdapter adapter);

    void onVideoCompleted(DAUVideoAdapter adapter);

    void onVideoRewarded(DAUVideoAdapter adapter, String reward);

    void onCloseVideoAd(DAUVideoAdapter adapter);

    void onShowAdError(DAUVideoAdapter adapter, int code, String msg);
}
