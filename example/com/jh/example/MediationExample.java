/*
 * Runs one Robolectric test that drives eight ad adapters and four bidders end to end, all
 * reporting to one shared listener. Each adapter goes through play: a request, an idle of the main
 * looper, a show or a banner click if anything loaded, a second idle, then finish, so the
 * callbacks print in the order they fire. The bidders share one placement and a floor of "0.5",
 * and their adapters know their price at once. Each bidder is asked for a bid and the result is
 * printed. The Mintegral bidder then gets two a calls for "impression-example", one with a b_2
 * entry naming it at 0.4 and one with an a_2.
 */
package com.jh.example;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.biddingkit.f.b_2;
import com.facebook.biddingkit.f.d_2;
import com.facebook.biddingkit.l.HybidBidder;
import com.facebook.biddingkit.m.InmobiBidder;
import com.facebook.biddingkit.p.MaxBidder;
import com.facebook.biddingkit.q.MintegralBidder;
import com.jh.adapters.A4gVideoAdapter;
import com.jh.adapters.AdcolonyBannerAdapter;
import com.jh.adapters.AdcolonyInterstitialAdapter;
import com.jh.adapters.AdcolonyVideoAdapter;
import com.jh.adapters.DAUAdapter;
import com.jh.adapters.DAUBannerAdapter;
import com.jh.adapters.DAUInterstitialAdapter;
import com.jh.adapters.DAUVideoAdapter;
import com.jh.adapters.IronsourceVideoAdapter;
import com.jh.adapters.MaioInterstitialAdapter;
import com.jh.adapters.MaioVideoAdapter;
import com.jh.adapters.MaxBannerAdapter;
import com.jh.bidadapter.DAUBidAdapter;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUVideoCoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the mediation core's part, and no more: it drives each adapter through a request, a show
 * and its finish, and asks each bidder for a bid, printing every callback. Robolectric is the
 * Android host here; the ad networks are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /** The core's listener: one line for each callback. */
    static class Core implements DAUVideoCoreListener, DAUInterstitialCoreListener, DAUBannerCoreListener {
        /**
         * Prefixes the adapter's simple class name, so lines from many adapters sharing this
         * listener stay apart, e.g. "MaxBannerAdapter show".
         */
        private static void print(DAUAdapter adapter, String event) {
            System.out.println(adapter.getClass().getSimpleName() + " " + event);
        }

        public void onReceiveAdSuccess(DAUAdapter adapter) { print(adapter, "load success"); }
        public void onReceiveAdFailed(DAUAdapter adapter, String error) { print(adapter, "load failed: " + error); }
        public void onClickAd(DAUAdapter adapter) { print(adapter, "click"); }
        public void onShowAd(DAUAdapter adapter) { print(adapter, "show"); }
        public void onCloseAd(DAUAdapter adapter) { print(adapter, "close"); }
        public void onVideoStarted(DAUVideoAdapter adapter) { print(adapter, "video started"); }
        public void onVideoCompleted(DAUVideoAdapter adapter) { print(adapter, "video completed"); }
        /**
         * The reward text is taken but not printed.
         */
        public void onVideoRewarded(DAUVideoAdapter adapter, String reward) { print(adapter, "rewarded"); }
        public void onCloseVideoAd(DAUVideoAdapter adapter) { print(adapter, "video closed"); }
        public void onShowAdError(DAUVideoAdapter adapter, int code, String msg) { print(adapter, "show error " + code + " " + msg); }
    }

    /** The bidding core's adapter for one network: it preloads at once and names its price. */
    static class BidAdapter implements DAUBidAdapter {
        private final String network;
        /**
         * Fixed at construction; getBidPrice returns it whether or not preLoadAd has run.
         */
        private final double price;

        BidAdapter(String network, double price) {
            this.network = network;
            this.price = price;
        }

        /**
         * Counts down at once, so anything waiting on the latch goes on immediately with the price
         * already set.
         */
        public void preLoadAd(CountDownLatch latch) { latch.countDown(); }
        public double getBidPrice() { return price; }
        public void receiveBidResult(boolean win, double price, int reason, Map<String, Object> extras) {
            // Prints the price that the auction passes in, which can differ from this adapter's
            // own price.
            System.out.println(network + " adapter received " + (win ? "win" : "loss") + " at " + price);
        }
    }

    /**
     * The same text is used to build each bidder and to request its bid, so the two must stay
     * equal.
     */
    private static final String PLACEMENT = "placement-example";
    /**
     * One listener serves every adapter, of all three ad kinds.
     */
    private final Core core = new Core();

    @Test
    public void play() {
        // setup() drives the activity through create, start and resume; A4gVideoAdapterTest shows
        // that a request is refused once the activity is finishing.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DAUVideoConfig video = new DAUVideoConfig();
        // adzId goes into every report line that DAUAdapter writes for an adapter built from this
        // config.
        video.adzId = "example-video";
        DAUInterstitialConfig inter = new DAUInterstitialConfig();
        inter.adzId = "example-inter";
        DAUBannerConfig banner = new DAUBannerConfig();
        banner.adzId = "example-banner";
        // Both banners share this container, and addAdView empties it before adding. If the later
        // banner doesn't fill, play clicks whatever view the earlier banner left in it.
        FrameLayout container = new FrameLayout(activity);

        // adIdVals holds comma-separated ids; A4gVideoAdapterTest shows a request with only one id
        // here ("ca-app") is refused.
        play(new A4gVideoAdapter(activity, video, plat(A4gVideoAdapter.ADPLAT_ID, "ca-app-example,rewarded-example"), core));
        play(new AdcolonyBannerAdapter(container, activity, banner, plat(AdcolonyBannerAdapter.ADPLAT_ID, "app-example,zone-banner"), core));
        play(new AdcolonyInterstitialAdapter(activity, inter, plat(AdcolonyInterstitialAdapter.ADPLAT_ID, "app-example,zone-inter"), core));
        play(new AdcolonyVideoAdapter(activity, video, plat(AdcolonyVideoAdapter.ADPLAT_ID, "app-example,zone-video"), core));
        play(new IronsourceVideoAdapter(activity, video, plat(IronsourceVideoAdapter.ADPLAT_ID, "key-example,instance-example"), core));
        play(new MaioInterstitialAdapter(activity, inter, plat(MaioInterstitialAdapter.ADPLAT_ID, "media-example,zone-inter"), core));
        play(new MaioVideoAdapter(activity, video, plat(MaioVideoAdapter.ADPLAT_ID, "media-example,zone-video"), core));
        play(new MaxBannerAdapter(container, activity, banner, plat(MaxBannerAdapter.ADPLAT_ID, "unit-example"), core));

        // The prices 1.2, 0.9, 1.6 and 0.4 sit against one floor of "0.5". Only Mintegral's is
        // below it: MintegralBid.isHigherFloorPirce would compute 0.4 > 0.5, which is false.
        b_2[] bidders = {
                new HybidBidder.Builder(activity, PLACEMENT, 1, new BidAdapter("HyBid", 1.2)).setFloor("0.5").build(),
                new InmobiBidder.Builder(activity, PLACEMENT, 1, new BidAdapter("InMobi", 0.9)).setFloor("0.5").build(),
                new MaxBidder.Builder(activity, PLACEMENT, 1, new BidAdapter("MAX", 1.6)).setFloor("0.5").build(),
                new MintegralBidder.Builder(activity, PLACEMENT, 1, new BidAdapter("Mintegral", 0.4)).setFloor("0.5").build()};
        for (b_2 bidder : bidders) {
            // Can be null: BiddersTest expects no bid for a zero or negative price or a null
            // adapter, so the print falls back to "none".
            com.facebook.biddingkit.j.b_2 bid = bidder.a(PLACEMENT);
            // BiddersTest expects a() to give names such as "MAX_BIDDER" and the bid to carry the
            // adapter's price, giving lines like "MAX_BIDDER bid 1.6".
            System.out.println(bidder.a() + " bid " + (bid == null ? "none" : bid.a()));
        }
        // Index 3 is the Mintegral bidder, which BiddersTest also casts to d_2.
        d_2 mintegral = (d_2) bidders[3];
        // Its placement was requested in the loop above; BiddersTest expects a win for an entry
        // naming this bidder on a requested placement.
        mintegral.a("impression-example", new com.facebook.biddingkit.w.b_2(MintegralBidder.BIDDER_NAME, 0.4), PLACEMENT);
        // BiddersTest expects a loss from an a_2 entry only when the bid is not above the floor.
        mintegral.a("impression-example", new com.facebook.biddingkit.w.a_2(), PLACEMENT);
    }

    private static DAUAdPlatDistribConfig plat(int platId, String adIdVals) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }

    /** Request, show when loaded (a banner shows on its fill, and the user taps it), finish. */
    private static void play(DAUAdapter adapter) {
        // Also posts the 15 s timeout on the main looper.
        adapter.startRequest();
        // Runs what is already queued on the main looper, so anything the adapter posted there
        // during the request is delivered before isLoaded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // DAUVideoAdapter and DAUInterstitialAdapter each extend DAUAdapter directly, so at most
        // one of the first two branches matches. An adapter that didn't load is only finished.
        if (adapter instanceof DAUVideoAdapter && ((DAUVideoAdapter) adapter).isLoaded()) {
            ((DAUVideoAdapter) adapter).startShowAd();
        } else if (adapter instanceof DAUInterstitialAdapter && ((DAUInterstitialAdapter) adapter).isLoaded()) {
            ((DAUInterstitialAdapter) adapter).startShowAd();
        } else if (adapter instanceof DAUBannerAdapter && ((DAUBannerAdapter) adapter).rootView.getChildCount() > 0) {
            ((DAUBannerAdapter) adapter).rootView.getChildAt(0).performClick();
        }
        // Delivers what the show or click queued, such as start, reward and close callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the pending timeout, which idling alone never reaches because idle runs only
        // tasks due by the current clock, then lets the adapter clear its cache.
        adapter.finish();
    }
}
