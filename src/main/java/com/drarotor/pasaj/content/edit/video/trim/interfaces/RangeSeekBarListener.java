package com.drarotor.pasaj.content.edit.video.trim.interfaces;

import com.drarotor.pasaj.content.edit.video.trim.view.RangeSeekBarView;

/**
 * Hears the range seek bar's thumbs: index tells the thumb and value its place on the 0..100000
 * scale.
 */
public interface RangeSeekBarListener
{
	void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

	void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value, boolean fromUser);

	void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

	void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
