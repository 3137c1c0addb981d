/*
 * Static forwarder that asks InterstitialAd.Companion which ad provider comes after the given one.
 */
package com.drarotor.pasaj.util.ad;

import com.drarotor.pasaj.model.market.ad.AdProvider;

public abstract class InterstitialAdProviders {
    public static AdProvider getNextEligibleProvider(AdProvider currentProvider) {
        return InterstitialAd.Companion.getNextEligibleProvider(currentProvider);
    }
}
