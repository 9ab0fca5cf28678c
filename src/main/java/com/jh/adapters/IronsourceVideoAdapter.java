/*
 * Connects an IronSource demand-only rewarded video placement to the DAU video adapter lifecycle.
 * startRequestAd reads an app ID and an instance ID from the platform config. It then initializes
 * the SDK through IronsourceManager with the host Activity and starts a load that reports back to
 * the shared listener field. The listener turns each SDK callback into the base class's notify
 * calls. startShowAd and isLoaded look up availability by the instance ID stored during the
 * request, so a request must come first.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;

public class IronsourceVideoAdapter extends DAUVideoAdapter {

	public static final int ADPLAT_ID = 647;
	/**
	 * Set only by startRequestAd from the second comma-separated config value; showing and the
	 * loaded check both use it.
	 */
	private String mInstanceID;
	public IronsourceVideoAdapter(Context context, DAUVideoConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig,
                                  DAUVideoCoreListener videoCoreListener) {
		super(context, adzConfig, adPlatConfig, videoCoreListener);
	}

	@Override
	public boolean startRequestAd(){
		// Below Android 6 the request is refused, so the caller sees a start that did not begin.
		if (AdmobManager.getInstance().isUnderAndroid6()) {
			return false;
		}
		// Expected form is "appId,instanceId"; for example "abc,7" gives appid "abc" and instance
		// "7". Any values after the second are ignored.
		String[] ids = adPlatConfig.adIdVals.split(",");
		if (ids.length < 2) {
			return false;
		}
		String appid = ids[0];
		mInstanceID = ids[1];
		log("广告开始 pid : " + mInstanceID);
		// mInstanceID has already been overwritten by this point, even when this check rejects the
		// request.
		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(mInstanceID)) {
			return false;
		}
		// ctx is cast to Activity here and in every later use, and a finishing Activity stops the
		// request before the SDK is touched.
		if (ctx == null || ((Activity)ctx).isFinishing()) {
			return false;
		}
		IronsourceManager.getInstance().initSdk((Activity) ctx, appid);
		IronsourceManager.getInstance().loadRewardedVideo(mInstanceID, listener);
		return true;
	}
	IronsourceManager.IronsourceVideoListener listener=new IronsourceManager.IronsourceVideoListener() {
		@Override
		public void onRewardedVideoAdLoadSuccess(String instanceId) {
			log("onRewardedVideoAdLoadSuccess:" + instanceId);
			notifyRequestAdSuccess();
		}

		@Override
		public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
			log("onRewardedVideoAdShowFailed:" + instanceId + " error:"+error.getErrorMessage());
			notifyRequestAdFail(error.getErrorMessage());
		}

		@Override
		public void onRewardedVideoAdOpened(String instanceId) {
			log("onRewardedVideoAdOpened:" + instanceId);
			notifyVideoStarted();
		}

		@Override
		public void onRewardedVideoAdClosed(String instanceId) {
			log("onRewardedVideoAdClosed:" + instanceId);
			notifyCloseVideoAd();
		}

		@Override
		public void onRewardedVideoAdRewarded(String instanceId) {
			log("onRewardedVideoAdRewarded:" + instanceId);
			notifyVideoCompleted();
			// One reward callback is reported upward twice, first as completion and then as a
			// reward with an empty name.
			notifyVideoRewarded("");
		}

		@Override
		public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
			log("onRewardedVideoAdShowFailed：:" + instanceId +" error:"+error.getErrorMessage());
			// A show failure is passed up as a close, not as a request failure.
			notifyCloseVideoAd();
		}

		@Override
		public void onRewardedVideoAdClicked(String instanceId) {
			log("onRewardedVideoAdClicked:" + instanceId);
			notifyClickAd();
		}

		// These callbacks are required by the listener interface and have empty bodies.
		@Override
		public void onAdFailedToLoad(@NonNull AdError error) {
		}

		@Override
		public void onAdFailedToShow(@NonNull AdError error) {
		}
	};

	@Override
	public void startShowAd() {
		log(" startShowAd");
		if (ctx == null || ((Activity)ctx).isFinishing()) {
			return;
		}
		((Activity) ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Availability is checked again on the UI thread. If the video is gone by then,
				// nothing is shown and no callback is sent from here. Show exceptions are only
				// logged.
				if (IronSource.isISDemandOnlyRewardedVideoAvailable(mInstanceID)) {
					try {
						IronSource.showISDemandOnlyRewardedVideo(mInstanceID);
					} catch (Exception e) {
						log("show error:"+e.toString());
					}
				}
			}
		});
	}

	@Override
	public boolean isLoaded() {
		return IronSource.isISDemandOnlyRewardedVideoAvailable(mInstanceID);
	}
	@Override
	public void onResume() {
		IronSource.onResume((Activity) ctx);
	}

	@Override
	public void onPause() {
		IronSource.onPause((Activity)ctx);
	}

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");
	}

	@Override
	public void requestTimeOut() {
		log("requestTimeOut");
	}
	
	/**
	 * Prefixes each debug message with the platform ID and the network name.
	 */
	private void log(String msg) {
		DAULogger.LogDByDebug(adPlatConfig.platId + "------Ironsource Video " + msg);
	}
}
