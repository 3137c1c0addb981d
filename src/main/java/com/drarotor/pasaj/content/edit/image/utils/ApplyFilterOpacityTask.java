/*
 * Blends the source bitmap with an already filtered copy on a background thread, using the first
 * filter's opacity as the blend alpha. The blended bitmap is then passed to the callback on the
 * main thread.
 */
package com.drarotor.pasaj.content.edit.image.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.drarotor.pasaj.model.content.image.ImageFilter;

public final class ApplyFilterOpacityTask extends AsyncTask<ImageFilter, Void, Bitmap>
{
	private final TaskCallback<Bitmap> mListener;
	private Bitmap mSrcBitmap;
	private Bitmap mFilteredBitmap;

	public ApplyFilterOpacityTask(TaskCallback<Bitmap> listener, Bitmap bitmap, Bitmap filteredBitmap)
	{
		mSrcBitmap = bitmap;
		mListener = listener;
		mFilteredBitmap = filteredBitmap;
	}
	
	@Override
	public Bitmap doInBackground(ImageFilter... params)
	{
		if(params != null && params.length > 0)
		{
			ImageFilter filter = params[0];
			// Only the first filter is read, and extra ones are ignored. Calling with no filter
			// returns null, and the callback still receives that null.
			return PhotoProcessing.combineImages(mSrcBitmap, mFilteredBitmap, filter.getOpacityInAlphaRange());
		}
		return null;
	}
	
	@Override
	public void onPostExecute(Bitmap result)
	{
		super.onPostExecute(result);
		if(mListener != null)
			mListener.onTaskDone(result);
	}
	
}
