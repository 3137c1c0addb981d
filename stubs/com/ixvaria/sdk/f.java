// Stand-in for the IxvaRia ad SDK (com.ixvaria.sdk), which the registry does not serve.
// The SDK's set-up: c(context, appKey) keeps the app key that loads need.
package com.ixvaria.sdk;

import android.content.Context;

public final class f {
    static String sAppKey;

    private f() {
    }

    public static void c(Context context, String appKey) {
        sAppKey = appKey;
    }
}
