/*
 * Loads and plays AdColony rewarded video ads for the DAU video slot. The request flow matches the
 * interstitial adapter: validate the ids, run the shared setup, reuse one options object, and let
 * the fill callback store the ad and set isLoad. Readiness also requires videoAd.g() to be false.
 * This is checked in isLoaded and again on the UI thread in startShowAd. Every fill registers a
 * reward listener with the SDK, and that listener reports completion and then the reward.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.b_2;
import com.adcolony.sdk.j;
import com.adcolony.sdk.k;
import com.adcolony.sdk.l;
import com.adcolony.sdk.m;
import com.adcolony.sdk.o;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;

public class AdcolonyVideoAdapter extends DAUVideoAdapter {
    // 广告平台编号
    public final static int ADPLAT_ID = 757;
    private j videoAd;
    private boolean isLoad;
    private b_2 adOptions;

    public AdcolonyVideoAdapter(Context context, DAUVideoConfig pluginConfig,
                                DAUAdPlatDistribConfig distribConfig, DAUVideoCoreListener listener) {
        super( context, pluginConfig, distribConfig, listener);
    }

    /**
     * 启动广告请求
     * @return 是否可以马上执行请求
     */
    public boolean startRequestAd() {
        log("广告开始");
        // Reset first so any early return leaves isLoaded false.
        isLoad = false;
        String[] ids = adPlatConfig.adIdVals.split(",");
        if(ids.length >= 2) {
            String app_id = ids[0];
            String zone_id = ids[1];
            log("appid "+app_id);
            log("mPid "+zone_id);
            if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(zone_id)) {
                return false;
            }
            if(ctx == null || ((Activity) ctx).isFinishing()) {
                return false;
            }
            if (AdcolonyAdsManager.getInstance()
                    .init((Activity)ctx, app_id, zone_id))
            {
                if(adOptions == null) {
                    adOptions = new b_2().a(false).b(false);
                }
                a_2.a(zone_id, listener,adOptions);
            }else{
                log("sdk未初始化");
                return false;
            }
        }else{
            return false;
        }
        return true;
    }

    public void startShowAd() {
        log("startShowAd");
        if(ctx == null || ((Activity) ctx).isFinishing() ) {
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            public void run() {
                // Re-checked inside the runnable because the state can change between the caller's
                // isLoaded check and the UI-thread run.
                if (videoAd != null && isLoad && !videoAd.g()) {
                    videoAd.a();
                }
            }
        });

    }

    public boolean isLoaded() {
        if(videoAd != null){
            log("isExpired " + videoAd.g());
        }
        return videoAd != null && isLoad && !videoAd.g();
    }

    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    public void onFinishClearCache() {
        log("onFinishClearCache");
        if(videoAd != null){
            videoAd.j();
            // Nulled so isLoaded returns false until the next fill.
            videoAd = null;
        }
    }

    private k listener = new k(){

        @Override
        public void onClosed(j ad) {
            log("onClosed");
            notifyCloseVideoAd();
        }

        @Override
        public void onRequestFilled(j ad) {
            log("onRequestFilled");
            notifyRequestAdSuccess();
            isLoad = true;
            AdcolonyVideoAdapter.this.videoAd = ad;
            // A new reward listener is registered through a static call on every fill; its
            // callback receives no reference to the ad.
            a_2.a(new m(){

                @Override
                public void onReward(l reward) {
                    log("onReward");
                    // Completion is sent before the reward here.
                    notifyVideoCompleted();
                    notifyVideoRewarded("");
                }
            });
        }

        @Override
        public void onRequestNotFilled(o zone) {
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public void onOpened(j ad) {
            log("onOpened");
            // Video start is reported from the SDK's open event.
            notifyVideoStarted();
        }

        /**
         * 点击
         */
        @Override
        public void onClicked(j ad) {
            log("onClicked");
            notifyClickAd();
        }

        @Override
        public void onExpiring(j ad) {
            log("onExpiring");
        }

        @Override
        public void onLeftApplication(j ad) {
            log("onLeftApplication");

        }
    };

    private void log(String msg){
        String log = adPlatConfig.platId+"------Adcolony Video "+msg;
        DAULogger.LogDByDebug( log);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
