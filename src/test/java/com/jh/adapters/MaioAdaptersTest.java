/*
 * Exercises the Maio interstitial and rewarded-video adapters, which share one SDK init and one
 * media id per test. The tests cover load-and-show sequences, load failures, the rule that a zone
 * serves one adapter until that adapter closes or finishes, and the answering of requests made
 * before init completes. MaioSingleton is dropped before each test, so every test starts from an
 * uninitialised SDK.
 */
package com.jh.adapters;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.maio.sdk.android.b_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaioAdaptersTest {
    // The SDK keeps its instance per media id, so each test is a media of its own.
    private final String media = "media" + System.nanoTime() + ",";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        b_2.failLoads = false;
        b_2.clicksPerShow = 0;
        Core.reset(MaioSingleton.class);
        activity = Core.activity();
    }

    private MaioInterstitialAdapter inter(String zoneId, Core core) {
        // The media prefix already ends with a comma, so the config reads as the media id, then
        // the zone id.
        return new MaioInterstitialAdapter(activity, Core.inter(), Core.plat(MaioInterstitialAdapter.ADPLAT_ID, media + zoneId), core);
    }

    private MaioVideoAdapter video(String zoneId, Core core) {
        return new MaioVideoAdapter(activity, Core.video(), Core.plat(MaioVideoAdapter.ADPLAT_ID, media + zoneId), core);
    }

    @Test
    public void anInterstitialLoadsAndShows() {
        Core core = new Core();
        MaioInterstitialAdapter adapter = inter("inter", core);
        b_2.clicksPerShow = 1;
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        assertEquals("success,show,click,close", core.events());
    }

    @Test
    public void aRewardedVideoLoadsAndPlaysToItsReward() {
        Core core = new Core();
        MaioVideoAdapter adapter = video("video", core);
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        // Maio's expected order differs from AdColony's: rewarded comes before completed.
        assertEquals("success,started,rewarded,completed,closeVideo", core.events());
    }

    @Test
    public void aZoneThatCannotShowFails() {
        Core core = new Core();
        b_2.failLoads = true;
        // The request fails with UNKNOWN only after the looper runs.
        video("empty", core).startRequest();
        Core.idle();
        assertEquals("fail UNKNOWN", core.events());

        b_2.failLoads = false;
        // There is no idle here, because once init has completed the adapter answers during
        // startRequest.
        video("empty", core).startRequest();
        assertEquals("fail UNKNOWN,success", core.events());
    }

    @Test
    public void aRegisteredZoneRefusesASecondLoadUntilItCloses() {
        Core first = new Core();
        Core second = new Core();
        Core third = new Core();
        MaioVideoAdapter adapter = video("busy", first);
        adapter.startRequest();
        Core.idle();
        // While the first adapter holds zone busy, a second request fails at once with
        // AD_STOCK_OUT; after the show closes, a third succeeds.
        video("busy", second).startRequest();
        assertEquals("fail AD_STOCK_OUT", second.events());
        adapter.startShowAd();
        Core.idle();
        video("busy", third).startRequest();
        assertEquals("success", third.events());
    }

    @Test
    public void aFinishedAdapterFreesItsZoneAndARefusedOneLeavesIt() {
        Core core = new Core();
        // This video reports to its own Core, so the expected string lists only the adapters that
        // report to core. Trace: refused fails and its finish leaves the zone with the video, so
        // the next interstitial also fails; after video.finish an interstitial succeeds, and its
        // finish frees the zone for the last video.
        MaioVideoAdapter video = video("done", new Core());
        video.startRequest();
        Core.idle();
        MaioInterstitialAdapter refused = inter("done", core);
        refused.startRequest();
        refused.finish();
        inter("done", core).startRequest();
        video.finish();
        MaioInterstitialAdapter inter = inter("done", core);
        inter.startRequest();
        inter.finish();
        video("done", core).startRequest();
        assertEquals("fail AD_STOCK_OUT,fail AD_STOCK_OUT,success,success", core.events());
    }

    @Test
    public void adaptersWaitingForInitAreAllAnsweredAndLaterOnesAtOnce() {
        Core early = new Core();
        Core later = new Core();
        // Both requests come before init completes, so nothing is reported until the looper runs;
        // then both queued adapters are answered, and a request after init is answered at once.
        inter("a", early).startRequest();
        video("b", early).startRequest();
        assertEquals("", early.events());
        Core.idle();
        assertEquals("success,success", early.events());
        inter("c", later).startRequest();
        assertEquals("success", later.events());
    }

    @Test
    public void requestsWithoutTwoIdsAreRefused() {
        // An empty zone id after the comma, or no comma at all, must be refused.
        assertFalse(new MaioVideoAdapter(activity, Core.video(), Core.plat(MaioVideoAdapter.ADPLAT_ID, "media,"), new Core()).startRequest());
        assertFalse(new MaioInterstitialAdapter(activity, Core.inter(), Core.plat(MaioInterstitialAdapter.ADPLAT_ID, "media"), new Core()).startRequest());
    }
}
