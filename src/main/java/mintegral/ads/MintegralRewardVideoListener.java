/*
 * Implements each reward video callback of the Mintegral SDK as a no-op, so load, show, click,
 * completion and close events are all ignored.
 */
package mintegral.ads;

import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public final class MintegralRewardVideoListener implements RewardVideoListener {
    @Override
    public void onVideoLoadSuccess(String s) {

    }

    @Override
    public void onLoadSuccess(String s) {
    }

    @Override
    public void onVideoLoadFail(String s) {

    }

    @Override
    public void onAdShow(String s) {

    }

    /**
     * The RewardInfo passed on close is never read.
     */
    @Override
    public void onAdClose(String s, RewardInfo rewardInfo) {

    }

    @Override
    public void onShowFail(String s) {

    }

    @Override
    public void onVideoComplete(String s) {

    }

    @Override
    public void onLoadFail(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }
}
