// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
package com.mbridge.msdk.interstitialvideo.out;

/**
 * Callbacks default to empty bodies here; the SDK declares them abstract.
 */
public interface InterstitialVideoListener {
    default void onLoadSuccess(String unitId) {
    }

    default void onLoadFail(String message) {
    }

    default void onShowSuccess(String unitId) {
    }

    default void onShowFail(String message) {
    }

    default void onVideoAdClicked(String unitId) {
    }

    default void onVideoComplete(String unitId) {
    }

    default void onAdCloseWithIVReward(String unitId, boolean isComplete, String rewardName, String rewardAmount) {
    }

    default void onEndcardShow(String unitId) {
    }
}
