/*
 * Forwards each finished-show response string unchanged to the static
 * TapsellNativeVideo$2.handleShowFinished.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdCompletionListener;

public final class TapsellNativeVideoCompletionListener implements TapsellNativeVideoAdCompletionListener {
    @Override
    public final void onAdShowFinished(String response) {
        TapsellNativeVideo$2.handleShowFinished(response);
    }
}
