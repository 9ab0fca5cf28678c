// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation;

/** A fill: the network that won, its placement, and the revenue it paid in dollars. */
public class MaxAd {
    private final String networkName;
    private final String networkPlacement;
    private final double revenue;
    private final String revenuePrecision;

    public MaxAd(String networkName, String networkPlacement, double revenue, String revenuePrecision) {
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public double getRevenue() {
        return revenue;
    }

    /** "exact", "estimated", "publisher_defined" or "undefined". */
    public String getRevenuePrecision() {
        return revenuePrecision;
    }
}
