// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);

    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
