// Stand-in for the Vungle SDK (com.vungle.warren), which the registry does not serve.
package com.vungle.warren;

public interface LoadAdCallback {
    default void onAdLoad(String placementId) {
    }

    default void onError(String placementId, Throwable error) {
    }
}
