/*
 * Forwards a MediaViewFragment's page-selection and seek-bar touch events to the fragment's static
 * handlers, passing the fragment held since construction along with each event's value.
 */
package com.drarotor.pasaj.messaging.chat.preview;

public final class MediaViewListener implements MediaViewFragment.PageChangeCallback.Listener,
        MediaViewFragment.SeekBarChangeListener.Listener {
    public final MediaViewFragment fragment;

    public MediaViewListener(MediaViewFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPageSelected(int position) { MediaViewFragment.dispatchPageSelected(fragment, position); }

    @Override
    public void onSeekBarTrackingTouchStateChanged(boolean started) {
        MediaViewFragment.onSeekBarTouchChanged(fragment, started);
    }
}
