/*
 * Renders preview thumbnails for a list of filters in the background. Each filter without a
 * rendered bitmap gets the source bitmap cropped to a centred square, shrunk to 56dp and filtered.
 * The same list, changed in place, is returned to the callback. If every filter was already
 * rendered, the task cancels itself and the callback is never called.
 */
package com.drarotor.pasaj.content.edit.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.drarotor.pasaj.model.content.image.ImageFilter;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GetFiltersTask extends AsyncTask<Void, Void, ArrayList<ImageFilter>>
{
	private final TaskCallback<ArrayList<ImageFilter>> mListener;
	private WeakReference<Context> mContext;
	private Bitmap mSrcBitmap;
	
	private ArrayList<ImageFilter> mFilters;
	
	public GetFiltersTask(Context context, TaskCallback<ArrayList<ImageFilter>> listener, Bitmap bitmap, ArrayList<ImageFilter> filters)
	{
		mContext = new WeakReference<>(context);
		mSrcBitmap = bitmap;
		mListener = listener;
		mFilters = filters;
	}
	
	// Center-crops the bitmap to a square and scales it down to a 56dp thumbnail
	private Bitmap getScaledBitmap(Bitmap bitmap)
	{
		Bitmap scaledBitmap = bitmap;
		int bitmapWidth = scaledBitmap.getWidth();
		int bitmapHeight = scaledBitmap.getHeight();
		int scaledWidth = Config.convertDpToPx(mContext.get(), 56);
		int scaledHeight = Config.convertDpToPx(mContext.get(), 56);
		
		if(bitmapWidth >= scaledWidth && bitmapHeight >= scaledHeight)
		{
			// For example, a 200x100 bitmap is cropped from x=50 to a 100x100 square, and a square
			// bitmap skips cropping. A bitmap smaller than 56dp on either side comes back
			// unchanged and unscaled.
			if(bitmapWidth > bitmapHeight)
				scaledBitmap = Bitmap.createBitmap(scaledBitmap, (bitmapWidth / 2 - (bitmapHeight / 2)), 0, bitmapHeight, bitmapHeight);
			else if(bitmapWidth < bitmapHeight)
				scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, (bitmapHeight / 2 - (bitmapWidth / 2)), bitmapWidth, bitmapWidth);
			
			scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, scaledWidth, scaledHeight, true);
		}
		return scaledBitmap;
	}
	
	@Override
    public void onPreExecute() 
    {
		super.onPreExecute();
    }
	
	@Override
	public ArrayList<ImageFilter> doInBackground(Void... params)
	{
		boolean filtersAdded = false;
		for(int i = 0; i < mFilters.size(); i++)
		{
			ImageFilter filter = mFilters.get(i);
			if(!filter.hasRenderedBitmap())
			{
				// The crop and scale are redone for every unrendered filter.
				filter.setRenderedBitmap(PhotoProcessing.filterPhoto(getScaledBitmap(this.mSrcBitmap), filter));
				filtersAdded = true;
			}
		}
		
		if(filtersAdded)
			return mFilters;
		else
		{
			// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the null
			// result is never delivered.
			cancel(false);
			return null;
		}
	}
	
	@Override
	public void onPostExecute(ArrayList<ImageFilter> result)
	{
		if(mListener != null && result != null)
			mListener.onTaskDone(result);
	}
}
