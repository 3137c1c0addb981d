/*
 * Click handler for native ad views: it holds one native ad and a click type, both fixed at
 * construction, and on each click passes that ad and the clicked view to one of two handlers.
 */
package com.drarotor.pasaj.util.ad;

import android.view.View;

import com.adivery.sdk.AdiveryNativeAdViewBase;

public final class AdiveryNativeClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor's int argument. Only 0 picks the first branch, so every other
     * value, negative ones included, takes the default branch.
     */
    public final int clickType;
    public final com.adivery.sdk.networks.adivery.AdiveryNativeAd nativeAd;

    public AdiveryNativeClickListener(com.adivery.sdk.networks.adivery.AdiveryNativeAd nativeAd, int i) {
        this.clickType = i;
        this.nativeAd = nativeAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 is handled by the app's native ad, any other by the SDK's native ad view
        switch (this.clickType) {
            case 0:
                AdiveryNativeAd.Companion.handleAdClick(this.nativeAd, view);
                return;
            default:
                AdiveryNativeAdViewBase.a(this.nativeAd, view);
                return;
        }
    }
}
