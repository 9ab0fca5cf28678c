// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** Ad view (banner) listener. */
public interface e_2 {
    void onRequestFilled(d_2 adView);

    void onRequestNotFilled(o zone);

    void onOpened(d_2 adView);

    void onClosed(d_2 adView);

    void onClicked(d_2 adView);

    void onLeftApplication(d_2 adView);
}
