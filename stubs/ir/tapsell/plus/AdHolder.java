// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// A native ad's place: the container given to TapsellPlus.createAdHolder and the layout that showing an ad
// inflates into it.
package ir.tapsell.plus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class AdHolder {
    private final ViewGroup mContainer;
    private final int mLayoutId;

    AdHolder(ViewGroup container, int layoutId) {
        mContainer = container;
        mLayoutId = layoutId;
    }

    /** Puts the layout, inflated anew, into the container in place of what it held. */
    void inflate(Context context) {
        mContainer.removeAllViews();
        LayoutInflater.from(context != null ? context : mContainer.getContext()).inflate(mLayoutId, mContainer, true);
    }
}
