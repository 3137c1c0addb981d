// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
// A banner: loading it puts a blank banner of its size in the view on the next main-loop turn and reports
// onAdLoaded then onAdImpression; without an ad unit or size it reports onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.BlankAd;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** Drops the listener, so a destroyed banner reports nothing more. */
    public void destroy() {
        mAdListener = null;
    }

    public void loadAd(AdRequest request) {
        BlankAd.post(() -> {
            if (mAdSize == null || mAdUnitId == null || mAdUnitId.isEmpty()) {
                if (mAdListener != null) mAdListener.onAdFailedToLoad(new LoadAdError(1, "The ad size and ad unit ID must be set"));
                return;
            }
            removeAllViews();
            addView(BlankAd.banner(getContext(), mAdSize.width, mAdSize.height));
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
                mAdListener.onAdImpression();
            }
        });
    }
}
