/*
 * Asks the builder's DAUBidAdapter for one bid and wraps a price above zero in a MaxBid. The
 * Builder stores the adapter and a text floor, and build() gives the Builder to the bidder, which
 * reads both back through the getters. Each request blocks the caller on a latch passed to
 * preLoadAd, then reads getBidPrice once waiting stops. The waterfall and display callbacks are
 * empty for this bidder.
 */
package com.facebook.biddingkit.p;

import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.f.d_2;
import com.facebook.biddingkit.o.b_2;
import com.jh.bidadapter.DAUBidAdapter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MaxBidder implements d_2 {
    /**
     * Passed unchanged into every MaxBid built by a(String), so the bid reaches the same floor and
     * adapter.
     */
    protected final Builder builder;
    public static String BIDDER_NAME = "MAX_BIDDER";
    private DAUBidAdapter bidAdapter;
    /**
     * Each request with a positive price replaces it, so only the latest bid remains.
     */
    MaxBid bid;

    public MaxBidder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String a() {
        return BIDDER_NAME;
    }

    public static class Builder {
        private Context context;
        private String placementId;
        private int adType;
        private DAUBidAdapter adapter;


        /**
         * Defaults to "0" and stays text; setFloor returns the Builder so calls can be chained.
         */
        private String floor = "0";
        public Builder(Context context, String placementId, int adType, DAUBidAdapter adapter) {
            this.context = context;
            this.placementId = placementId;
            this.adType = adType;
            this.adapter = adapter;
        }

        public Builder setFloor(String floor) {
            this.floor = floor;
            return this;
        }

        public String getFloor() {
            return floor;
        }


        public DAUBidAdapter getAdapter() {
            return adapter;
        }

        public com.facebook.biddingkit.f.b_2 build() {
            return new MaxBidder(this);
        }
    }

    @Override
    public com.facebook.biddingkit.j.b_2 a(String placementId) {
        b_2.a("MaxBidder", "requestBid start");
        this.bidAdapter = builder.getAdapter();
        b_2.a("MaxBidder", " Max adapter " + bidAdapter);
        if(bidAdapter == null){
            return null;
        }else {
            // Wait for the adapter to preload, up to the configured timeout
            CountDownLatch countDownLatch = new CountDownLatch(1);
            bidAdapter.preLoadAd(countDownLatch);
            try {
                // await returns once the latch reaches zero or the wait elapses. An interruption
                // only prints its stack trace. In every case the price is read straight after.
                countDownLatch.await(com.facebook.biddingkit.g.a_2.a(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            double bidPrice = bidAdapter.getBidPrice();
            // A zero or negative price returns null and no bid is offered. Only prices above 0.0
            // are wrapped in a MaxBid.
            if(bidPrice <= 0){
                return null;
            }
            bid = new MaxBid(builder);
            bid.setPrice(bidAdapter.getBidPrice());
            b_2.a("MaxBidder", "requestBid retrun bid");
            return bid;
        }
    }


    @Override
    public void a(String impressionId, @Nullable com.facebook.biddingkit.w.a_2 waterfall, String placementId) {
    }

    @Override
    public void a(String impressionId, @Nullable com.facebook.biddingkit.w.b_2 entry, String placementId) {
    }

}
