// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// Events of a placement's interstitial and rewarded ads.
package com.adivery.sdk;

public abstract class AdiveryListener {
    public void log(String placementId, String message) {
    }

    public void onInterstitialAdLoaded(String placementId) {
    }

    public void onInterstitialAdShown(String placementId) {
    }

    public void onInterstitialAdClicked(String placementId) {
    }

    public void onInterstitialAdClosed(String placementId) {
    }

    public void onRewardedAdLoaded(String placementId) {
    }

    public void onRewardedAdShown(String placementId) {
    }

    public void onRewardedAdClicked(String placementId) {
    }

    public void onRewardedAdClosed(String placementId, boolean rewarded) {
    }
}
