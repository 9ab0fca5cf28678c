// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.j;

/** A bid: its price. */
public interface b_2 {
    double a();
}
