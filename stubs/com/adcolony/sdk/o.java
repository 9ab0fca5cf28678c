// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** A zone. */
public class o {
    o(String zoneId) {
        // This project reads nothing from a zone.
    }
}
