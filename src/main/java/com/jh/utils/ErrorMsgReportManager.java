package com.jh.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects load errors and reports them, once, with the next successful load. The stats backend
 * is not part of this project, so a report is a log line.
 */
public class ErrorMsgReportManager {
    private static ErrorMsgReportManager instance;
    private final List<LoadErrorBean> errors = new ArrayList<>();

    public static synchronized ErrorMsgReportManager getInstance() {
        if (instance == null) {
            instance = new ErrorMsgReportManager();
        }
        return instance;
    }

    public static class LoadErrorBean {
        final int code;
        final String msg;

        public LoadErrorBean(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public synchronized void reportErrorMsg(LoadErrorBean error) {
        errors.add(error);
    }

    public synchronized void reportAdSuccess() {
        for (LoadErrorBean error : errors) {
            DAULogger.LogDByDebug("report load error code " + error.code + " msg " + error.msg);
        }
        errors.clear();
    }
}
