/*
 * Ignores video-completion notifications; its only callback has an empty body.
 */
package lambda;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class VideoAdListener implements VideoListener {
    @Override // com.startapp.sdk.adsbase.adlisteners.VideoListener
    public final void onVideoCompleted() {
    }
}
