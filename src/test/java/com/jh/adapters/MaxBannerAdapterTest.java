/*
 * Tests the AppLovin MAX banner adapter through MaxAdView's static fill and failLoads switches.
 * The tests cover the banner's place and size in the container, pause and resume, click reporting,
 * the platform id a fill is reported under for each network, revenue reports, and the dropping of
 * a result after a time-out. Report lines read through Core.log() are how the tests see what was
 * reported.
 */
package com.jh.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaxBannerAdapterTest {
    private final Core core = new Core();
    private Activity activity;
    private RelativeLayout container;

    @Before
    public void setUp() {
        MaxAdView.failLoads = false;
        // Default fill: the AppLovin network with zero revenue, so no revenue report is expected
        // unless a test sets another fill.
        MaxAdView.fill = new MaxAd("AppLovin", "", 0, "exact");
        activity = Core.activity();
        container = new RelativeLayout(activity);
        // A view is already in the container, so the first test's child count of one shows that
        // the banner must end up as its only child.
        container.addView(new View(activity));
    }

    private MaxBannerAdapter adapter() {
        return new MaxBannerAdapter(container, activity, Core.banner(), Core.plat(MaxBannerAdapter.ADPLAT_ID, "unit"), core);
    }

    private String loadWith(MaxBannerAdapter adapter, MaxAd fill) {
        MaxAdView.fill = fill;
        adapter.startRequest();
        Core.idle();
        // Core.log() returns everything logged in the test so far, so each returned string also
        // contains the lines from earlier loads.
        return Core.log();
    }

    @Test
    public void aBannerFillsTheContainerAloneAndFollowsPauseResumeAndClicks() {
        MaxBannerAdapter adapter = adapter();
        assertTrue(adapter.startRequest());
        Core.idle();
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
        // Robolectric's default mdpi density maps 1dp to 1 px, so the 50dp height is 50 px.
        assertEquals(50, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals("success,show", core.events());

        // Pause hides the banner at once; resume shows it again only after the looper runs, and
        // neither step counts as a new show.
        adapter.onPause();
        assertEquals(View.GONE, banner.getVisibility());
        adapter.onResume();
        Core.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("success,show", core.events());

        banner.performClick();
        assertEquals("success,show,click,close", core.events());
    }

    @Test
    public void aLandscapeBannerIs360dpWide() {
        // At xhdpi 1dp is 2 px, so a 360dp landscape width gives 720 px and the 50dp height gives
        // 100 px.
        RuntimeEnvironment.setQualifiers("+land-xhdpi");
        activity = Core.activity();
        container = new RelativeLayout(activity);
        adapter().startRequest();
        Core.idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(720, params.width);
        assertEquals(100, params.height);
    }

    @Test
    public void theFillingNetworkDecidesWhatIsReported() {
        MaxBannerAdapter adapter = adapter();
        // An APPLOVIN_EXCHANGE fill must be reported under platform 805, and an AppLovin fill
        // under 760.
        assertTrue(loadWith(adapter, new MaxAd("APPLOVIN_EXCHANGE", "", 0, "exact")).contains("report request platId 805 adzId zone-banner"));
        assertTrue(loadWith(adapter, new MaxAd("AppLovin", "", 0, "exact")).contains("report request platId 760 adzId zone-banner"));
        // The count of split pieces tracks the number of report show lines; an unchanged count
        // shows that a Chartboost fill logs no show report, although the core still receives
        // success and show.
        int shows = Core.log().split("report show").length;
        loadWith(adapter, new MaxAd("Chartboost", "", 0, "exact"));
        assertEquals(shows, Core.log().split("report show").length);
        assertEquals("success,show,success,show,success,show", core.events());
    }

    @Test
    public void aFailedLoadNamesItsCodeAndALateResultIsDropped() {
        MaxAdView.failLoads = true;
        adapter().startRequest();
        Core.idle();
        assertEquals("fail 204", core.events());

        MaxAdView.failLoads = false;
        // A zero skip-out time makes this request time out before its fill arrives, so the core
        // must see no success and no second failure.
        MaxBannerAdapter late = new MaxBannerAdapter(container, activity, Core.banner(), Core.plat(MaxBannerAdapter.ADPLAT_ID, "unit"), core) {
            @Override
            public int getCostomSkipOutTime() {
                return 0;
            }
        };
        late.startRequest();
        Core.idle();
        assertEquals("fail 204", core.events());
    }

    @Test
    public void paidRevenueIsReportedInMicros() {
        String log = loadWith(adapter(), new MaxAd("AppLovin", "", 0.0025, "exact"));
        assertTrue(log.contains("reportMaxAppPurchase platId 760 adzId zone-banner network AppLovin revenue 0.0025"));
        // The price is the revenue in micros: 0.0025 × 1,000,000 = 2500.0, logged with type 1.
        assertTrue(log.contains("report price 2500.0 type 1"));
    }

    @Test
    public void revenueReportsFollowAmountPrecisionAndNetwork() {
        // Zero revenue gives no purchase report, and estimated precision gives the purchase report
        // but no price; IronSource and Mintegral fills instead log a MaxReportManager price report
        // with a pid taken from their fill.
        assertFalse(loadWith(adapter(), new MaxAd("AppLovin", "", 0, "exact")).contains("reportMaxAppPurchase"));
        String estimated = loadWith(adapter(), new MaxAd("AppLovin", "", 0.0025, "estimated"));
        assertTrue(estimated.contains("reportMaxAppPurchase"));
        assertFalse(estimated.contains("report price"));
        assertTrue(loadWith(adapter(), new MaxAd("IronSource", "p1", 0.0025, "exact")).contains("MaxReportManager reportPrice pid p10 price 2500.0"));
        assertTrue(loadWith(adapter(), new MaxAd("Mintegral", "p2", 0.0025, "exact")).contains("MaxReportManager reportPrice pid p2 price 2500.0"));
    }
}
