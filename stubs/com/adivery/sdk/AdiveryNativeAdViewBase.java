// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// The view that shows a native ad; a click on one of its parts records the ad's click.
package com.adivery.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

public class AdiveryNativeAdViewBase extends FrameLayout {
    public AdiveryNativeAdViewBase(Context context) {
        super(context);
    }

    public static void a(AdiveryNativeAd ad, View view) {
        ad.recordClick();
    }
}
