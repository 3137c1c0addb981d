// Stand-in for the Vungle SDK (com.vungle.warren), which the registry does not serve.
// Initialising succeeds on the next main-loop turn; loading a placement loads a blank ad.
package com.vungle.warren;

import android.content.Context;

import standin.BlankAd;

public final class Vungle {
    private static boolean sInitialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        BlankAd.post(() -> {
            sInitialized = true;
            if (callback != null) callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        BlankAd.post(() -> {
            if (!sInitialized) {
                if (callback != null) callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
                return;
            }
            if (callback != null) callback.onAdLoad(placementId);
        });
    }
}
