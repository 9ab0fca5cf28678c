// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
