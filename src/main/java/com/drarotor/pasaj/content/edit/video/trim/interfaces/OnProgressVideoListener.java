package com.drarotor.pasaj.content.edit.video.trim.interfaces;

/**
 * Hears the playback position: the time and duration in milliseconds, and the position on the
 * 0..100000 scale the trimmer's views use.
 */
public interface OnProgressVideoListener
{
	void updateProgress(int time, int max, float scale);
}
