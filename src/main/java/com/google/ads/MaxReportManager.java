package com.google.ads;

import com.jh.utils.DAULogger;

/**
 * Reports the price of fills from networks mediated by MAX. The stats backend is not part of this
 * project, so a report is a log line.
 */
public class MaxReportManager {
    private static MaxReportManager instance;

    public static synchronized MaxReportManager getInstance() {
        if (instance == null) {
            instance = new MaxReportManager();
        }
        return instance;
    }

    public void reportPrice(String pid, String price) {
        DAULogger.LogDByDebug("MaxReportManager reportPrice pid " + pid + " price " + price);
    }
}
