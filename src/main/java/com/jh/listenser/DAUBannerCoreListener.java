/*
 * Adds no callbacks; it only types the listener that banner adapters take.
 */
package com.jh.listenser;

public interface DAUBannerCoreListener extends DAUCoreListener {
}
