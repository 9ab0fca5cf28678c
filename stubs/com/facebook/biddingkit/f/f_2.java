// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.f;

/** Passes the auction's outcome for one impression on to a bidder. */
public interface f_2 {
    void a(String impressionId, com.facebook.biddingkit.w.a_2 waterfall);

    void a(String impressionId, com.facebook.biddingkit.w.b_2 entry);
}
