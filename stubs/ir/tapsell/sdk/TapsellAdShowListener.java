// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve: what a shown ad
// reports.
package ir.tapsell.sdk;

public abstract class TapsellAdShowListener {
    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onError(String message) {
    }

    public void onRewarded(boolean completed) {
    }
}
