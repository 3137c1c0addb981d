/*
 * Sends a click on a video post to a static TimelineAdapter.VideoPostViewHolder handler picked by
 * a fixed int code, passing the holder and the clicked view.
 */
package com.drarotor.pasaj.component.fragment.timeline;

import android.view.View;

public final class VideoPostClickListener implements View.OnClickListener {
    public final TimelineAdapter.VideoPostViewHolder holder;
    public final
    int type;

    public VideoPostClickListener(TimelineAdapter.VideoPostViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Code 0 is the audio button, 1 the play button, and any other value the video itself.
        switch (type) {
            case 0:
                TimelineAdapter.VideoPostViewHolder.onAudioButtonClicked(holder, v);
                break;
            case 1:
                TimelineAdapter.VideoPostViewHolder.onPlayButtonClicked(holder, v);
                break;
            default:
                TimelineAdapter.VideoPostViewHolder.onVideoClicked(holder, v);
                break;
        }
    }
}
