// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// A native ad's view: the layout given to TapsellPlus.createAdHolder, inflated into its container.
package ir.tapsell.plus;

import android.view.View;

public class AdHolder {
    private final View mView;

    AdHolder(View view) {
        mView = view;
    }
}
