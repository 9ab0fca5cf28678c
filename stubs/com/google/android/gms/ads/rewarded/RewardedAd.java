// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls.
// A load fills, and a show plays to its end (shown, impression, the user's clicks, reward,
// dismissed), each posted on the main looper. An ad shows once; a second show fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Set by a test: loads fail with no fill. */
    public static boolean failLoads;
    /** Set by a test: the mediation adapter that fills, by default AdMob's own. */
    public static String fillAdapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";
    /** Set by a test: how often the user clicks during a show. */
    public static int clicksPerShow;

    private final ResponseInfo responseInfo;
    private final RewardItem rewardItem = new RewardItem() {
        @Override
        public String getType() {
            return "coins";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };
    private FullScreenContentCallback callback;
    private boolean shown;

    private RewardedAd(String adapterClassName) {
        responseInfo = new ResponseInfo(adapterClassName);
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        final boolean fail = failLoads;
        final String adapterClassName = fillAdapterClassName;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", DOMAIN));
                } else {
                    loadCallback.onAdLoaded(new RewardedAd(adapterClassName));
                }
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final boolean again = shown;
        final int clicks = clicksPerShow;
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                for (int i = 0; i < clicks; i++) {
                    callback.onAdClicked();
                }
                rewardListener.onUserEarnedReward(rewardItem);
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
