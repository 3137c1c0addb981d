// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// Events of a native ad.
package com.adivery.sdk;

public abstract class AdiveryNativeCallback {
    public void onAdLoaded(NativeAd ad) {
    }

    public void onAdLoadFailed(String reason) {
    }

    public void onAdShown() {
    }

    public void onAdShowFailed(String reason) {
    }

    public void onAdClicked() {
    }
}
