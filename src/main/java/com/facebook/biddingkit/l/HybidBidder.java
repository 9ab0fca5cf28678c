/*
 * Requests one bid from the builder's DAUBidAdapter and wraps a positive price in a HybidBid. The
 * Builder holds the adapter and a text floor, and build() passes the Builder to the bidder, which
 * reads both values back through the getters. A request blocks the calling thread on a latch
 * handed to preLoadAd, then reads getBidPrice once the wait ends. Both auction-outcome callbacks
 * do nothing in this bidder.
 */
package com.facebook.biddingkit.l;

import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.f.d_2;
import com.facebook.biddingkit.o.b_2;
import com.jh.bidadapter.DAUBidAdapter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HybidBidder implements d_2 {
  /**
   * The same Builder is passed to each HybidBid that a(String) creates, so the bid sees the floor
   * set here.
   */
  protected final Builder builder;
  public static String BIDDER_NAME = "HYBID_BIDDER";
    private DAUBidAdapter bidAdapter;
 /**
  * Replaced on every request that yields a positive price, so only the latest bid is kept.
  */
 private HybidBid bid;

  public HybidBidder(Builder builder) {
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
       * Stays the string "0" unless setFloor is called, and is handed on as text through getFloor.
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
          return new HybidBidder(this);
      }
  }

    @Override
    public com.facebook.biddingkit.j.b_2 a(String placementId) {
        b_2.a("HybidBidder", "requestBid start");
        this.bidAdapter = builder.getAdapter();
        b_2.a("HybidBidder", " hybid adapter " + bidAdapter);
        if(bidAdapter == null){
            return null;
        }else {
            // Wait for the adapter to preload, up to the configured timeout
            CountDownLatch countDownLatch = new CountDownLatch(1);
            bidAdapter.preLoadAd(countDownLatch);
            try {
                // await returns when the latch reaches zero or the wait runs out. On interruption
                // the stack trace is printed. In all three cases the price is read next.
                countDownLatch.await(com.facebook.biddingkit.g.a_2.a(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            double bidPrice = bidAdapter.getBidPrice();
            // A price of 0.0 or below returns null, so this source enters no bid. Only strictly
            // positive prices, such as 0.01, become a HybidBid.
            if(bidPrice <= 0){
                return null;
            }
            bid = new HybidBid(builder);
            bid.setPrice(bidAdapter.getBidPrice());
            b_2.a("HybidBidder", "requestBid retrun bid");
            return bid;
        }
    }

  @Override
  public void a(String impressionId, @Nullable com.facebook.biddingkit.w.a_2 waterfall, String placementId) {}

  @Override
  public void a(String impressionId, @Nullable com.facebook.biddingkit.w.b_2 entry, String placementId) { }

}
