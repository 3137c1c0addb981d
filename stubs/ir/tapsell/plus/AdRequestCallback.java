// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// The answer to an ad request: response with the loaded ad, or error.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel adModel) {
    }

    public void error(String message) {
    }
}
