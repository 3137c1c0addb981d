/*
 * Callbacks for a native ad's life: loading with its TapsellNativeAdModel, failure, impression,
 * opening, clicking and closing.
 */
package app.ads.network;

import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;

public interface NativeAdCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdFailed(AdNetworkError adNetworkError);

    void onAdImpression();

    void onAdOpened();

    void onNativeAdLoaded(TapsellNativeAdModel tapsellNativeAdModel);
}
