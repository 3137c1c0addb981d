// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// What happens to an ad being shown.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public abstract class AdShowListener {
    public void onOpened(TapsellPlusAdModel adModel) {
    }

    public void onClosed(TapsellPlusAdModel adModel) {
    }

    public void onRewarded(TapsellPlusAdModel adModel) {
    }

    public void onError(TapsellPlusErrorModel errorModel) {
    }
}
