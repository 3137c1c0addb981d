// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// A banner view: load() puts a blank banner of the size given to init in the view on the next main-loop
// turn and reports onLoadSuccessed and onLogImpression.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import standin.BlankAd;

public class MBBannerView extends FrameLayout {
    private BannerSize mSize;
    private BannerAdListener mListener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        mSize = size;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void load() {
        BlankAd.post(() -> {
            if (mSize == null) {
                if (mListener != null) mListener.onLoadFailed("init was not called");
                return;
            }
            removeAllViews();
            addView(BlankAd.banner(getContext(), mSize.width, mSize.height));
            if (mListener != null) {
                mListener.onLoadSuccessed();
                mListener.onLogImpression();
            }
        });
    }
}
