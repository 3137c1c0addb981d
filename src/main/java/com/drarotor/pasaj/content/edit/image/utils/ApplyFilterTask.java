/*
 * Runs the first given filter over the source bitmap in the background and passes the resulting
 * bitmap to the callback. The callback gets null when no filter was given.
 */
package com.drarotor.pasaj.content.edit.image.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.drarotor.pasaj.model.content.image.ImageFilter;

public final class ApplyFilterTask extends AsyncTask<ImageFilter, Void, Bitmap>
{
	private final TaskCallback<Bitmap> mListener;
	private Bitmap mSrcBitmap;

	public ApplyFilterTask(TaskCallback<Bitmap> listener, Bitmap bitmap)
	{
		this.mSrcBitmap = bitmap;
		mListener = listener;
	}
	
	@Override
	public Bitmap doInBackground(ImageFilter... params)
	{
		if(params != null && params.length > 0)
		{
			ImageFilter filter = params[0];
			return PhotoProcessing.filterPhoto(mSrcBitmap, filter);
		}
		return null;
	}
	
	@Override
	public void onPostExecute(Bitmap result)
	{
		super.onPostExecute(result);
		// With no listener the result is dropped.
		if(mListener != null)
			mListener.onTaskDone(result);
	}
	
}
