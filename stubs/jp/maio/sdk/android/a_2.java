// Stand-in for the maio SDK (an ad service, not rebuilt here), under the names this project imports.
package jp.maio.sdk.android;

/** Why a request or a play failed. */
public enum a_2 {
    AD_STOCK_OUT,
    UNKNOWN
}
