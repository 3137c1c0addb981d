// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
// The events of a banner (AdView).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
