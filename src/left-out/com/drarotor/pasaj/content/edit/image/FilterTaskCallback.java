/*
 * Holds a source bitmap and a filter while a task runs, then hands both to fragment method e
 * together with the result bitmap.
 */
package com.drarotor.pasaj.content.edit.image;

import android.graphics.Bitmap;

import com.drarotor.pasaj.content.edit.image.utils.TaskCallback;
import com.drarotor.pasaj.model.content.image.ImageFilter;

public final class FilterTaskCallback implements TaskCallback {
	public final ImageEditFragment fragment;
	public final Bitmap bitmap;
	public final ImageFilter filter;

	public FilterTaskCallback(Bitmap bitmap, ImageEditFragment fragment, ImageFilter filter) {
		this.fragment = fragment;
        this.bitmap = bitmap;
		this.filter = filter;
	}

	@Override
	public final void onTaskDone(final Object result) {
        final ImageFilter filter = this.filter;
		// The result is cast to Bitmap, so any other type throws ClassCastException.
		fragment.e(bitmap, filter, (Bitmap) result);
	}
}
