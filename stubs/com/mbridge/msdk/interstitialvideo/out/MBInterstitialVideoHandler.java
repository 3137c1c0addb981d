// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// An interstitial video: load() loads a blank ad on the next main-loop turn; show() shows it over the
// activity (onShowSuccess, then onVideoComplete and onAdCloseWithIVReward when dismissed).
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import standin.BlankAd;

public class MBInterstitialVideoHandler {
    private final Context mContext;
    private final String mUnitId;
    private InterstitialVideoListener mListener;
    private boolean mReady;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        BlankAd.post(() -> {
            mReady = true;
            if (mListener != null) mListener.onLoadSuccess(mUnitId);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            if (mListener != null) mListener.onShowFail("No ad is loaded");
            return;
        }
        mReady = false;
        BlankAd.show(mContext, () -> {
            if (mListener != null) mListener.onShowSuccess(mUnitId);
        }, () -> {
            if (mListener == null) return;
            mListener.onVideoComplete(mUnitId);
            mListener.onAdCloseWithIVReward(mUnitId, true, null, null);
        });
    }
}
