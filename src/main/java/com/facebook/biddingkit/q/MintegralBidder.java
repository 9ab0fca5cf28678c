/*
 * Requests a bid from the builder's DAUBidAdapter and keeps one MintegralNotifier per placement
 * id, so later auction outcomes reach that same adapter. A request first stores a fresh notifier
 * for the placement, then blocks on a latch passed to preLoadAd and reads the price. When the
 * price is positive, it wraps the price in a MintegralBid and hands that bid to the notifier. Both
 * notification overloads look up the notifier by placement id, so they act only after a request
 * for that id has run. The map is wrapped with Collections.synchronizedMap, so each single put and
 * get is synchronized.
 */
package com.facebook.biddingkit.q;

import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.f.d_2;
import com.facebook.biddingkit.o.b_2;
import com.jh.bidadapter.DAUBidAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MintegralBidder implements d_2 {
  protected final Builder builder;
  MintegralBid bid = null;
  /**
   * Keyed by placement id. A new request for the same id replaces the notifier, and with it any
   * bid set earlier.
   */
  private Map<String, MintegralNotifier> notifiers;
  public static String BIDDER_NAME = "MINTEGRAL_BIDDER";
    private DAUBidAdapter bidAdapter;

  /**
   * Private, so instances come only from Builder.build().
   */
  private MintegralBidder(Builder builder) {
    this.builder = builder;
    this.notifiers = Collections.synchronizedMap(new HashMap<String, MintegralNotifier>());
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
       * Holds "0" until setFloor changes it. The Builder is shared with each MintegralBid and
       * MintegralNotifier, so they see the same floor and adapter.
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


      public DAUBidAdapter getAdapter(){
           return adapter;
      }

    public com.facebook.biddingkit.f.b_2 build() {
      return new MintegralBidder(this);
    }
  }

    @Override
    public com.facebook.biddingkit.j.b_2 a(String placementId) {
        b_2.a("MintegralBidder", "requestBid start");
        // Stored before the adapter check, so a notifier exists for this placement even when null
        // is returned. Its bid then stays unset, and the notifier ignores waterfall notices.
        notifiers.put(placementId, new MintegralNotifier(builder));
        this.bidAdapter = builder.getAdapter();
        b_2.a("MintegralBidder", " mtg adapter " + bidAdapter);
        if(bidAdapter == null){
            return null;
        }else {
            // Wait for the adapter to preload, up to the configured timeout
            CountDownLatch countDownLatch = new CountDownLatch(1);
            bidAdapter.preLoadAd(countDownLatch);
            try {
                // Waiting stops when the latch reaches zero, when the wait expires, or on
                // interruption, which only prints a stack trace. The price is read afterwards in
                // all cases.
                countDownLatch.await(com.facebook.biddingkit.g.a_2.a(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            double bidPrice = bidAdapter.getBidPrice();
            // A price of 0.0 or below returns null before any bid is built, so the notifier keeps
            // no bid.
            if(bidPrice <= 0){
                return null;
            }
            bid = new MintegralBid(builder);
            bid.setPrice(bidAdapter.getBidPrice());
            if (notifiers.containsKey(placementId)) {
                MintegralNotifier notifier = notifiers.get(placementId);
                // Gives the notifier the bid it checks against the floor when the waterfall notice
                // arrives.
                notifier.setBid(bid);
            } else {
                b_2.a("MintegralBidder", "Failed to find bidder in notifiers list");
            }
            b_2.a("MintegralBidder", "requestBid retrun bid");
            return bid;
        }
    }

    @Override
    public void a(String impressionId, @Nullable com.facebook.biddingkit.w.a_2 waterfall, String placementId) {
        // A null waterfall is logged and dropped before the notifier lookup.
        if (waterfall == null) {
          b_2.b("MintegralBidder", "Received null waterfall to notify in bidder winner");
          return;
        }
        MintegralNotifier notifier = notifiers.get(placementId);
        if (notifier != null) {
            notifier.a(impressionId, waterfall);
        } else {
            // The Throwable puts the caller's stack in the log when no request has run for this
            // placement id.
            b_2.b("MintegralBidder", "Mintegral Bidder did not get to initialize notifier", new Throwable());
        }
    }

    @Override
    public void a(String impressionId, @Nullable com.facebook.biddingkit.w.b_2 entry, String placementId) {
        // A null display entry is logged and dropped, so the notifier never receives it from this
        // path.
        if (entry == null) {
            b_2.b("MintegralBidder", "Received null winner entry to notify in display winner");
            return;
        }
      MintegralNotifier notifier = notifiers.get(placementId);
      if (notifier != null) {
        notifier.a(impressionId, entry);
      } else {
        b_2.b("MintegralBidder", "Mintegral Bidder did not get to initialize notifier", new Throwable());
      }
    }

}
