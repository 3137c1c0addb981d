// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// A rewarded video: load() loads a blank ad on the next main-loop turn; show() shows it over the activity
// (onAdShow, then onVideoComplete and onAdClose with a completed reward when dismissed).
package com.mbridge.msdk.out;

import android.content.Context;

import standin.BlankAd;

public class MBRewardVideoHandler {
    private final Context mContext;
    private final String mUnitId;
    private RewardVideoListener mListener;
    private boolean mReady;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        BlankAd.post(() -> {
            mReady = true;
            if (mListener != null) {
                mListener.onLoadSuccess(mUnitId);
                mListener.onVideoLoadSuccess(mUnitId);
            }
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
            if (mListener != null) mListener.onAdShow(mUnitId);
        }, () -> {
            if (mListener == null) return;
            mListener.onVideoComplete(mUnitId);
            mListener.onAdClose(mUnitId, new RewardInfo(true));
        });
    }
}
