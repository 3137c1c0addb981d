/*
 * Closes the interstitial activity whenever MediaPlayer reports an error. Mode 0 returns true to
 * mark the error handled, so MediaPlayer does not then call its completion listener.
 */
package com.ixvaria.sdk;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

    public final int mode;
    public final InterstitialActivity activity;

    public MediaErrorListener(InterstitialActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.activity.finish();
        return (mode == 0);
    }
}
