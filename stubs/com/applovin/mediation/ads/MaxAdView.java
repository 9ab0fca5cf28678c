// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this project calls.
// loadAd() fills with the ad a test set (or fails, when a test said so): loaded, displayed and
// revenue paid, posted on the main looper. A click on the view plays the user's click-through
// (clicked, expanded, collapsed, hidden). Auto refresh loads again when it is started.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    /** Set by a test: loads fail with no fill. */
    public static boolean failLoads;
    /** Set by a test: what a fill carries. */
    public static MaxAd fill = new MaxAd("AppLovin", "", 0.001, "exact");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd shown;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && shown != null) {
                    listener.onAdClicked(shown);
                    listener.onAdExpanded(shown);
                    listener.onAdCollapsed(shown);
                    listener.onAdHidden(shown);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        // The stand-in has no settings to tune.
    }

    public void loadAd() {
        final boolean fail = failLoads;
        final MaxAd ad = fill;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (fail) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
                    return;
                }
                shown = ad;
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            }
        });
    }

    public void startAutoRefresh() {
        loadAd();
    }

    public void stopAutoRefresh() {
        main.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }
}
