package com.jh.listenser;

import com.jh.adapters.DAUAdapter;

/**
 * The callbacks that all three ad types send to the mediation core, each passing the adapter.
 */
public interface DAUCoreListener {
    void onReceiveAdSuccess(DAUAdapter adapter);

    void onReceiveAdFailed(DAUAdapter adapter, String error);

    void onClickAd(DAUAdapter adapter);

    void onShowAd(DAUAdapter adapter);

    void onCloseAd(DAUAdapter adapter);
}
