/*
 * Checks the four bidders against a bid adapter whose price becomes known only on its own thread
 * after preLoadAd. The tests cover each bidder's name and price, no bid for a zero or negative
 * price or a null adapter, and how the Mintegral bidder passes a win or a loss to its adapter.
 * Results go into the adapter's list as "win <price>" or "loss <price>", and each case compares
 * that list's text.
 */
package com.facebook.biddingkit;

import android.content.Context;

import com.facebook.biddingkit.f.b_2;
import com.facebook.biddingkit.f.d_2;
import com.facebook.biddingkit.l.HybidBidder;
import com.facebook.biddingkit.m.InmobiBidder;
import com.facebook.biddingkit.p.MaxBidder;
import com.facebook.biddingkit.q.MintegralBidder;
import com.jh.bidadapter.DAUBidAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BiddersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The bidding core's adapter: its price is known only once its preload, on another thread, is done. */
    static class BidAdapter implements DAUBidAdapter {
        /**
         * Filled in call order; its toString, such as "[win 2.0, loss 3.0]", is what the asserts
         * compare.
         */
        final List<String> results = new ArrayList<>();
        private final double price;
        /**
         * volatile because the preload thread writes it and another thread reads it through
         * getBidPrice; it stays 0 until that thread has run.
         */
        private volatile double known;

        BidAdapter(double price) {
            this.price = price;
        }

        public void preLoadAd(final CountDownLatch latch) {
            new Thread(() -> {
                known = price;
                // Counted down only after known is written, so anyone waiting on the latch then
                // reads the set price.
                latch.countDown();
            }).start();
        }

        public double getBidPrice() {
            return known;
        }

        public void receiveBidResult(boolean win, double price, int reason, Map<String, Object> extras) {
            results.add((win ? "win " : "loss ") + price);
        }
    }

    private static d_2 mintegral(Context context, BidAdapter adapter, String floor) {
        // The floor is passed as text, which MintegralBid parses with Double.parseDouble.
        return (d_2) new MintegralBidder.Builder(context, "placement", 1, adapter).setFloor(floor).build();
    }

    @Test
    public void eachBidderBidsItsAdaptersPriceOnceItIsPreloaded() {
        BidAdapter adapter = new BidAdapter(1.5);
        b_2[] bidders = {
                new HybidBidder.Builder(context, "placement", 1, adapter).build(),
                new InmobiBidder.Builder(context, "placement", 1, adapter).build(),
                new MaxBidder.Builder(context, "placement", 1, adapter).build(),
                new MintegralBidder.Builder(context, "placement", 1, adapter).build()};
        // The names each bidder's a() is expected to give, in the order of the array above.
        String[] names = {"HYBID_BIDDER", "INMOBI_BIDDER", "MAX_BIDDER", "MINTEGRAL_BIDDER"};
        for (int i = 0; i < bidders.length; i++) {
            assertEquals(names[i], bidders[i].a());
            // known is 0 until the preload thread runs, so an exact 1.5 (delta 0) expects the
            // bidder to wait for the latch before reading the price.
            assertEquals(1.5, bidders[i].a("placement").a(), 0);
        }
    }

    @Test
    public void noPriceOrNoAdapterMeansNoBid() {
        // Price 0 here, -1 below and a null adapter are each expected to give null instead of a
        // bid.
        assertNull(new HybidBidder.Builder(context, "placement", 1, new BidAdapter(0)).build().a("placement"));
        assertNull(new InmobiBidder.Builder(context, "placement", 1, null).build().a("placement"));
        assertNull(new MaxBidder.Builder(context, "placement", 1, new BidAdapter(-1)).build().a("placement"));
        assertNull(new MintegralBidder.Builder(context, "placement", 1, null).build().a("placement"));
    }

    @Test
    public void mintegralHearsItsWinOrLossFromTheDisplayedEntry() {
        BidAdapter adapter = new BidAdapter(2.0);
        d_2 bidder = mintegral(context, adapter, "1");
        // The bid for "placement" is requested first; the last call below uses a placement never
        // requested and is expected to add nothing.
        bidder.a("placement");
        // An entry naming this bidder at 2.0 is expected to give "win 2.0". One naming another
        // bidder at 3.0 gives "loss 3.0", with the entry's price passed on.
        bidder.a("impression", new com.facebook.biddingkit.w.b_2("MINTEGRAL_BIDDER", 2.0), "placement");
        bidder.a("impression", new com.facebook.biddingkit.w.b_2("OTHER_BIDDER", 3.0), "placement");
        // A null entry is expected to add nothing to the results.
        bidder.a("impression", (com.facebook.biddingkit.w.b_2) null, "placement");
        bidder.a("impression", new com.facebook.biddingkit.w.b_2("MINTEGRAL_BIDDER", 2.0), "never requested");
        assertEquals("[win 2.0, loss 3.0]", adapter.results.toString());
    }

    @Test
    public void mintegralLosesTheWaterfallOnlyWithABidNotAboveTheFloor() {
        com.facebook.biddingkit.w.a_2 waterfall = new com.facebook.biddingkit.w.a_2();
        BidAdapter atFloor = new BidAdapter(1.0);
        // Floor "1" against a bid of exactly 1.0: it is not above the floor, so a loss at 1.0 is
        // expected.
        d_2 bidder = mintegral(context, atFloor, "1");
        bidder.a("placement");
        bidder.a("impression", waterfall, "placement");
        assertEquals("[loss 1.0]", atFloor.results.toString());

        // 1.01 is above the floor and 0 makes no bid, so neither adapter should hear from the a_2
        // entry.
        BidAdapter aboveFloor = new BidAdapter(1.01);
        bidder = mintegral(context, aboveFloor, "1");
        bidder.a("placement");
        bidder.a("impression", waterfall, "placement");
        BidAdapter noBid = new BidAdapter(0);
        bidder = mintegral(context, noBid, "1");
        bidder.a("placement");
        bidder.a("impression", waterfall, "placement");
        // The two lists' text is concatenated, so "[][]" means both stayed empty.
        assertEquals("[][]", aboveFloor.results.toString() + noBid.results);
    }
}
