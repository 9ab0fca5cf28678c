// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads;

/** Which mediation adapter filled the request. */
public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
