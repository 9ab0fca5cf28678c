/*
 * Checks the IronSource rewarded-video adapter: a full load and show, the rule that an instance id
 * may have only one pending load, the freeing of an instance after a show, a failure or a paused
 * show, a single SDK init, and the refusal of malformed ids. setUp clears IronSource's static
 * switches and the IronsourceManager singleton, so each test starts with the SDK uninitialised.
 */
package com.jh.adapters;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IronsourceVideoAdapterTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        IronSource.failLoads = false;
        IronSource.clicksPerShow = 0;
        Core.reset(IronsourceManager.class);
        activity = Core.activity();
    }

    private IronsourceVideoAdapter adapter(String adIdVals, Core core) {
        // adIdVals is the app key, then the instance id; the instance id names the slot that can
        // hold one load.
        return new IronsourceVideoAdapter(activity, Core.video(), Core.plat(IronsourceVideoAdapter.ADPLAT_ID, adIdVals), core);
    }

    @Test
    public void aLoadedVideoShowsToItsEndAndFreesItsInstance() {
        Core core = new Core();
        IronsourceVideoAdapter adapter = adapter("key,job", core);
        IronSource.clicksPerShow = 1;
        Core.requestAndShow(adapter, adapter::isLoaded, adapter::startShowAd);
        assertEquals("success,started,click,completed,rewarded,closeVideo", core.events());
        assertFalse(adapter.isLoaded());

        Core again = new Core();
        // A new adapter on the same instance id loads again, which proves that the show freed it.
        adapter("key,job", again).startRequest();
        Core.idle();
        assertEquals("success", again.events());
    }

    @Test
    public void aSecondLoadForAPendingInstanceFailsOnItsOwnListener() {
        Core first = new Core();
        Core second = new Core();
        adapter("key,pending", first).startRequest();
        // Both requests run before the looper does, so the second finds the instance pending, and
        // the failure goes to its own core, not the first one.
        adapter("key,pending", second).startRequest();
        Core.idle();
        assertEquals("success", first.events());
        assertEquals("fail An ad has already been requested for instance ID: pending", second.events());
    }

    @Test
    public void aLoadFailureReachesTheCoreAndFreesTheInstance() {
        Core core = new Core();
        IronSource.failLoads = true;
        adapter("key,failing", core).startRequest();
        Core.idle();
        IronSource.failLoads = false;
        // The second load succeeding on the same instance proves that the failure released it.
        adapter("key,failing", core).startRequest();
        Core.idle();
        assertEquals("fail No ads to show,success", core.events());
    }

    @Test
    public void aShowWhilePausedFailsAsACloseAndFreesTheInstance() {
        Core core = new Core();
        IronsourceVideoAdapter adapter = adapter("key,paused", core);
        adapter.startRequest();
        Core.idle();
        // A show while paused must end as closeVideo without started, and it must still free the
        // instance for the next request.
        adapter.onPause();
        adapter.startShowAd();
        Core.idle();
        assertEquals("success,closeVideo", core.events());

        adapter.onResume();
        adapter.startRequest();
        Core.idle();
        adapter.startShowAd();
        Core.idle();
        assertEquals("success,closeVideo,success,started,completed,rewarded,closeVideo", core.events());
    }

    @Test
    public void theSdkIsInitialisedOnce() {
        adapter("key1,one", new Core()).startRequest();
        // No idle is needed before reading the log; indexOf equal to lastIndexOf means initSdk was
        // logged at most once, and the key must be the first adapter's key1.
        adapter("key2,two", new Core()).startRequest();
        String log = Core.log();
        assertEquals(log.indexOf("initSdk"), log.lastIndexOf("initSdk"));
        assertTrue(log.contains("initSdk appKey :key1"));
    }

    @Test
    public void requestsWithoutTwoIdsAreRefused() {
        // A missing instance id or an empty app key must both be refused.
        assertFalse(adapter("key", new Core()).startRequest());
        assertFalse(adapter(",inst", new Core()).startRequest());
    }
}
