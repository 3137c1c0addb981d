/*
 * Starts playback as soon as MediaPlayer finishes preparing the media.
 */
package com.ixvaria.sdk;

import android.media.MediaPlayer;

public final class MediaPrepareListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
