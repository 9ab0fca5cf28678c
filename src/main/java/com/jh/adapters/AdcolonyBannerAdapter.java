/*
 * Loads AdColony banner ads for the DAU banner slot. startRequestAd validates the app and zone ids
 * from the first two config values, makes sure the shared AdColony setup has succeeded, and sends
 * the request with the listener field. The listener's fill callback stores the view and adds it to
 * the parent view. Fill, not-filled and open results are ignored once the request has timed out or
 * the activity is finishing. onFinishClearCache releases the stored view.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.b_2;
import com.adcolony.sdk.c_2;
import com.adcolony.sdk.d_2;
import com.adcolony.sdk.e_2;
import com.adcolony.sdk.o;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.utils.DAULogger;

public class AdcolonyBannerAdapter extends DAUBannerAdapter {
    // 广告平台编号
    public final static int ADPLAT_ID = 757;

    /**
     * Set only by a fill that arrives in time; cleared in onFinishClearCache.
     */
    private d_2 adView;

    public AdcolonyBannerAdapter(ViewGroup parentView, Context context, DAUBannerConfig pluginConfig,
                                 DAUAdPlatDistribConfig distribConfig, DAUBannerCoreListener listener) {
        super( parentView, context, pluginConfig, distribConfig, listener);
    }

    /**
     * 启动广告请求
     * @return 是否可以马上执行请求
     */
    public boolean startRequestAd() {
        log("广告开始");
        String[] ids = adPlatConfig.adIdVals.split(",");
        // With fewer than two values the method returns false without contacting the SDK; values
        // after the second are ignored.
        if(ids.length >= 2) {
            String app_id = ids[0];
            String zone_id = ids[1];
            log("appid "+app_id);
            log("mPid "+zone_id);
            if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(zone_id)) {
                return false;
            }
            // ctx must be an Activity because it is cast for the shared setup call.
            if(ctx == null || ((Activity) ctx).isFinishing()) {
                return false;
            }
            // If init fails, no request is sent and the method returns false.
            if (AdcolonyAdsManager.getInstance()
                    .init((Activity)ctx, app_id, zone_id))
            {
                b_2 opts = new b_2();
                // The outcome comes back through the listener callbacks; true here only means the
                // request was sent.
                a_2.a(zone_id, listener, c_2.b,opts);
            }else{
                log("sdk未初始化");
                return false;
            }
        }else{
            return false;
        }
        return true;
    }

    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if(adView != null){
            adView.b();
            adView = null;
        }
    }


    private e_2 listener = new e_2(){

        @Override
        public void onClosed(d_2 adcolonyAdView) {
            log("onClosed");
            notifyCloseAd();
        }

        @Override
        public void onRequestFilled(d_2 adcolonyAdView) {
            // A fill that arrives after isTimeOut is set is dropped, so no late view is added and
            // no late success is reported.
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing() ) {
                return;
            }
            log("onRequestFilled");
            // 请求成功
            notifyRequestAdSuccess();
            // The reference is kept so onFinishClearCache can release the view later.
            adView = adcolonyAdView;
            addAdView(adcolonyAdView);
        }

        @Override
        public void onRequestNotFilled(o zone) {
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing() ) {
                return;
            }
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public void onOpened(d_2 adcolonyAdView) {
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing() ) {
                return;
            }
            log("onOpened");
        }

        /**
         * 点击
         */
        @Override
        public void onClicked(d_2 adcolonyAdView) {
            // Clicks and closes are not guarded by the timeout or finishing check, so they are
            // always forwarded.
            log("onClicked");
            notifyClickAd();
        }


        @Override
        public void onLeftApplication(d_2 adcolonyAdView) {
            log("onLeftApplication");
        }
    };

    private void log(String msg){
        String log = adPlatConfig.platId+"------Adcolony Banner "+msg;
        DAULogger.LogDByDebug( log);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
