package app.ads.listener;

import app.ads.network.AdNetworkError;

/**
 * Told when a network cannot show an ad for a zone.
 */
public interface AdErrorListener {
    void onError(AdNetworkError error);
}
