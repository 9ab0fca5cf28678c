// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.f;

/** A bidder that hears the auction's outcome: the waterfall, and the entry that was displayed. */
public interface d_2 extends b_2 {
    void a(String impressionId, com.facebook.biddingkit.w.a_2 waterfall, String placementId);

    void a(String impressionId, com.facebook.biddingkit.w.b_2 entry, String placementId);
}
