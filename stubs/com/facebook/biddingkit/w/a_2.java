// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.w;

/** The waterfall that an auction ran; the bidders here read nothing from it. */
public class a_2 {
}
