/*
 * Fixes a layout and a seek bar at construction, so each later run calls fragment method u with
 * exactly those two objects.
 */
package com.drarotor.pasaj.content.edit.image;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarProgressRunnable implements Runnable {
	public final ImageEditFragment fragment;
	public final RelativeLayout layout;
	public final AppCompatSeekBar seekBar;

	public SeekBarProgressRunnable(ImageEditFragment fragment, RelativeLayout layout, AppCompatSeekBar seekBar) {
		this.fragment = fragment;
        this.layout = layout;
		this.seekBar = seekBar;

	}

	@Override
	public final void run() {
        final RelativeLayout layout = this.layout;
        final AppCompatSeekBar seekBar = this.seekBar;
		// Every run repeats the same call with the same references.
		fragment.u(layout, seekBar);
	}
}
