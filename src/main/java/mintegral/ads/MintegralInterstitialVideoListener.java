/*
 * Implements each interstitial video callback of the Mintegral SDK as a no-op, so load, show,
 * click, completion, close and end-card events are all ignored.
 */
package mintegral.ads;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;

public final class MintegralInterstitialVideoListener implements InterstitialVideoListener {
    @Override
    public void onLoadSuccess(String s) {
    }

    @Override
    public void onLoadFail(String s) {

    }

    @Override
    public void onShowFail(String s) {

    }

    @Override
    public void onShowSuccess(String s) {

    }

    @Override
    public void onVideoAdClicked(String s) {

    }

    @Override
    public void onVideoComplete(String s) {

    }

    /**
     * The reward flag and strings passed on close are discarded.
     */
    @Override
    public void onAdCloseWithIVReward(String s, boolean b, String s1, String s2) {

    }

    @Override
    public void onEndcardShow(String s) {

    }
}
