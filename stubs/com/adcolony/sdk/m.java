// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** Reward listener. */
public interface m {
    void onReward(l reward);
}
