/*
 * Banner adapter that shows an AppLovin MAX ad view for one ad unit. startRequestAd creates the
 * view, attaches load and revenue listeners, sizes it for the current orientation and starts
 * loading. The first load result, success or failure, is reported once, guarded by isLoadBack and
 * the timeout flag. On success, the reporting platform ID is chosen from the network that supplied
 * the ad, the view is placed in rootView and a show is notified. Revenue callbacks send scaled
 * prices either to this adapter's own price report or to MaxReportManager, depending on that
 * network. onFinishClearCache destroys the view on the UI thread.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.ads.MaxAdRevenueUtil;
import com.google.ads.MaxReportManager;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.utils.DAULogger;
import com.pdragon.common.utils.CommonUtil;
import com.pdragon.common.utils.TypeUtil;

public class MaxBannerAdapter extends DAUBannerAdapter {

    public static final int ADPLAT_ID = 760;//聚合的adId
    public static final int ADPLAT_ID2 = 805;//平台聚合adId
    private static final String NETWORKNAME = "AppLovin";//AppLovin广告源
    private static final String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";//AppLovin广告源
    private MaxAdView bannerAdView;
    /**
     * Reset to false before each load; the first load callback sets it, and any later loaded or
     * failed callback on the same view is then ignored.
     */
    private boolean isLoadBack;

    private String mPid;
    /**
     * Static, so the first instance to make a request records its config platId for every later
     * instance in the process. onAdLoaded and onAdLoadFailed write it back into adPlatConfig,
     * undoing any earlier switch to ADPLAT_ID2.
     */
    private static int platId = 0;

    /**
     * Pixel height computed in startRequestAd before loadAd and used for the layout params in
     * onAdLoaded.
     */
    private int mBannerHeight;//广告高度
    /**
     * Network name of the loaded ad. It keeps its previous value when getNetworkName returns null,
     * and it selects both the reporting case in onAdLoaded and the revenue destination.
     */
    private String mBannerLoadName;


    public MaxBannerAdapter(ViewGroup parentView,final Context context,final DAUBannerConfig adzConfig, final DAUAdPlatDistribConfig adPlatConfig, final DAUBannerCoreListener bannerListener) {
        super(parentView,context, adzConfig, adPlatConfig, bannerListener);

    }

    @Override
    public boolean startRequestAd() {
        //填写 广告id
        String[] params = adPlatConfig.adIdVals.split(",");
        if (params.length < 1) {
            return false;
        }

        // Only the first comma-separated value is used; for example, "unit1,x" gives ad unit
        // unit1.
        mPid = params[0];
        if(platId == 0){
            platId = adPlatConfig.platId;
        }
        log("广告开始 pid : "+ mPid );
        log("广告开始 platId : "+ platId );

        // An empty adIdVals still splits into one empty element, so this check is what rejects it.
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }

        if(ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        isLoadBack = false;//flag false:表示没有加载回来
        bannerAdView = new MaxAdView( mPid, (Activity) ctx );
        bannerAdView.setListener( new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                log(" Banner onAdExpanded : ");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                log(" Banner onAdCollapsed : ");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                log(" Banner onAdLoaded : ");
                // Results that arrive after a timeout, or while the Activity is finishing, are
                // dropped without any notify call.
                if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }

                if(isLoadBack) {
                    return;
                }
                isLoadBack = true;
                //上报广告数据
                if (ad.getNetworkName() != null) {
                    mBannerLoadName = ad.getNetworkName();
                }
                log(" Banner Loaded name : "+ mBannerLoadName );

                // AppLovin's own network reports under the stored platId, the exchange reports
                // under ADPLAT_ID2, and any other network turns off data reporting for this load.
                switch (mBannerLoadName) {
                    case NETWORKNAME: {
                        //上报广告数据
                        canReportData = true;
                        adPlatConfig.platId = platId;
                        //上报真正请求的id, 主要用于上报丢单
                        reportRequestAd(); //重要

                        //上报数据,用于匹配后台requestId
                        reportRequest(); //重要
                        break;
                    }
                    case NETWORKNAME_EXCHANGE:{
                        //上报广告数据
                        canReportData = true;
                        //和后台确定的平台id
                        adPlatConfig.platId = ADPLAT_ID2;
                        //上报真正请求的id, 主要用于上报丢单
                        reportRequestAd(); //重要

                        //上报数据,用于匹配后台requestId
                        reportRequest(); //重要
                        break;
                    }
                    default:
                        canReportData = false;
                        break;

                }

                hideCloseBtn();
                notifyRequestAdSuccess();

                RelativeLayout.LayoutParams params;
                // Portrait fills the parent's width. Otherwise the view is 360dp wide, the same
                // width used for the adaptive height in startRequestAd, and both cases use
                // mBannerHeight.
                int currentOrientation = ctx.getResources().getConfiguration().orientation;
                if(currentOrientation == Configuration.ORIENTATION_PORTRAIT){
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mBannerHeight);

                }else {
                    int bannerWidth = CommonUtil.dip2px(ctx,360);
                    params = new RelativeLayout.LayoutParams(bannerWidth,mBannerHeight);

                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                bannerAdView.setLayoutParams(params);
                if(rootView != null){
                    // Earlier children are removed, so rootView holds only this banner.
                    rootView.removeAllViews();
                    rootView.addView(bannerAdView);
                }


                notifyShowAd();
            }

            @Override
                public void onAdDisplayed(MaxAd ad) {
                    log(" Banner onAdDisplayed : ");
                }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" Banner onAdHidden : ");
                notifyCloseAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                log(" Banner onAdClicked : ");
                notifyClickAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                log(" Banner onAdLoadFailed code: "+ error.getCode() +" msg: " + error.getMessage());

                // Same guards as onAdLoaded. A failure is reported with the stored platId, and the
                // numeric error code is passed as text.
                if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }

                if(isLoadBack) {
                    return;
                }
                isLoadBack = true;

                //和后台确定的平台id
                adPlatConfig.platId = platId;
                //上报真正请求的id, 主要用于上报丢单
                reportRequestAd(); //重要
                notifyRequestAdFail(""+error.getCode());
            }

            @Override
            public void onAdDisplayFailed( MaxAd ad, MaxError error )
            {
                log(" Banner onAdDisplayFailed : ");

            }
        } );
        bannerAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {

                // Missing or non-positive revenue is ignored. The AdmobManager purchase report
                // runs for every positive amount, but the price report below runs only when
                // MaxAdRevenueUtil.needUpRevenue allows it.
                if(ad == null || ad.getRevenue() <= 0){
                    return;
                }
                AdmobManager.getInstance().reportMaxAppPurchase(ad,ADPLAT_ID,adzConfig,mBannerLoadName);
                // Revenue is scaled by 1E06; for example, 0.5 becomes 500000 before TypeUtil
                // converts it to a string.
                String price = TypeUtil.ObjectToString(ad.getRevenue() * 1E06);
                if(!MaxAdRevenueUtil.needUpRevenue(ad)){
                    return;
                }
                // Ads from either AppLovin network go through reportPrice with type 1. Other
                // networks go to MaxReportManager under the pid built by getReportPid with type 0.
                if(TextUtils.equals(mBannerLoadName,NETWORKNAME) || TextUtils.equals(mBannerLoadName,NETWORKNAME_EXCHANGE)){

                    reportPrice(price,1);
                }else {
                    String pid = getReportPid(ad,0);
                    MaxReportManager.getInstance().reportPrice(pid,price);
                }
            }
        });

        /**
         * 设置banner大小
         */
        int adHeightDp;
        // Height comes from MAX's adaptive banner size: the Activity's width in portrait, a 360dp
        // width otherwise. The result is then converted from dp to pixels.
        int currentOrientation = ctx.getResources().getConfiguration().orientation;
        if(currentOrientation == Configuration.ORIENTATION_PORTRAIT){
            adHeightDp = MaxAdFormat.BANNER.getAdaptiveSize((Activity) ctx).getHeight();
        }else {
            adHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(360, ctx).getHeight();

        }

        mBannerHeight = AppLovinSdkUtils.dpToPx(ctx, adHeightDp);

        //设置adaptive banner
        bannerAdView.setExtraParameter("adaptive_banner", "true");//横竖屏可适配的banner

        bannerAdView.loadAd();

        return true;
    }


    /**
     * Returns the network's placement ID, with adType appended for Chartboost, IronSource, Verve
     * and hybid; only hybid is matched case-insensitively. For example, placement "abc" with
     * adType 0 becomes "abc0", while an empty or null placement is returned unchanged.
     */
    private String getReportPid(MaxAd ad, int adType) {
        String networkName = ad.getNetworkName();
        String networkPid = ad.getNetworkPlacement();
        if(networkName.equals("Chartboost") || networkName.equals("IronSource") || networkName.equals("Verve")|| networkName.equalsIgnoreCase("hybid")){
            if(!TextUtils.isEmpty(networkPid)){
                networkPid += adType;
            }
        }
        return networkPid;
    }

    @Override
    public void onResume() {
        log("onResume");
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.VISIBLE);
            bannerAdView.startAutoRefresh();
        }
    }



    /**
     * Hides the view and stops auto refresh while paused; onResume makes it visible again and
     * restarts refresh.
     */
    @Override
    public void onPause() {
        log("onPause");
        if (bannerAdView != null) {

            bannerAdView.setVisibility(View.GONE);
            bannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            bannerAdView.stopAutoRefresh();
        }
    }



    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");

        ((Activity) ctx).runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if (bannerAdView != null) {
                    bannerAdView.setListener( null );
                    bannerAdView.destroy();
                    bannerAdView.removeAllViews();
                    bannerAdView = null;
                    return;
                }
            }
        } );

    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // Setting isTimeOut makes both load callbacks ignore any result that arrives later.
        isTimeOut = true;
        finish();
    }

    private void log(String msg){
        String str = platId + "------Max Banner ";
        DAULogger.LogDByDebug(str+ msg);
    }

    @Override
    public int getCostomSkipOutTime() {
        return 10000;
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }
}
