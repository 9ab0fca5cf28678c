/*
 * Drives A4gVideoAdapter through load, show, failure, refusal and timeout, with RewardedAd's
 * static fields setting each scenario. It checks the events the listener recorded and the log
 * lines that DAUAdapter writes. Report lines are expected only for a fill from
 * AdmobManager.ADMOB_ADAPTER_NAME, and a load error is expected to be reported with the next
 * successful load.
 */
package com.jh.adapters;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jh.utils.ErrorMsgReportManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class A4gVideoAdapterTest {
    private final Core core = new Core();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // These static fields outlive a single test, so each is reset before every one.
        RewardedAd.failLoads = false;
        RewardedAd.fillAdapterClassName = AdmobManager.ADMOB_ADAPTER_NAME;
        RewardedAd.clicksPerShow = 0;
        Core.reset(ErrorMsgReportManager.class);
        activity = Core.activity();
    }

    private A4gVideoAdapter adapter(String adIdVals) {
        return new A4gVideoAdapter(activity, Core.video(), Core.plat(A4gVideoAdapter.ADPLAT_ID, adIdVals), core);
    }

    @Test
    public void requestFillAndShowReachTheCoreInOrder() {
        A4gVideoAdapter adapter = adapter("ca-app,unit");
        // Two clicks in one show are still expected to yield a single "click" event.
        RewardedAd.clicksPerShow = 2;
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        assertEquals("success,started,click,rewarded,completed,closeVideo", core.events());
        // A shown ad no longer counts as loaded; after finish, a new request loads again.
        assertFalse(adapter.isLoaded());
        String log = Core.log();
        // The format comes from DAUAdapter's report: the event, then platId, adzId and the ids as
        // configured.
        assertTrue(log.contains("report requestAd platId 807 adzId zone-video adIdVals ca-app,unit"));
        assertTrue(log.contains("report request platId"));
        assertTrue(log.contains("report show platId"));
        assertTrue(log.contains("report click platId"));

        adapter.finish();
        assertTrue(adapter.startRequest());
        Core.idle();
        assertTrue(adapter.isLoaded());
    }

    @Test
    public void aFillFromAnotherNetworkIsNotReported() {
        // A fill named for another adapter class still reaches the listener, but no request, show
        // or click is reported for it.
        RewardedAd.fillAdapterClassName = "com.google.ads.mediation.other.OtherAdapter";
        RewardedAd.clicksPerShow = 1;
        A4gVideoAdapter adapter = adapter("ca-app,unit");
        adapter.startRequest();
        Core.idle();
        adapter.startShowAd();
        Core.idle();
        assertEquals("success,started,click,rewarded,completed,closeVideo", core.events());
        String log = Core.log();
        assertFalse(log.contains("report request"));
        assertFalse(log.contains("report show"));
        assertFalse(log.contains("report click"));
    }

    @Test
    public void aFailedLoadNamesItsCodeAndIsReportedWithTheNextSuccess() {
        RewardedAd.failLoads = true;
        adapter("ca-app,unit").startRequest();
        Core.idle();
        // The failure reaches the listener at once, while its error line is held until a later
        // load succeeds.
        assertEquals("fail RewardedVideoAdFailedToLoad = 3", core.events());
        assertFalse(Core.log().contains("report load error"));

        RewardedAd.failLoads = false;
        adapter("ca-app,unit").startRequest();
        Core.idle();
        // The second load succeeds and flushes the held error with its code and message.
        assertTrue(Core.log().contains("report load error code 3 msg No fill."));
    }

    @Test
    public void aRequestIsRefusedForTooFewIdsOrAFinishingActivity() {
        // One id where two are needed, or a finishing activity, makes startRequest return false.
        assertFalse(adapter("ca-app").startRequest());
        activity.finish();
        assertFalse(adapter("ca-app,unit").startRequest());
    }

    @Test
    public void aShowFailureClosesThenReportsTheError() {
        A4gVideoAdapter adapter = adapter("ca-app,unit");
        adapter.startRequest();
        Core.idle();
        adapter.startShowAd();
        Core.idle();
        core.events.clear();
        // A second show of the same ad is expected to give closeVideo before the show error.
        adapter.startShowAd();
        Core.idle();
        assertEquals("closeVideo,showError 1 The ad has already been shown.", core.events());
    }

    @Test
    public void aTimeOutFinishesTheAdapterAndClearsItsCache() {
        A4gVideoAdapter adapter = new A4gVideoAdapter(activity, Core.video(), Core.plat(A4gVideoAdapter.ADPLAT_ID, "ca-app,unit"), core) {
            @Override
            public int getCostomSkipOutTime() {
                // A zero delay makes the timeout due at once, so it runs on the next idle and sets
                // isTimeOut.
                return 0;
            }
        };
        adapter.startRequest();
        Core.idle();
        assertTrue(adapter.isTimeOut);
        // The adapter is expected to log requestTimeOut and then onFinishClearCache, in that
        // order.
        assertTrue(Core.log().contains("A4g Video requestTimeOut\n807------A4g Video onFinishClearCache"));
    }
}
