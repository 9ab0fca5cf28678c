/*
 * Requests and shows a rewarded video through the Google Mobile Ads RewardedAd API for the DAU
 * video slot. startRequestAd joins the first two comma-separated id values into one ad unit string
 * and starts RewardedAd.load on the UI thread. mRewardedAdLoadCallback then stores the ad, records
 * the load time and reporting state, and attaches the full-screen callback that sends start,
 * close, error and click notifications. isLoaded combines the loaded flag with a one-hour age
 * check. startShowAd shows the stored ad and reports reward and completion once the user earns the
 * reward.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;
import com.jh.utils.ErrorMsgReportManager;

public class A4gVideoAdapter extends DAUVideoAdapter {


	/** 广告平台编号 **/

	public final static int ADPLAT_ID = 807;
	public final static int ADPLAT_ID2 = 881;

	private RewardedAd mVideoAd = null;
	private boolean loaded = false;

	//当前loaded时间
	private long mVideoLoadedTime = 0;
	//缓存有效时间 以s为单位
	private static long ONE_HOUR_TIME = 60*60;
	/**
	 * Mediation adapter class name from the last fill that had response info. It is compared with
	 * AdmobManager.ADMOB_ADAPTER_NAME to decide reporting, and it is not reset between requests.
	 */
	private String mVideoLoadName = "";

	private String mPid;

	private RewardItem item;

	//点击只上报一次
	private boolean isClick = false;

	public A4gVideoAdapter(Context context, DAUVideoConfig pluginDAUConfig,
                           DAUAdPlatDistribConfig distribConfig, DAUVideoCoreListener listener) {
		super(context, pluginDAUConfig, distribConfig, listener);
	}


	/**
	 * 启动广告请求
	 * @return 是否可以马上执行请求
	 */
	public boolean startRequestAd() {

		log("广告开始");

		//check api 版本，
		if(AdmobManager.getInstance().isUnderAndroid6()){
			// Devices that AdmobManager flags as below Android 6 get no request; false tells the
			// caller that nothing was started.
			return false;
		}

		// adIdVals needs at least two comma-separated values. For example, "a,b,c" gives mPid
		// "a,b" and the third value is ignored.
		String[] ids = adPlatConfig.adIdVals.split(",");
		if(ids.length < 2) {
			return false;
		}

		// Reset on every request so the previous ad's loaded state and its single-click report do
		// not carry over.
		loaded = false;
		isClick = false;

		mPid = ids[0] + "," + ids[1];

		log("pid : " + mPid);

		if(TextUtils.isEmpty(mPid)){
			return false;
		}

		// ctx is cast to Activity here and in startShowAd, so the adapter must be built with an
		// Activity context.
		if (ctx == null || ((Activity)ctx).isFinishing() ) {
			return false;
		}
		((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				log("RewardedVideo:初始化Video");
				// The result arrives asynchronously in mRewardedAdLoadCallback; returning true
				// only means the load was posted.
				RewardedAd.load(ctx, mPid, getRequest(), mRewardedAdLoadCallback);
			}
		});


		return true;
	}

	/**
	 * 展示广告
	 */
	public void startShowAd() {
		if (ctx == null || ((Activity)ctx).isFinishing() ) {
			return;
		}
		log("startShowAd");
		((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// With no stored ad, for example after onFinishClearCache, the show request does
				// nothing.
				if(mVideoAd != null){
					mVideoAd.show((Activity) ctx, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
							log("onUserEarnedReward:" + rewardItem.getType() + rewardItem.getAmount());
							// Reward and completion are both sent only from the earned-reward
							// callback, so dismissing the ad early reports neither.
							notifyVideoRewarded("");
							notifyVideoCompleted();
						}
					});
				}
			}
		});
	}

	private boolean isReadyShow() {
		boolean active = false;
		// Both times are in seconds. Loaded at 1000 and checked at 4700 gives diff 3700 > 3600, so
		// the ad is not ready. A load time of 0 (a non-AdMob mediated fill) skips the age check.
		long curTime = System.currentTimeMillis() / 1000;
		long diff = curTime - mVideoLoadedTime;
		DAULogger.LogE("isLoaded time : " + diff);
		if( mVideoLoadedTime != 0 && diff > ONE_HOUR_TIME){
			active = false;
			DAULogger.LogE("isLoaded over time  ");

		}else{
			active = true;
		}

		return active;
	}

	@Override
	public boolean isLoaded() {

		return loaded && isReadyShow();
	}

	/**
	 * 广告关闭后清理资源
	 */
	public void onFinishClearCache() {
		log("onFinishClearCache");
		if(mVideoAd != null){
			mVideoAd = null;
		}

	}

	/**
	 * 每次请求广告给一个超时时间，在超时时间后执行的方法
	 */
	public void requestTimeOut() {
		log("requestTimeOut");
		finish();
	}

	//返回请求信息
	private AdRequest getRequest() {

		return AdmobManager.getInstance().getRequest(ctx);
	}


	private void log(String msg) {
		String log = adPlatConfig.platId + "------A4g Video " + msg;
		DAULogger.LogDByDebug(log);
	}

	@Override
	public boolean isCacheRequest() {
		return false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	private RewardedAdLoadCallback mRewardedAdLoadCallback = new RewardedAdLoadCallback(){

		@Override
		public void onAdLoaded(RewardedAd rewardedAd) {
			log("RewardedVideoLoaded");
			loaded = true;
			mVideoAd = rewardedAd;

			// Response info can be null; mVideoLoadName then keeps its earlier value.
			if(mVideoAd.getResponseInfo() != null){
				mVideoLoadName = mVideoAd.getResponseInfo().getMediationAdapterClassName();
			}

			log(" Loaded name : " + mVideoLoadName);


			// Only fills served by the AdMob adapter itself enable canReportData, start the age
			// clock and send the request reports. Other mediated fills still notify success.
			if(TextUtils.equals(mVideoLoadName, AdmobManager.ADMOB_ADAPTER_NAME)){
				canReportData = true;
				mVideoLoadedTime = System.currentTimeMillis()/1000;
				reportRequestAd();
				reportRequest();
			}else{
				canReportData = false;
				mVideoLoadedTime = 0;
			}

			notifyRequestAdSuccess();
			ErrorMsgReportManager.getInstance().reportAdSuccess();

			item = mVideoAd.getRewardItem();

			// The callback is attached to each newly loaded ad, so every ad carries its own
			// show-lifecycle handling.
			mVideoAd.setFullScreenContentCallback(new FullScreenContentCallback(){


				@Override
				public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
					// Called when ad fails to show.
					log("onRewardedAdFailedToShow:" + adError.getCode());
					// On a show failure, close is notified before the error.
					notifyCloseVideoAd();
					notifyShowAdError(adError.getCode(),adError.getMessage());
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Called when ad is shown.
					log("onRewardedAdOpened");
					// Cleared once the ad is on screen, so isLoaded stays false until a new load
					// succeeds and the same ad cannot be shown again.
					loaded = false;
					notifyVideoStarted();
				}

				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when ad is dismissed.
					log("onRewardedAdClosed");
					notifyCloseVideoAd();
				}

				@Override
				public void onAdImpression() {
					log("onAdImpression");
				}
				/** Called when ad is clicked. */
				@Override
				public void onAdClicked() {
					log("onAdClicked");
					// isClick is reset only in startRequestAd, so at most one click is reported
					// per request.
					if(!isClick){
						notifyClickAd();
						isClick = true;
					}
				}

			});
		}

		@Override
		public void onAdFailedToLoad(LoadAdError loadAdError) {
			loaded = false;
			// reportRequestAd runs on every failure, while on success it depends on the adapter
			// name.
			reportRequestAd();
			log("RewardedVideoAdFailedToLoad = " + loadAdError.getCode() + " "+ loadAdError.getMessage() );
			notifyRequestAdFail("RewardedVideoAdFailedToLoad = " + loadAdError.getCode());
			ErrorMsgReportManager.getInstance().reportErrorMsg(new ErrorMsgReportManager.LoadErrorBean(loadAdError.getCode(),loadAdError.getMessage()));
		}
	};


}
