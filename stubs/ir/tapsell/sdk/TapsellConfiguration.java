// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve.
// Settings for Tapsell.initialize.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {
    public TapsellConfiguration(Context context) {
    }
}
