/*
 * Reports this bidder's win or loss to the builder's DAUBidAdapter by comparing an auction entry
 * name with MintegralBidder.BIDDER_NAME. MintegralBidder creates one notifier per placement,
 * passes it the bid through setBid, and forwards both outcome notices to it. Each notice ends in
 * notify, which makes at most one receiveBidResult call.
 */
package com.facebook.biddingkit.q;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.f.f_2;
import com.facebook.biddingkit.o.b_2;
import com.jh.bidadapter.DAUBidAdapter;

/**
 * Turns auction outcomes into receiveBidResult calls on the builder's adapter. The waterfall
 * notice does nothing until setBid supplies a bid.
 */
class MintegralNotifier implements f_2 {
  private final MintegralBidder.Builder bidBuilder;
private MintegralBid bid;

  private final int timeoutMs = 2000;

  public MintegralNotifier(MintegralBidder.Builder bidBuilder) {
    this.bidBuilder = bidBuilder;
  }

    @Override
    public void a(String impressionId, com.facebook.biddingkit.w.a_2 waterfall) {
        // With no bid set, as when the request returned null, the waterfall notice is ignored.
        if(bid == null){
            return;
        }else {
            b_2.b("MintegralNotifier", "mMintegralBid isHigherFloorPirce " + bid.isHigherFloorPirce());
            // A bid above the floor gets nothing here; its win or loss comes through the display
            // notice instead.
            if(!bid.isHigherFloorPirce()){
                // The bid did not beat the floor: report it as a loss against the floor entry
                String entryName = "floor";
                double price = bid.a();
                // "floor" never equals BIDDER_NAME, so when an adapter exists this ends as
                // receiveBidResult(false, price, 0, null).
                notify(impressionId, entryName, price, false);
            }
        }
    }

  protected static String getEntryName(com.facebook.biddingkit.w.b_2 entry) {
    if (entry == null) {
      return null;
    }
    return entry.c();
  }

  @Override
  public void a(String impressionId, com.facebook.biddingkit.w.b_2 entry) {
    String entryName = getEntryName(entry);
    // A null entry gives a null name and a price of 0, and notify then returns before reaching the
    // adapter.
    double price = entry == null ? 0 : entry.b();
    notify(impressionId, entryName, price, true);
  }

  protected void notify(
      String impressionId,
      @Nullable String entryName,
      Double price,
      boolean isDisplay) {
      b_2.a("MintegralNotifier", "notifyWinner entryName " + entryName + " price " + price + " isDisplay " +isDisplay);
      DAUBidAdapter bidAdapter = bidBuilder.getAdapter();
      b_2.a("MintegralNotifier", " mtg adapter " + bidAdapter);
      if(bidAdapter == null){
        return;
      }else {
          // A null or empty name makes no call, so no result is reported.
          if (TextUtils.isEmpty(entryName)) {
              return;
          } else {
              // For example, an entry named "MAX_BIDDER" at 1.5 gives receiveBidResult(false, 1.5,
              // 0, null). An entry named "MINTEGRAL_BIDDER" gives true with its price.
              if(!entryName.equals(MintegralBidder.BIDDER_NAME)) {
                  b_2.a("MintegralNotifier", "mintegral sendLossNotice");
                  bidAdapter.receiveBidResult(false, price, 0, null);
              }else {
                  b_2.a("MintegralNotifier", "mintegral sendWinNotice");
                  bidAdapter.receiveBidResult(true, price, 0, null);
              }
          }
      }
   }


  protected void setBid(MintegralBid bid) {
    this.bid = bid;
  }

}
