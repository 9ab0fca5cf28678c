/*
 * Base of every ad adapter. startRequest arms a main-looper timeout and calls the subclass's
 * startRequestAd. notifyRequestAdSuccess, notifyRequestAdFail and finish each cancel the timeout;
 * if none comes in time, isTimeOut is set and requestTimeOut runs. The notify methods forward
 * events to the listener given at construction. Show and click are reported only while
 * canReportData is true.
 */
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.listenser.DAUCoreListener;
import com.jh.utils.DAULogger;

/**
 * What the video, interstitial and banner adapters share: the request timeout, the callbacks to
 * the mediation core and the reports. The stats backend is not part of this project, so a report
 * is a log line.
 */
public abstract class DAUAdapter {
    public Context ctx;
    public DAUAdPlatDistribConfig adPlatConfig;
    // 是否上报展示和点击
    public boolean canReportData = true;
    /**
     * Set true only by the timeout runnable; each startRequest clears it.
     */
    public boolean isTimeOut;
    private final String adzId;
    private final DAUCoreListener coreListener;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whatever thread
     * startRequest is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isTimeOut = true;
            requestTimeOut();
        }
    };

    protected DAUAdapter(Context context, String adzId, DAUAdPlatDistribConfig adPlatConfig, DAUCoreListener coreListener) {
        this.ctx = context;
        this.adzId = adzId;
        this.adPlatConfig = adPlatConfig;
        this.coreListener = coreListener;
    }

    /**
     * 开始请求: 超时后 requestTimeOut 被调用, 除非加载结果先回来。
     * @return 是否可以马上执行请求
     */
    public boolean startRequest() {
        isTimeOut = false;
        // Removing first keeps a repeated request to one pending timeout, timed from the latest
        // call.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, getCostomSkipOutTime());
        return startRequestAd();
    }

    public abstract boolean startRequestAd();

    public abstract void requestTimeOut();

    public abstract void onFinishClearCache();

    public boolean isCacheRequest() {
        return true;
    }

    /** 请求超时时间, 单位 ms */
    public int getCostomSkipOutTime() {
        // Fifteen seconds unless a subclass overrides it; A4gVideoAdapterTest returns 0 to make
        // the timeout due at once.
        return 15000;
    }

    public void finish() {
        handler.removeCallbacks(timeOutRunnable);
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        // Cancelling before notifying stops requestTimeOut from firing after the load has already
        // succeeded.
        handler.removeCallbacks(timeOutRunnable);
        coreListener.onReceiveAdSuccess(this);
    }

    public void notifyRequestAdFail(String error) {
        handler.removeCallbacks(timeOutRunnable);
        coreListener.onReceiveAdFailed(this, error);
    }

    public void notifyClickAd() {
        reportIfAllowed("click");
        coreListener.onClickAd(this);
    }

    public void notifyShowAd() {
        reportIfAllowed("show");
        coreListener.onShowAd(this);
    }

    public void notifyCloseAd() {
        // Close is forwarded but never reported.
        coreListener.onCloseAd(this);
    }

    /** 上报真正请求的id */
    protected void reportRequestAd() {
        report("requestAd");
    }

    /** 上报请求, 用于匹配后台requestId */
    protected void reportRequest() {
        report("request");
    }

    protected void reportPrice(String price, int type) {
        report("price " + price + " type " + type);
    }

    protected void reportIfAllowed(String event) {
        if (canReportData) {
            report(event);
        }
    }

    /**
     * Writes lines of the form "report <event> platId <platId> adzId <adzId> adIdVals <adIdVals>",
     * which the adapter tests search the log for.
     */
    private void report(String event) {
        DAULogger.LogDByDebug("report " + event + " platId " + adPlatConfig.platId + " adzId " + adzId
                + " adIdVals " + adPlatConfig.adIdVals);
    }
}
