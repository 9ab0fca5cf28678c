/*
 * Adds showing and a loaded check to the base adapter; its callbacks need nothing beyond
 * DAUCoreListener, so it keeps no listener of its own.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

public abstract class DAUInterstitialAdapter extends DAUAdapter {

    public DAUInterstitialAdapter(Context context, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig,
                                  DAUInterstitialCoreListener coreListener) {
        super(context, adzConfig.adzId, adPlatConfig, coreListener);
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();
}
