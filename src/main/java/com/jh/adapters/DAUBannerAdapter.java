package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;

public abstract class DAUBannerAdapter extends DAUAdapter {
    public DAUBannerConfig adzConfig;
    // 横幅的容器
    public ViewGroup rootView;

    public DAUBannerAdapter(ViewGroup parentView, Context context, DAUBannerConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        super(context, adzConfig.adzId, adPlatConfig, coreListener);
        this.rootView = parentView;
        this.adzConfig = adzConfig;
    }

    public abstract void onPause();

    public abstract void onResume();

    /** Puts the filled view into the container in place of what it held, and reports the show. */
    public void addAdView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
        notifyShowAd();
    }

    public void hideCloseBtn() {
        // The banner container here has no close button, so there is nothing to hide.
    }
}
