// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** Interstitial listener. */
public interface k {
    void onRequestFilled(j ad);

    void onRequestNotFilled(o zone);

    void onOpened(j ad);

    void onClosed(j ad);

    void onClicked(j ad);

    void onExpiring(j ad);

    void onLeftApplication(j ad);
}
