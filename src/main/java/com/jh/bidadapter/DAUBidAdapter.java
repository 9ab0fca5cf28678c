package com.jh.bidadapter;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The bidding core's side of a bidder: it preloads, names its price and hears the auction's result.
 */
public interface DAUBidAdapter {
    /** Counts the latch down once the price is known. */
    void preLoadAd(CountDownLatch latch);

    double getBidPrice();

    void receiveBidResult(boolean win, double price, int reason, Map<String, Object> extras);
}
