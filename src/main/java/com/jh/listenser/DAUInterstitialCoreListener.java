/*
 * Adds no callbacks; it only types the listener that interstitial adapters take.
 */
package com.jh.listenser;

public interface DAUInterstitialCoreListener extends DAUCoreListener {
}
