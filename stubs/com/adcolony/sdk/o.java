// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** A zone. */
public class o {
    final String zoneId;

    o(String zoneId) {
        this.zoneId = zoneId;
    }
}
