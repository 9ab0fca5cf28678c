// Stand-in for the IronSource SDK (an ad service, not rebuilt here): only what this project calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;
    public static final int ERROR_CODE_GENERIC = 510;

    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
