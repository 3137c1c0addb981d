// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
package com.mbridge.msdk.out;

/**
 * Empty default bodies here; the SDK makes implementers override each callback.
 */
public interface RewardVideoListener {
    default void onLoadSuccess(String unitId) {
    }

    default void onVideoLoadSuccess(String unitId) {
    }

    default void onVideoLoadFail(String message) {
    }

    default void onLoadFail(String message) {
    }

    default void onAdShow(String unitId) {
    }

    default void onAdClose(String unitId, RewardInfo rewardInfo) {
    }

    default void onShowFail(String message) {
    }

    default void onVideoComplete(String unitId) {
    }

    default void onAdClick(String unitId) {
    }
}
