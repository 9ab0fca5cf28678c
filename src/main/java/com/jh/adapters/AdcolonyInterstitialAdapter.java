/*
 * Loads and shows AdColony interstitial ads for the DAU interstitial slot. A request validates the
 * ids, runs the shared setup and reuses one lazily built options object. The fill callback stores
 * the ad and sets isLoad, and both isLoaded and startShowAd require these. Showing runs on the UI
 * thread, and the listener forwards open, click and close events.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.b_2;
import com.adcolony.sdk.j;
import com.adcolony.sdk.k;
import com.adcolony.sdk.o;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;

public class AdcolonyInterstitialAdapter extends DAUInterstitialAdapter {
    // 广告平台编号
    public final static int ADPLAT_ID = 757;
    private j interstitialAd;
    private boolean isLoad;
    /**
     * Built on the first request whose setup succeeds, then reused for later requests.
     */
    private b_2 adOptions;

    public AdcolonyInterstitialAdapter(Context context, DAUInterstitialConfig pluginConfig,
                                       DAUAdPlatDistribConfig distribConfig, DAUInterstitialCoreListener listener) {
        super( context, pluginConfig, distribConfig, listener);
    }

    /**
     * 启动广告请求
     * @return 是否可以马上执行请求
     */
    public boolean startRequestAd() {
        log("广告开始");
        // Reset before validation, so a rejected or failed request leaves isLoaded false even if
        // an older ad object remains.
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
                if(adOptions == null){
                    adOptions = new b_2().a(false).b(false);
                }
                // The loaded ad is delivered to listener.onRequestFilled.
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
                // Both conditions are checked again on the UI thread; if either fails, the show is
                // skipped without notice.
                if (interstitialAd != null && isLoad) {
                    interstitialAd.a();
                }
            }
        });

    }

    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    public boolean isLoaded() {
        if(interstitialAd != null){
            // The g() value is only logged here and does not affect the result.
            log("isExpired " + interstitialAd.g());
        }
        return interstitialAd != null && isLoad;
    }

    public void onFinishClearCache() {
        log("onFinishClearCache");
        if(interstitialAd != null){
            interstitialAd.j();
            interstitialAd = null;
        }
    }

    private k listener = new k(){

        @Override
        public void onClosed(j interstitialAd) {
            log("onClosed");
            notifyCloseAd();
        }

        @Override
        public void onRequestFilled(j interstitialAd) {
            log("onRequestFilled");
            notifyRequestAdSuccess();
            isLoad = true;
            // The outer this is needed because the callback parameter shadows the field name.
            AdcolonyInterstitialAdapter.this.interstitialAd = interstitialAd;
        }

        @Override
        public void onRequestNotFilled(o zone) {
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public void onOpened(j interstitialAd) {
            log("onOpened");
            // 展示成功
            notifyShowAd();
        }

        /**
         * 点击
         */
        @Override
        public void onClicked(j interstitialAd) {
            log("onClicked");
            notifyClickAd();
        }

        @Override
        public void onExpiring(j interstitialAd) {
            log("onExpiring");
        }

        @Override
        public void onLeftApplication(j interstitialAd) {
            log("onLeftApplication");

        }
    };

    private void log(String msg){
        String log = adPlatConfig.platId+"------Adcolony Inter "+msg;
        DAULogger.LogDByDebug( log);
    }
}
