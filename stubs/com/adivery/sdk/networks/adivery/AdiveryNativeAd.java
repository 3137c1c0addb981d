// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// Adivery's own native ad: a blank ad with plain texts and a grey icon; recording its impression and
// click reports onAdShown and onAdClicked.
package com.adivery.sdk.networks.adivery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.NativeAd;

public class AdiveryNativeAd extends NativeAd {
    private final transient AdiveryNativeCallback mCallback;

    public AdiveryNativeAd(Context context, AdiveryNativeCallback callback) {
        mCallback = callback;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getDescription() {
        return "A blank test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Drawable getIcon() {
        return new ColorDrawable(Color.GRAY);
    }

    public void recordImpression() {
        if (mCallback != null) mCallback.onAdShown();
    }

    public void recordClick() {
        if (mCallback != null) mCallback.onAdClicked();
    }
}
