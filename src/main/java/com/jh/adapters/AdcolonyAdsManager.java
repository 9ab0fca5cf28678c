/*
 * Process-wide singleton that runs the AdColony SDK setup once for all AdColony adapters. init
 * returns true at once after a previous success. Otherwise it builds the options, calls the SDK
 * and stores the boolean result, so a failed attempt is tried again on the next call.
 */
package com.jh.adapters;

import android.app.Activity;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.f_2;
import com.jh.utils.DAULogger;

/**
 * SDK的初始化
 */
public class AdcolonyAdsManager {
    private boolean isInit;
    private static AdcolonyAdsManager instance;
    public static String TAG = "AdcolonyAdsManager";

    public static AdcolonyAdsManager getInstance(){
        if(instance == null){
            synchronized (AdcolonyAdsManager.class){
                if(instance == null){
                    instance = new AdcolonyAdsManager();
                }
            }
        }
        return instance;
    }

    public boolean init(Activity ctx, String app_id, String zone_id){
        if(isInit){
            log("AdColony initSuccess");
            return true;
        }
        log("AdColony configure");
        f_2 appOptions = new f_2().c(true);
        isInit = a_2.a(ctx,appOptions,app_id,zone_id);
        return isInit;
    }


    private void log(String msg){
        String log = "AdcolonyAdsManager "+msg;
        DAULogger.LogDByDebug(log);
    }
}
