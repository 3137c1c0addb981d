/*
 * Callbacks a seek bar view sends with the thumb value: once after its first measure, on each
 * thumb move, and when a touch starts and stops.
 */
package com.drarotor.pasaj.content.edit.video.cover.interfaces;

import com.drarotor.pasaj.content.edit.video.cover.view.VideoSeekBarView;

public interface VideoSeekBarListener {
    void onCreate(VideoSeekBarView videoSeekBar, float value);
    void onSeek(VideoSeekBarView videoSeekBar, float value, boolean fromUser);
    void onSeekStart(VideoSeekBarView videoSeekBar, float value);
    void onSeekStop(VideoSeekBarView videoSeekBar, float value);
}
