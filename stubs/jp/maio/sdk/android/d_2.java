// Stand-in for the maio SDK (an ad service, not rebuilt here), under the names this project imports.
package jp.maio.sdk.android;

/** The SDK's listener. */
public interface d_2 {
    void onInitialized();

    void onChangedCanShow(String zoneId, boolean canShow);

    void onOpenAd(String zoneId);

    void onStartedAd(String zoneId);

    void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId);

    void onClickedAd(String zoneId);

    void onClosedAd(String zoneId);

    void onFailed(a_2 reason, String zoneId);
}
