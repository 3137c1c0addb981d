/*
 * Adapts the image edit fragment to code expecting a TaskCallback or a list adapter listener.
 * Request manager lookups are forwarded to the fragment, and task results are routed by actionId.
 */
package com.drarotor.pasaj.content.edit.image;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.content.edit.image.utils.TaskCallback;

public final class ImageEditTaskDispatcher implements TaskCallback, BaseRecyclerAdapterListener {
	public final int actionId;
	public final ImageEditFragment fragment;

	public ImageEditTaskDispatcher(ImageEditFragment fragment, int actionId) {
		this.actionId = actionId;
		this.fragment = fragment;
	}

	@Override
	public RequestManager getImageRequestManager() {
		return fragment.getImageRequestManager();
	}

	/**
	 * Action 0 shows a filtered preview; any other action saves the rendered image.
	 */
	@Override
	public void onTaskDone(final Object result) {
		switch (actionId) {
			// The result is cast to Bitmap, so any other type fails and a null result is passed on
			// as null.
			default: fragment.saveRenderedImage((Bitmap) result); break;
			case 0: fragment.setImageViewBitmap((Bitmap) result); break;
		}
	}
}
