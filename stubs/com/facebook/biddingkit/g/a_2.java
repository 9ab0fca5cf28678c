// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.g;

/** The kit's settings. */
public class a_2 {
    private static final long BID_TIMEOUT_MS = 1000;

    /** How long, in ms, a bid request waits for its bidder. */
    public static long a() {
        return BID_TIMEOUT_MS;
    }
}
