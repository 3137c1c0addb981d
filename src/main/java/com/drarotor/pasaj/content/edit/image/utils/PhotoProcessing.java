package com.drarotor.pasaj.content.edit.image.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.model.content.image.ImageFilter;

/**
 * Draws the image editor's filters on bitmaps: each named filter is a colour matrix (Mosaic
 * pixelates), and combineImages blends a filtered image over its original for the filter's
 * opacity.
 */
public final class PhotoProcessing
{
	private static final int MOSAIC_BLOCK_DIVISOR = 48;

	private PhotoProcessing()
	{
	}

	/**
	 * A new bitmap of the source drawn through the filter; the original filter gives a plain copy.
	 */
	@NonNull
	public static Bitmap filterPhoto(@NonNull Bitmap source, @NonNull ImageFilter filter)
	{
		String id = filter.getId();
		if (ImageFilter.MOSAIC.equals(id))
			return mosaic(source);
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		ColorMatrix matrix = matrixOf(id);
		if (matrix != null)
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}

	/**
	 * The edited image drawn over the original with the given alpha (0 shows only the original,
	 * 255 only the edited image).
	 */
	@NonNull
	public static Bitmap combineImages(@NonNull Bitmap original, @NonNull Bitmap edited, int alpha)
	{
		Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
		canvas.drawBitmap(edited, null, new android.graphics.Rect(0, 0, original.getWidth(), original.getHeight()), paint);
		return result;
	}

	private static ColorMatrix matrixOf(String id)
	{
		if (id == null) return null;
		ColorMatrix matrix = new ColorMatrix();
		switch (id) {
			case ImageFilter.BW:
				matrix.setSaturation(0f);
				return matrix;
			case ImageFilter.ANSEL:
				// High-contrast black and white.
				matrix.setSaturation(0f);
				matrix.postConcat(contrast(1.5f));
				return matrix;
			case ImageFilter.SEPIA:
				matrix.setSaturation(0f);
				matrix.postConcat(scale(1.07f, 0.74f, 0.43f));
				return matrix;
			case ImageFilter.CYANO:
				matrix.setSaturation(0f);
				matrix.postConcat(scale(0.6f, 0.9f, 1.15f));
				return matrix;
			case ImageFilter.GEORGIA:
				// Warm and a little brighter.
				matrix.set(new float[] {
						1.1f, 0, 0, 0, 12,
						0, 1.05f, 0, 0, 8,
						0, 0, 0.9f, 0, 0,
						0, 0, 0, 1, 0});
				return matrix;
			case ImageFilter.INSTAFIX:
				matrix.setSaturation(1.2f);
				matrix.postConcat(contrast(1.1f));
				return matrix;
			case ImageFilter.RETRO:
				matrix.setSaturation(0.6f);
				matrix.postConcat(scale(1.05f, 1f, 0.8f));
				return matrix;
			case ImageFilter.XPRO:
				matrix.setSaturation(1.3f);
				matrix.postConcat(contrast(1.3f));
				matrix.postConcat(scale(1.05f, 1.05f, 0.85f));
				return matrix;
			case ImageFilter.HDR:
				matrix.setSaturation(1.4f);
				matrix.postConcat(contrast(1.25f));
				return matrix;
			case ImageFilter.SAHARA:
				// Faded and sandy.
				matrix.setSaturation(0.7f);
				matrix.postConcat(new ColorMatrix(new float[] {
						0.9f, 0, 0, 0, 30,
						0, 0.85f, 0, 0, 20,
						0, 0, 0.75f, 0, 10,
						0, 0, 0, 1, 0}));
				return matrix;
			case ImageFilter.TESTINO:
				matrix.setSaturation(1.15f);
				matrix.postConcat(contrast(1.2f));
				matrix.postConcat(scale(1.08f, 1f, 0.95f));
				return matrix;
			default:
				return null;
		}
	}

	private static ColorMatrix scale(float red, float green, float blue)
	{
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(red, green, blue, 1f);
		return matrix;
	}

	/** Stretches the channels around mid grey by the factor. */
	private static ColorMatrix contrast(float factor)
	{
		float translate = (1f - factor) * 128f;
		return new ColorMatrix(new float[] {
				factor, 0, 0, 0, translate,
				0, factor, 0, 0, translate,
				0, 0, factor, 0, translate,
				0, 0, 0, 1, 0});
	}

	/** Pixelates by scaling down and back up without smoothing. */
	private static Bitmap mosaic(Bitmap source)
	{
		int block = Math.max(1, Math.max(source.getWidth(), source.getHeight()) / MOSAIC_BLOCK_DIVISOR);
		Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / block), Math.max(1, source.getHeight() / block), false);
		Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
		if (small != result && small != source) small.recycle();
		return result;
	}
}
