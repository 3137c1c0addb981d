// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    default void onLoadFailed(String message) {
    }

    default void onLoadSuccessed() {
    }

    default void onLogImpression() {
    }

    default void onClick() {
    }

    default void onLeaveApp() {
    }

    default void showFullScreen() {
    }

    default void closeFullScreen() {
    }

    default void onCloseBanner() {
    }
}
