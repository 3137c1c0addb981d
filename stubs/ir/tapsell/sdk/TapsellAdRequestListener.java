// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve: what a requested ad
// reports.
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {
    public void onAdAvailable(String adId) {
    }

    public void onError(String message) {
    }
}
