/*
 * Rewarded-video adapter that drives the maio SDK through MaioSingleton for one zone.
 * startRequestAd reads a media ID and a zone ID from the config, initializes the shared SDK, and
 * once it is initialized loads the zone with the listener below. That listener ignores other zones
 * and turns this zone's events into the base adapter's notify calls. startShowAd shows on the UI
 * thread, and onFinishClearCache unregisters the listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;

import jp.maio.sdk.android.a_2;
import jp.maio.sdk.android.b_2;

public class MaioVideoAdapter extends DAUVideoAdapter {
    public final static int ADPLAT_ID = 755;
    private boolean adLoaded = false;
    private String mZoneId = null;
    /**
     * Events are matched against mZoneId, which startRequestAd sets before any load. The two
     * AdError callbacks do nothing here, so a load failure from MaioSingleton reaches the base
     * adapter only through the onFailed call that follows it.
     */
    MaioSingleton.MaioListener listener = new MaioSingleton.MaioListener() {

        @Override
        public void onInitialized() {

        }

        @Override
        public void onOpenAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onOpenAd :" + zoneId);
                notifyVideoStarted();
            }
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean canShow) {
            log("onChangedCanShow zoneId: " + zoneId + " isLoad: " + canShow);

            if(mZoneId.equals(zoneId)){
                // Only a true state counts as a fill; a false state is logged and otherwise
                // dropped.
                if(canShow){
                    log("onChangedCanShow 请求成功:" + zoneId );
                    notifyRequestAdSuccess();
                }
            }

        }

        @Override
        public void onStartedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onStartedAd :" + zoneId );
            }
        }

        @Override
        public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onFinishedAd zoneId: " + zoneId + " skipped: " + skipped);
                // Reward and completion are both reported only for a play that was not skipped;
                // the reward is sent with an empty string.
                if(!skipped){
                    notifyVideoRewarded("");
                    notifyVideoCompleted();
                }
            }
        }

        @Override
        public void onClickedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onClickedAd 点击广告:" + zoneId );
                notifyClickAd();
            }
        }

        @Override
        public void onClosedAd(String zoneId) {
            if(mZoneId.equals(zoneId)){
                log("onClosedAd 关闭广告:" + zoneId );
                notifyCloseVideoAd();
            }
        }

        @Override
        public void onFailed(a_2 failureReason, String zoneId) {
            // Any failure reason the singleton forwards, for a load or a play, is reported as a
            // request failure using the enum constant's name.
            if(mZoneId.equals(zoneId)){
                log("onFailed 广告error:" + failureReason.name());
                notifyRequestAdFail(failureReason.name());

            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdError adError) {

        }

        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {

        }
    };

    public MaioVideoAdapter(Context context, DAUVideoConfig adzConfig,
                                DAUAdPlatDistribConfig adPlatConfig,
                                DAUVideoCoreListener videoCoreListener) {
        super(context, adzConfig, adPlatConfig, videoCoreListener);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean startRequestAd() {

        // Declines the request whenever AdmobManager.isUnderAndroid6 returns true.
        if (AdmobManager.getInstance().isUnderAndroid6()) {
            return false;
        }

        // mediaId and zoneId are both required
        String[] params = adPlatConfig.adIdVals.split(",");
        if (params.length < 2) {
            return false;
        }

            // For example, adIdVals "m1,z1" gives media ID m1 and zone z1; any fields after the
            // second are ignored.
            String mediaId = params[0];
            mZoneId = params[1];
            // ctx must be an Activity, or the cast throws. True is returned as soon as initialize
            // is called, and the fill or failure arrives later through the listener; if initialize
            // rejects the Activity or media ID, nothing is reported.
            MaioSingleton.getInstance().initialize((Activity)ctx, mediaId, new MaioSingleton.InitializationListener() {
                @Override
                public void onMaioInitialized() {
                    log("广告开始请求 zoneId:" + mZoneId );
                    MaioSingleton.getInstance().loadAd(mZoneId, listener);
                }
            });

        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd 准备展示广告");
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaioSingleton.getInstance().showAd(mZoneId,listener);
            }
        });

    }

    @Override
    public boolean isLoaded() {
        // Asks the static b_2.a directly with the zone ID, rather than going through
        // MaioSingleton.canShowAd.
        log("isLoaded" + b_2.a(mZoneId));
        return b_2.a(mZoneId);
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        finish();
    }


    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Unregisters only while the singleton still maps the zone to this adapter's listener
        // object, so a newer adapter for the same zone keeps its registration.
        MaioSingleton.getInstance().removeListener(mZoneId, listener);
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
    }


    private void log(String msg) {
        String str = adPlatConfig.platId+"------Maio Video ";
        DAULogger.LogDByDebug(str + msg);
    }

}
