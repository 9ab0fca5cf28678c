// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    private MaxAdFormat() {
    }

    /** The banner's size, in dp, for the width of the activity's screen. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return getAdaptiveSize(Math.round(activity.getResources().getDisplayMetrics().widthPixels / density), activity);
    }

    /** The banner's size, in dp, for a width in dp: a leaderboard from 728dp, else a phone banner. */
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
