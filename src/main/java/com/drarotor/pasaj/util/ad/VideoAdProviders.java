/*
 * Static forwarder that asks VideoAd.Companion which ad provider comes after the given one.
 */
package com.drarotor.pasaj.util.ad;

import com.drarotor.pasaj.model.market.ad.AdProvider;

public abstract class VideoAdProviders {
    public static AdProvider getNextEligibleProvider(AdProvider currentProvider) {
        return VideoAd.Companion.getNextEligibleProvider(currentProvider);
    }
}
