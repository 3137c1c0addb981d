/*
 * Callback pair reporting whether an ad load succeeded or failed.
 */
package ads.callback;

public interface AdListener {
    void onAdLoaded();
    void onAdFailedToLoad();
}
