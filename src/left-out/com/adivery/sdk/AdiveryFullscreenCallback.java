/*
 * Base callback whose load, show, click and close hooks all do nothing, so a subclass overrides
 * only the events it needs.
 */
package com.adivery.sdk;

public class AdiveryFullscreenCallback implements d {
    public void onAdLoaded(AdiveryLoadedAd ad) {
    }

    @Override
    public void onAdLoadFailed(int code) {
    }

    public void onAdShown() {
    }

    public void onAdShowFailed(int code) {
    }

    @Override
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
