/*
 * Forwards a click on the video editing screen to one of VideoEditFragment's static handlers,
 * passing along the fragment bound at construction. The integer action picks the handler: 0 to 6
 * each map to their own handler, and every other value is treated as a cover click.
 */
package com.drarotor.pasaj.content.edit.video;

import android.view.View;

public final class VideoEditClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The fragment every handler acts on, fixed for the listener's lifetime.
     */
    public final VideoEditFragment fragment;

    public VideoEditClickListener(VideoEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                VideoEditFragment.onPlayButtonClicked(fragment, view);
                break;
            case 1:
                VideoEditFragment.onTrimClicked(fragment, view);
                break;
            case 2:
                VideoEditFragment.onEditFinishedClicked(fragment, view);
                break;
            case 3:
                VideoEditFragment.onSaveClicked(fragment, view);
                break;
            case 4:
                VideoEditFragment.onPlayClicked(fragment, view);
                break;
            case 5:
                VideoEditFragment.onVideoViewClicked(fragment, view);
                break;
            case 6:
                VideoEditFragment.onMuteClicked(fragment, view);
                break;
            // Any action other than 0 to 6, including negative values, is handled as a cover
            // click.
            default:
                VideoEditFragment.onCoverClicked(fragment, view);
                break;
        }
    }
}
