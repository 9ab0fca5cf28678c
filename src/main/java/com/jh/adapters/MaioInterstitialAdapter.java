/*
 * Connects a Maio zone to the DAU interstitial adapter lifecycle. startRequestAd reads a media ID
 * and a zone ID from the config and initializes Maio through MaioSingleton. Only in the
 * initialization callback does it load the zone, with the shared listener field. The listener's
 * callbacks drop events for any zone but mZoneId. A successful load is signalled when
 * onChangedCanShow reports true, not by a separate load callback. onFinishClearCache unregisters
 * the listener from the singleton.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;

import jp.maio.sdk.android.a_2;
import jp.maio.sdk.android.b_2;

public class MaioInterstitialAdapter extends DAUInterstitialAdapter {

    public static final int ADPLAT_ID = 755;
    /**
     * Set in startRequestAd from the second config value; every filtered listener callback
     * compares against it.
     */
    private String mZoneId = null;  //广告id

    public MaioInterstitialAdapter(Context context, DAUInterstitialConfig adPlaqueConfig,
                              DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener adPlaqueListener) {
        super(context, adPlaqueConfig, adPlatConfig, adPlaqueListener);
    }

    @Override
    public boolean startRequestAd(){
        if (AdmobManager.getInstance().isUnderAndroid6()) {
            return false;
        }
        // Expected form is "mediaId,zoneId"; for example "m1,z9" gives media "m1" and zone "z9".
        // Any values after the second are ignored.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return false;
        }
        String mediaId = ids[0];
        mZoneId = ids[1];

        // The load waits until initialization completes. Returning true only means the request
        // began, and the outcome arrives later through the listener.
        MaioSingleton.getInstance().initialize((Activity) ctx, mediaId, new MaioSingleton.InitializationListener() {
            @Override
            public void onMaioInitialized() {
                log("广告开始请求 zoneId:" + mZoneId);
                MaioSingleton.getInstance().loadAd(mZoneId,listener);
            }
        });
        return true;
    }


    /**
     * One instance is used for loading, showing and removal, so the singleton can match it when it
     * is unregistered.
     */
    MaioSingleton.MaioListener listener= new MaioSingleton.MaioListener() {
        @Override
        public void onInitialized() {
        }
        @Override
        public void onOpenAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onOpenAd :" + zoneId);
                notifyShowAd();
            }
        }
        @Override
        public void onStartedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onStartedAd :" + zoneId);
            }
        }
        @Override
        public void onFinishedAd(int playTime, boolean skipped,int duration, String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onFinishedAd zoneId: " + zoneId + " skipped: " + skipped);
            }
        }
        @Override
        public void onClickedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onClickedAd 点击广告:" + zoneId);
                notifyClickAd();
            }
        }
        @Override
        public void onClosedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onClosedAd 关闭广告:" + zoneId);
                notifyCloseAd();
            }
        }
        @Override
        public void onFailed(a_2 failNotificationReason, String zoneId) {
            // The failure reason's enum name becomes the failure message.
            if(mZoneId.equals(zoneId)){
                log("onFailed 广告error:" + failNotificationReason.name());
                notifyRequestAdFail(failNotificationReason.name());
            }
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean canShow) {
            // Logged for every zone before the zone filter is applied.
            log("onChangedCanShow zoneId: " + zoneId + " isLoad: " + canShow);
            if(mZoneId.equals(zoneId)){
                // A change to canShow false is ignored, so only a switch to true counts as a
                // successful request.
                if(canShow){
                    log("onChangedCanShow 请求成功:" + zoneId);
                    notifyRequestAdSuccess();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdError error) {
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError error) {
        }
    };

    @Override
    public void startShowAd() {
        log("startShowAd 准备展示广告");
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same listener is handed over again, so show events reach the callbacks
                // above.
                MaioSingleton.getInstance().showAd(mZoneId,listener);
            }
        });
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        // On timeout the adapter finishes itself instead of waiting for a late load.
        this.finish();
    }

    @Override
    public boolean isLoaded() {
        // The same check runs once for the log and once more for the return value.
        log("isLoaded " + b_2.a(mZoneId));
        return b_2.a(mZoneId);
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Removal uses the same zone ID and listener instance that were passed to loadAd.
        MaioSingleton.getInstance().removeListener(mZoneId, listener);
        if (ctx == null || ((Activity)ctx).isFinishing()) {
            return;
        }
    }

    private void log(String msg) {
        // Prefixes each debug message with the platform ID and the network name.
        DAULogger.LogDByDebug(adPlatConfig.platId+"------Maio Interstitial "+msg);
    }
}
