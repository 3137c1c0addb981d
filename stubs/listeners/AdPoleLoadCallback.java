// Stand-in for the IxvaRia ad SDK (com.ixvaria.sdk and its listeners package), which the registry does not
// serve. What happens to an interstitial ad being loaded.
package listeners;

public interface AdPoleLoadCallback {
    void onAdFailedToLoad();

    void onAdLoaded();
}
