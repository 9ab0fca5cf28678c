// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.f;

/** A bidder: its name, and its bid for a placement (null for none). */
public interface b_2 {
    String a();

    com.facebook.biddingkit.j.b_2 a(String placementId);
}
