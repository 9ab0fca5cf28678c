/*
 * Connects the maio SDK to per-zone ad adapters: a single SDK callback object receives every SDK
 * event and forwards it to the listener registered for that event's zone ID. Until the SDK reports
 * onInitialized, each initialize call queues its listener and calls the SDK again. When
 * onInitialized arrives, every queued listener is notified, and later callers are answered at
 * once. loadAd registers a zone's listener and checks readiness, and showAd hands the zone to the
 * SDK. A close or failure event unregisters the zone so it can be requested again.
 */
package com.jh.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.jh.utils.DAULogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.maio.sdk.android.a_2;
import jp.maio.sdk.android.b_2;
import jp.maio.sdk.android.c_2;
import jp.maio.sdk.android.d_2;

public class MaioSingleton {

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static MaioSingleton instance;
    /**
     * Value returned by b_2.a in initialize; while it is still null, canShowAd reports false.
     */
    private c_2 mMaioInstance;
    private static final String TAG = "MaioSingleton ";
    /**
     * Stays 0 until the SDK calls onInitialized, then becomes 2; initialize checks for 2 only, and
     * no other value is ever assigned.
     */
    private int mInitState;
    /**
     * Callers of initialize waiting for onInitialized; the list is cleared after they are
     * notified, so a later onInitialized does not call them again.
     */
    private ArrayList<InitializationListener> mInitListeners = new ArrayList<>();

    /**
     * At most one listener per zone ID. An entry marks the zone as having a request in progress,
     * which loadAd uses to refuse a second request for the same zone.
     */
    private Map<String, MaioListener> listenerMap = new HashMap<>();

    private MaioSingleton() {
    }

    public static MaioSingleton getInstance() {
        if (instance == null) {
            instance = new MaioSingleton();
        }
        return instance;
    }

    /**
     * Callbacks an adapter receives for its zone. maioAdsListener never calls onInitialized here,
     * and the two AdError methods are called only from loadAd and showAd.
     */
    public interface MaioListener {
        void onInitialized();
        void onOpenAd(String zoneId);//视频开始播放
        void onChangedCanShow(String zoneId, boolean canShow);//视频是否可播，和请求回来是否可填充还是请求失败。
        void onStartedAd(String zoneId);
        void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId);
        void onClickedAd(String zoneId);
        void onClosedAd(String zoneId);//关闭广告
        void onFailed(a_2 failureReason, String zoneId);//视频请求失败或播放失败，具体看失败原因。
        void onAdFailedToLoad(@NonNull AdError adError);
        void onAdFailedToShow(@NonNull AdError adError);
    }

    public interface InitializationListener {
        void onMaioInitialized();
    }


    /**
     * Passed to the SDK in initialize. Each zone event is forwarded only when hasListener finds a
     * non-null listener for the zone; otherwise it is just logged.
     */
    private d_2 maioAdsListener = new d_2() {
        @Override
        public void onInitialized() {
            log("onInitialized:");
            // Set before the loop, so an initialize call made from inside a callback is answered
            // directly instead of being added to the list being iterated, which would throw
            // ConcurrentModificationException.
            mInitState = 2;//初始化成功
            for (InitializationListener mInitializationCompleteCallback : mInitListeners) {
                mInitializationCompleteCallback.onMaioInitialized();
            }
            mInitListeners.clear();
        }

        @Override
        public void onOpenAd(String zoneId) {
            log("onOpenAd zoneId " + zoneId);

            if(hasListener(zoneId)){

                MaioListener listener = listenerMap.get(zoneId);
                listener.onOpenAd(zoneId);
            }

        }

        @Override
        public void onChangedCanShow(String zoneId, boolean newState) {
            log("onChangedCanShow zoneId " + zoneId +" state "+newState);

            if(hasListener(zoneId)){

                MaioListener listener = listenerMap.get(zoneId);
                listener.onChangedCanShow(zoneId,newState);
            }

        }

        @Override
        public void onStartedAd(String zoneId) {
            log("onStartedAd zoneId " + zoneId);
            if(hasListener(zoneId)){

                MaioListener listener = listenerMap.get(zoneId);
                listener.onStartedAd(zoneId);
            }

        }

        @Override
        public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
            log("onFinishedAd zoneId " + zoneId + " skipped " + skipped);

            if(hasListener(zoneId)){

                MaioListener listener = listenerMap.get(zoneId);
                listener.onFinishedAd(playTime, skipped, duration, zoneId);
            }
        }

        @Override
        public void onClickedAd(String zoneId) {
            log("onClickedAd zoneId " + zoneId);
            if(hasListener(zoneId)){

                MaioListener listener = listenerMap.get(zoneId);
                listener.onClickedAd(zoneId);
            }
        }

        @Override
        public void onClosedAd(String zoneId) {
            log("onClosedAd zoneId " + zoneId);

            if(hasListener(zoneId)){
                MaioListener listener = listenerMap.get(zoneId);
                listener.onClosedAd(zoneId);
            }
            // The entry is dropped even when no listener was found, which frees the zone for the
            // next loadAd.
            listenerMap.remove(zoneId);
        }

        @Override
        public void onFailed(a_2 failureReason, String zoneId) {
            log("onFailed zoneId " + zoneId + " reason: " + failureReason.toString());
            if(hasListener(zoneId)){
                MaioListener listener = listenerMap.get(zoneId);
                listener.onFailed(failureReason,zoneId);
            }
            // A failure also frees the zone, whether the SDK reported it for a load or for a play.
            listenerMap.remove(zoneId);
        }
    };

    /**
     * True only for a non-empty zone ID whose entry exists and is non-null; a zone stored with a
     * null listener counts as free.
     */
    public boolean hasListener(String zoneId){
        if(TextUtils.isEmpty(zoneId)){
            return false;
        }

        if(!listenerMap.containsKey(zoneId)){
            return false;
        }
        if(listenerMap.get(zoneId) == null){
            return false;
        }
        return true;
    }

    /**
     * Keeps the first listener for a zone: a second add for the same zone is ignored rather than
     * replacing it, and empty zone IDs are never stored.
     */
    public void addListener(String zoneId, MaioListener listener){
        if(TextUtils.isEmpty(zoneId)){
            return;
        }

        if(listenerMap.containsKey(zoneId)){
            return;
        }

        listenerMap.put(zoneId,listener);
    }

    /**
     * Removes the zone only while it still maps to this exact listener object (reference
     * comparison), so one caller cannot drop a registration made by another.
     */
    public void removeListener(String zoneId, MaioListener listener){
        if(TextUtils.isEmpty(zoneId)){
            return;
        }
        if(listenerMap.get(zoneId) != listener){
            return;
        }
        listenerMap.remove(zoneId);

    }


    private static boolean isValidIds(final String maioId
    ) {
        return !TextUtils.isEmpty(maioId);
    }


    /**
     * False for an empty zone ID, or before initialize has stored the SDK handle; otherwise the
     * handle's answer is returned.
     */
    public boolean canShowAd(String zoneId){
        if(!TextUtils.isEmpty(zoneId)) {
            if(mMaioInstance != null){
                return mMaioInstance.a(zoneId);
            }
        }
        return false;
    }
    /**
     * After success the listener is called synchronously on the caller's thread; before it, two
     * early calls both land in mInitListeners and are each notified once.
     */
    public void initialize(Activity mActivity, final String maioId, InitializationListener listener)  {
        if (mInitState == 2) {
            listener.onMaioInitialized();
            return;

        } else {
            // For a finishing Activity or an empty media ID, nothing is queued, so the listener
            // never hears back.
            if (mActivity == null || mActivity.isFinishing() || !isValidIds(maioId)) {
                log("初始化失败");
                return;
            }
            log("initialize mediaId :" + maioId );
            mInitListeners.add(listener);
            // Each pending call runs b_2.a again and overwrites mMaioInstance with the new return
            // value.
            mMaioInstance = b_2.a(mActivity, maioId, maioAdsListener);

        }


    }

    public void loadAd(String zoneId, MaioListener listener) {

        // A zone that already has a listener is treated as busy: the new caller gets onFailed with
        // AD_STOCK_OUT, and the existing registration is left untouched.
        if(hasListener(zoneId)){
            Log.e(TAG, "An ad has already been requested for zone ID: " + zoneId);
            listener.onFailed(a_2.AD_STOCK_OUT,zoneId);
            return;
        }
        Log.d(TAG, "Requesting ad from zone ID: " + zoneId);
        // The listener is registered before the readiness check. A ready zone reports success
        // synchronously through onChangedCanShow(true). A zone that is not ready is freed again and
        // gets both onAdFailedToLoad and onFailed.
        listenerMap.put(zoneId,listener);

        if(!canShowAd(zoneId)){
            listenerMap.remove(zoneId);
            AdError error =
                    new AdError(101, "No ad available for zone id: "+ zoneId, "com.google.ads.mediation.maio");
            Log.w(TAG, error.getMessage());
            listener.onAdFailedToLoad(error);
            listener.onFailed(a_2.UNKNOWN,zoneId);
            return;
        }
        listener.onChangedCanShow(zoneId,true);
    }

    /**
     * Unlike loadAd, a zone that is not ready drops its entry whatever listener it holds and
     * reports only onAdFailedToShow. When ready, the zone ID goes to the SDK handle, and later
     * events for it arrive through maioAdsListener.
     */
    public void showAd(String zoneId, MaioListener listener) {
        if(!canShowAd(zoneId)){
            listenerMap.remove(zoneId);
            AdError error =
                    new AdError(101, "Failed to show ad: Ad not ready for zone ID: " + zoneId, "com.google.ads.mediation.maio");
            Log.w(TAG, error.getMessage());
            listener.onAdFailedToShow(error);
            return;
        }

        mMaioInstance.b(zoneId);
    }

    private void log(String msg){
        String mLogText =  TAG;
        DAULogger.LogDByDebug(mLogText+msg);
    }

}
