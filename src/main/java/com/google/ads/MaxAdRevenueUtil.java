package com.google.ads;

import com.applovin.mediation.MaxAd;

public class MaxAdRevenueUtil {
    /** Only an exact revenue carries a price worth uploading; estimates are left out. */
    public static boolean needUpRevenue(MaxAd ad) {
        return "exact".equals(ad.getRevenuePrecision());
    }
}
