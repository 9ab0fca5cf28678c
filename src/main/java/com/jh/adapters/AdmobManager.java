package com.jh.adapters;

import android.content.Context;
import android.os.Build;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdRequest;
import com.jh.config.DAUBannerConfig;
import com.jh.utils.DAULogger;

public class AdmobManager {
    // Google SDK 为 AdMob 自己的填充给出的适配器类名
    public static final String ADMOB_ADAPTER_NAME = "com.google.ads.mediation.admob.AdMobAdapter";
    private static AdmobManager instance;

    public static synchronized AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    public boolean isUnderAndroid6() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public AdRequest getRequest(Context ctx) {
        return new AdRequest.Builder().build();
    }

    /**
     * Reports the revenue paid for a MAX fill. The stats backend is not part of this project, so
     * the report is a log line.
     */
    public void reportMaxAppPurchase(MaxAd ad, int platId, DAUBannerConfig adzConfig, String networkName) {
        DAULogger.LogDByDebug("reportMaxAppPurchase platId " + platId + " adzId " + adzConfig.adzId
                + " network " + networkName + " revenue " + ad.getRevenue());
    }
}
