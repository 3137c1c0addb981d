// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve.
// Initialising keeps the app key and configuration; the ads themselves go through Tapsell Plus.
package ir.tapsell.sdk;

import android.content.Context;

public final class Tapsell {
    private static String sAppKey;

    private Tapsell() {
    }

    public static void initialize(Context context, TapsellConfiguration configuration, String appKey) {
        sAppKey = appKey;
    }
}
