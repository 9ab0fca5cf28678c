// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
