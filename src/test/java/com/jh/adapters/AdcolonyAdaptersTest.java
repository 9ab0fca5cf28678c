/*
 * Drives the AdColony banner, interstitial and rewarded-video adapters against the a_2 SDK class
 * under Robolectric, records the callbacks each adapter sends to a Core listener, and checks their
 * order. Before each test, setUp resets a_2's static switches and the AdcolonyAdsManager
 * singleton, because both outlive a single test in the same JVM. Requests fill asynchronously on
 * the main looper, so each check of events or views comes after Core.idle().
 */
package com.jh.adapters;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdcolonyAdaptersTest {
    private final Core core = new Core();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // a_2 keeps failLoads, clicksPerShow and its reward listener in static fields, so without
        // these resets a previous test's values would leak into this one.
        a_2.failLoads = false;
        a_2.clicksPerShow = 0;
        // The cast selects the one-argument overload, which clears the stored reward listener.
        a_2.a((m) null);
        // With the manager singleton dropped, each test configures the SDK again from scratch.
        Core.reset(AdcolonyAdsManager.class);
        activity = Core.activity();
        container = new FrameLayout(activity);
    }

    private AdcolonyBannerAdapter banner(String adIdVals) {
        // adIdVals is the raw comma-separated id string the adapter parses; the refusal test shows
        // that two non-empty ids are required.
        return new AdcolonyBannerAdapter(container, activity, Core.banner(), Core.plat(AdcolonyBannerAdapter.ADPLAT_ID, adIdVals), core);
    }

    @Test
    public void aBannerFillsTheContainerAndPassesOnClickAndClose() {
        AdcolonyBannerAdapter adapter = banner("app,zone");
        assertTrue(adapter.startRequest());
        // a_2 posts the fill to the main looper, so nothing reaches the container or the core
        // until the looper runs.
        Core.idle();
        assertEquals(1, container.getChildCount());
        assertEquals("success,show", core.events());
        // A click on the filled d_2 view fires clicked, left-application and closed in that order,
        // and the core is expected to see only click then close.
        container.getChildAt(0).performClick();
        assertEquals("success,show,click,close", core.events());
        // finish must take the banner view off the container, and the second request proves that
        // the same adapter can fill again afterwards.
        adapter.finish();
        assertEquals(0, container.getChildCount());
        adapter.startRequest();
        Core.idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void anInterstitialLoadsShowsAndIsClearedOnFinish() {
        AdcolonyInterstitialAdapter adapter = new AdcolonyInterstitialAdapter(activity, Core.inter(), Core.plat(AdcolonyInterstitialAdapter.ADPLAT_ID, "app,zone"), core);
        // One click per show makes j.a() emit exactly one onClicked between opened and closed.
        a_2.clicksPerShow = 1;
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        assertEquals("success,show,click,close", core.events());
        adapter.finish();
        // After finish the adapter must report not loaded, yet a fresh request on it loads again.
        assertFalse(adapter.isLoaded());
        adapter.startRequest();
        Core.idle();
        assertTrue(adapter.isLoaded());
    }

    @Test
    public void aRewardedVideoPlaysStartedCompletedRewardedClosed() {
        AdcolonyVideoAdapter adapter = new AdcolonyVideoAdapter(activity, Core.video(), Core.plat(AdcolonyVideoAdapter.ADPLAT_ID, "app,zone"), core);
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        assertEquals("success,started,completed,rewarded,closeVideo", core.events());
        adapter.finish();
        adapter.startRequest();
        Core.idle();
        assertTrue(adapter.isLoaded());
    }

    @Test
    public void anExpiredVideoIsNotLoaded() {
        AdcolonyVideoAdapter adapter = new AdcolonyVideoAdapter(activity, Core.video(), Core.plat(AdcolonyVideoAdapter.ADPLAT_ID, "app,zone"), core);
        adapter.startRequest();
        Core.idle();
        // j schedules its expiry EXPIRY_MS, one hour, after the fill; advancing the looper clock
        // by an hour runs onExpiring, and the adapter must then report not loaded.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void aFailedConfigureIsTriedAgainAndAnUnfilledRequestFails() {
        // With failLoads set, the a_2 configure call returns false; startRequest must return false
        // and the core hears nothing.
        a_2.failLoads = true;
        assertFalse(banner("app,zone").startRequest());
        Core.idle();
        assertEquals("", core.events());

        a_2.failLoads = false;
        // A fresh adapter configures again once failLoads is cleared, so a failed configure is not
        // remembered.
        banner("app,zone").startRequest();
        Core.idle();
        assertEquals("success,show", core.events());

        a_2.failLoads = true;
        // This request is made, but a_2 posts onRequestNotFilled, which must reach the core as a
        // failure named after that callback.
        banner("app,zone").startRequest();
        Core.idle();
        assertEquals("success,show,fail onRequestNotFilled", core.events());
    }

    @Test
    public void aFillAfterTheTimeOutIsDropped() {
        // A skip-out time of zero lets the request time out before the posted fill runs, so
        // isTimeOut is set and the late fill must add no view and send no event.
        AdcolonyBannerAdapter adapter = new AdcolonyBannerAdapter(container, activity, Core.banner(), Core.plat(AdcolonyBannerAdapter.ADPLAT_ID, "app,zone"), core) {
            @Override
            public int getCostomSkipOutTime() {
                return 0;
            }
        };
        adapter.startRequest();
        Core.idle();
        assertTrue(adapter.isTimeOut);
        assertEquals("", core.events());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void requestsWithoutTwoIdsAreRefused() {
        // "app" has one id, ",zone" an empty first id and "app,,x" an empty second id; each must
        // be refused.
        assertFalse(banner("app").startRequest());
        assertFalse(new AdcolonyInterstitialAdapter(activity, Core.inter(), Core.plat(AdcolonyInterstitialAdapter.ADPLAT_ID, ",zone"), core).startRequest());
        assertFalse(new AdcolonyVideoAdapter(activity, Core.video(), Core.plat(AdcolonyVideoAdapter.ADPLAT_ID, "app,,x"), core).startRequest());
    }
}
