// Stand-in for the Tapsell Plus SDK's error reporting (the SDK sends an adapter's error to its server),
// which the registry does not serve. The report is written to the log.
package app.ads.util;

import android.app.Activity;
import android.util.Log;

public final class TapsellHttpClient {
    private TapsellHttpClient() {
    }

    public static void reportError(Activity activity, String message) {
        Log.e("TapsellPlus", message);
    }
}
