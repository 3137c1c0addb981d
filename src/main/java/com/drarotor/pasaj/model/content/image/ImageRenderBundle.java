/*
 * Holds the full edit state of one image in a posting: crop limits, output format and quality,
 * file URIs, flip, rotation and filter state, a history of applied edit actions, and flags for
 * cropped, thumbnail and rendered. The setters for the id, the URIs and the cropped and thumb
 * flags call setRendered(false) when the value really changes. That drops the cached final URI, so
 * getFinalImageUri derives a fresh path from the content type's folder, the id and the format
 * extension. writeToParcel and the parcel constructor must handle the fields in the same order.
 * setupThumbIfRequired reads the rendered file, and deleteRenderFiles removes the capture, crop
 * and render files.
 */
package com.drarotor.pasaj.model.content.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.ParcelableUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImageRenderBundle implements Parcelable
{
	/**
	 * Used to specify the current action being applied on the image.
	 */
	public enum Action implements Parcelable
	{
		MAIN,
		POSITION,
		POSITION_FLIP,
		POSITION_ROTATE,
		POSITION_CROP,
		EFFECTS,
		DECORATIONS,
		DECORATIONS_PAINT,
		DECORATIONS_ADDON,
		DECORATIONS_TEXT;

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i)
		{
			// Only the ordinal is written, so reordering or inserting constants changes what
			// already-written parcels decode to; createFromParcel indexes values() with it, and an
			// out-of-range number throws ArrayIndexOutOfBoundsException.
			parcel.writeInt(ordinal());
		}

		public static final Creator<Action> CREATOR = new Creator<Action>()
		{
			@Override
			public Action createFromParcel(Parcel parcel)
			{
				return Action.values()[parcel.readInt()];
			}

			@Override
			public Action[] newArray(int size)
			{
				return new Action[size];
			}
		};

		/**
		 * Packs two flags into a bit mask: horizontal is bit 0 (value 1) and vertical is bit 1
		 * (value 2). Both true gives 3, for which flippedHorizontally and flippedVertically both
		 * return true.
		 */
		public static int flip(boolean flippedHorizontally, boolean flippedVertically)
		{
			int result = 0;
			if(flippedHorizontally)
				result |= 1 << 0;
			if(flippedVertically)
				result |= 1 << 1;
			return result;
		}

		public static boolean flippedHorizontally(int flip)
		{
			return (flip & 1) != 0;
		}

		public static boolean flippedVertically(int flip)
		{
			return (flip & 2) != 0;
		}

		public boolean is(Action action)
		{
			// For enum constants, comparing ordinals gives the same answer as comparing identity.
			return this.ordinal() == action.ordinal();
		}

		/**
		 * Returns true on the first match; an empty argument list returns false.
		 */
		public boolean is(Action... actions)
		{
			for(Action action : actions)
			{
				if(is(action))
					return true;
			}

			return false;
		}
	}

	/**
	 * Starts at MAIN; isOn and getAppliedIndex both read it.
	 */
	private Action mCurrentAction = Action.MAIN;
	/**
	 * Pairs of action and property in the order they were added. Only Boolean, Integer and
	 * ImageFilter properties survive parceling; any other property comes back as null.
	 */
	private List<Map.Entry<Action, Object>> mAppliedActions = new ArrayList<>();
	/**
	 * Position in the history; getAppliedIndex reports 0 in place of it while cropping.
	 */
	private int mAppliedIndex = 0;

	private ContentType mPostingContentType;

	// cropping properties
	private CropImageView.CropShape mCropShape;
	private float mMinAspectX;
	private float mMinAspectY;
	private float mMaxAspectX;
	private float mMaxAspectY;
	private int mMinCropResultWidth;
	private int mMinCropResultHeight;
	private int mRequestedWidth;
	private int mRequestedHeight;
	private CropImageView.RequestSizeOptions mRequestSizeOptions;
	private Rect mInitialCropRect;

	private int mOutputCompressQuality;
	private Bitmap.CompressFormat mOutputCompressFormat;
	private int mId;
	private Uri mOriginalImageUri;
	private String mOriginalFileHash;
	private Uri mCroppedImageUri;
	private Uri mFinalImageUri;
	private Uri mThumbUri;
	private int mRenderedImageWidth;
	private int mRenderedImageHeight;

	private boolean mHasFlippedHorizontally;
	private boolean mHasFlippedVertically;

	private int mRotatedDegrees;

	private ImageFilter mSelectedFilter = ImageFilter.DEFAULT;
	/**
	 * writeToParcel does not write this field, so a bundle rebuilt from a parcel starts with no
	 * filtered bitmap.
	 */
	private transient Bitmap mFilteredScaledBitmap;

	/**
	 * Determines whether the rendered image is deleted by {@link #deleteRenderFiles(int)}.
	 */
	private boolean mDisposable = true;

	private boolean mIsCropped = false;
	private boolean mIsThumbSetup = false;
	private boolean mIsRendered = false;

	/**
	 * Constructor version for uninitialized values.
	 */
	public ImageRenderBundle() { }

	/**
	 * Constructor version for using just an id for this render bundle.
	 * @param id The initial id for this render bundle.
	 */
	public ImageRenderBundle(int id)
	{
		this.mId = id;
	}

	/**
	 * Constructor version for using an existing render bundle.
	 * @param other The existing render bundle to use.
	 */
	public ImageRenderBundle(ImageRenderBundle other)
	{
		Clone.copyFields(other, this);
	}

	private boolean checkEquality(Object o1, Object o2)
	{
		// Null-safe equality where two nulls count as equal. The int and boolean setters pass
		// autoboxed values, so equals compares values.
		return o1==o2 || (o1 != null && o1.equals(o2)) || (o2 != null && o2.equals(o1));
	}

	public List<Map.Entry<Action, Object>> getAppliedActions()
	{
		// Returns the list itself, so changes made through it skip the rendered-flag handling in
		// addAppliedAction.
		return mAppliedActions;
	}

	public void addAppliedAction(Action action, Object property)
	{
		// Flip and rotate clear ImageFilter's bitmaps before the entry is recorded; crop and
		// effects do not.
		if(action.is(Action.POSITION_FLIP, Action.POSITION_ROTATE))
			ImageFilter.clearBitmaps();

		// These four actions mark the bundle unrendered, which also drops the cached final URI.
		// Decoration actions are recorded without invalidating the render.
		if(action.is(Action.POSITION_FLIP, Action.POSITION_ROTATE, Action.POSITION_CROP, Action.EFFECTS))
			setRendered(false);

		mAppliedActions.add(new AbstractMap.SimpleEntry<>(action, property));
	}

	public void setAppliedActions(List<Map.Entry<Action, Object>> appliedActions)
	{
		// Replaces the reference outright, with no rendered-flag handling.
		mAppliedActions = appliedActions;
	}

	public int getAppliedIndex()
	{
		// While the current action is POSITION_CROP this reports 0; the stored index is left as it
		// is.
		return isOn(Action.POSITION_CROP) ? 0 : mAppliedIndex;
	}

	public void setAppliedIndex(int position)
	{
		Log.i("ImageEditBug", "**************** setAppliedIndex *****************");
		// Bitmaps are cleared even when the new position equals the old one.
		ImageFilter.clearBitmaps();
		mAppliedIndex = position;
	}

	public CropImageView.CropShape getCropShape()
	{
		return mCropShape;
	}

	public void setCropShape(CropImageView.CropShape cropShape)
	{
		mCropShape = cropShape;
	}

	public float getMinAspectX()
	{
		return mMinAspectX;
	}

	public void setMinAspectX(float minAspectX)
	{
		mMinAspectX = minAspectX;
	}

	public float getMinAspectY()
	{
		return mMinAspectY;
	}

	public void setMinAspectY(float minAspectY)
	{
		mMinAspectY = minAspectY;
	}

	public float getMaxAspectX()
	{
		return mMaxAspectX;
	}

	public void setMaxAspectX(float maxAspectX)
	{
		mMaxAspectX = maxAspectX;
	}

	public float getMaxAspectY()
	{
		return mMaxAspectY;
	}

	public void setMaxAspectY(float maxAspectY)
	{
		mMaxAspectY = maxAspectY;
	}

	public int getMinCropResultWidth()
	{
		return mMinCropResultWidth;
	}

	public void setMinCropResultWidth(int minCropResultWidth)
	{
		mMinCropResultWidth = minCropResultWidth;
	}

	public int getMinCropResultHeight()
	{
		return mMinCropResultHeight;
	}

	public void setMinCropResultHeight(int minCropResultHeight)
	{
		mMinCropResultHeight = minCropResultHeight;
	}

	public int getRequestedWidth()
	{
		return mRequestedWidth;
	}

	public void setRequestedWidth(int requestedWidth)
	{
		mRequestedWidth = requestedWidth;
	}

	public int getRequestedHeight()
	{
		return mRequestedHeight;
	}

	public void setRequestedHeight(int requestedHeight)
	{
		mRequestedHeight = requestedHeight;
	}

	public CropImageView.RequestSizeOptions getRequestSizeOptions()
	{
		return mRequestSizeOptions;
	}

	public void setRequestSizeOptions(CropImageView.RequestSizeOptions requestSizeOptions)
	{
		mRequestSizeOptions = requestSizeOptions;
	}

	public Rect getInitialCropRect()
	{
		return mInitialCropRect;
	}

	public void setInitialCropRect(Rect initialCropRect)
	{
		mInitialCropRect = initialCropRect;
	}

	public ContentType getPostingContentType()
	{
		return mPostingContentType;
	}

	public void setPostingContentType(ContentType postingContentType)
	{
		mPostingContentType = postingContentType;
	}

	public Bitmap.CompressFormat getOutputCompressFormat()
	{
		return mOutputCompressFormat;
	}

	public void setOutputCompressFormat(Bitmap.CompressFormat outputCompressFormat)
	{
		mOutputCompressFormat = outputCompressFormat;
	}

	public String getOutputCompressFormatExtension()
	{
		// Anything other than JPEG or PNG, null included, maps to webp; the MIME type method below
		// follows the same rule.
		return mOutputCompressFormat == Bitmap.CompressFormat.JPEG ? "jpg" : mOutputCompressFormat == Bitmap.CompressFormat.PNG ? "png" : "webp";
	}

	public String getOutputCompressFormatMimeType()
	{
		return mOutputCompressFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg" : mOutputCompressFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/webp";
	}

	public int getOutputCompressQuality()
	{
		return mOutputCompressQuality;
	}

	public void setOutputCompressQuality(int outputCompressQuality)
	{
		mOutputCompressQuality = outputCompressQuality;
	}

	public int getId()
	{
		return mId;
	}

	public void setId(int id)
	{
		// The id is part of every derived file name, for example rendered_img_7.jpg, so a new id
		// invalidates the render.
		if(!checkEquality(mId, id))
			setRendered(false);

		mId = id;
	}

	public Uri getOriginalImageUri()
	{
		return mOriginalImageUri;
	}

	public void setOriginalImageUri(Uri originalImageUri)
	{
		if(!checkEquality(mOriginalImageUri, originalImageUri))
			setRendered(false);

		mOriginalImageUri = originalImageUri;
	}

	public String getOriginalFileHash()
	{
		return mOriginalFileHash;
	}

	public void setOriginalFileHash(String originalFileHash)
	{
		mOriginalFileHash = originalFileHash;
	}

	public Uri getCroppedImageUri(boolean orDefaultToOriginal)
	{
		// Returns the stored URI unless it is null, or unless orDefaultToOriginal is true and it
		// equals the original. Otherwise it builds a path without storing it: id 5 with JPEG gives
		// cropped_img_5.jpg in the content type's folder. mPostingContentType must be set for that
		// path.
		if(mCroppedImageUri != null && (!orDefaultToOriginal || !mCroppedImageUri.equals(mOriginalImageUri)))
			return mCroppedImageUri;

		return Uri.fromFile(new File(mPostingContentType.getFolderPath(), String.format(Locale.ENGLISH, "cropped_img_%d.%s", mId, getOutputCompressFormatExtension())));
	}

	public void setCroppedImageUri(Uri croppedImageUri)
	{
		if(!checkEquality(mCroppedImageUri, croppedImageUri))
			setRendered(false);

		mCroppedImageUri = croppedImageUri;
	}

	/**
	 * Derives the path lazily and caches it. setRendered(false) clears the cache, so the next call
	 * uses the current id and format.
	 */
	public Uri getFinalImageUri()
	{
		if(mFinalImageUri != null)
			return mFinalImageUri;

		mFinalImageUri = Uri.fromFile(new File(getPostingContentType().getFolderPath(), String.format(Locale.ENGLISH, "rendered_img_%d.%s", mId, getOutputCompressFormatExtension())));
		return mFinalImageUri;
	}

	public void setFinalImageUri(Uri finalImageUri)
	{
		// setRendered(false) nulls mFinalImageUri first, and the assignment after it keeps the new
		// value.
		if(!checkEquality(mFinalImageUri, finalImageUri))
			setRendered(false);

		mFinalImageUri = finalImageUri;
	}

	public void setRenderedImageWidth(int renderedImageWidth)
	{
		mRenderedImageWidth = renderedImageWidth;
	}

	public void setRenderedImageHeight(int renderedImageHeight)
	{
		mRenderedImageHeight = renderedImageHeight;
	}

	public int getRenderedImageWidth()
	{
		return mRenderedImageWidth;
	}

	public int getRenderedImageHeight()
	{
		return mRenderedImageHeight;
	}

	public Uri getThumbUri()
	{
		// Cached on first use and not cleared by setRendered, so a later id change keeps the old
		// thumb path unless setThumbUri replaces it.
		if(mThumbUri == null)
		{
			mThumbUri = Uri.fromFile(new File(mPostingContentType.getFolderPath(), String.format(Locale.ENGLISH, "thumb_%d.%s", mId, getOutputCompressFormatExtension())));
		}

		return mThumbUri;
	}

	public void setThumbUri(Uri thumbUri)
	{
		if(!checkEquality(mThumbUri, thumbUri))
			setRendered(false);

		mThumbUri = thumbUri;
	}

	public void setCurrentAction(Action action)
	{
		mCurrentAction = action;
	}

	public Action getCurrentAction()
	{
		return mCurrentAction;
	}

	public boolean isOn(Action action)
	{
		return mCurrentAction.is(action);
	}

	public void setHasFlippedHorizontally()
	{
		// Toggles instead of setting, so two calls restore the original state;
		// setHasFlippedVertically works the same way.
		mHasFlippedHorizontally = !mHasFlippedHorizontally;
	}

	public boolean hasFlippedHorizontally()
	{
		return mHasFlippedHorizontally;
	}

	public void setHasFlippedVertically()
	{
		mHasFlippedVertically = !mHasFlippedVertically;
	}

	public boolean hasFlippedVertically()
	{
		return mHasFlippedVertically;
	}

	/**
	 * Sum a rotation degree to the total rotated degrees.
	 *
	 * @param degree The degree to add.
	 */
	public void setRotatedDegrees(int degree)
	{
		// Accumulates modulo 360: 270 plus 180 gives 450 % 360 = 90. Java's % keeps the sign, so
		// adding -90 to 0 stores -90.
		mRotatedDegrees = (mRotatedDegrees + degree) % 360;
	}

	/**
	 * Get the total rotated degrees.
	 *
	 * @return The total rotated degrees.
	 */
	public int getRotatedDegrees()
	{
		return mRotatedDegrees;
	}

	/**
	 * Get the selected filter.
	 *
	 * @return The selected filter.
	 */
	public ImageFilter getSelectedFilter()
	{
		return getSelectedFilter(null);
	}

	/**
	 * Get the given filter, or the selected filter if none is given.
	 *
	 * @return The given filter if not null, otherwise the selected filter.
	 */
	public ImageFilter getSelectedFilter(ImageFilter overrideFilter)
	{
		return overrideFilter == null ? mSelectedFilter : overrideFilter;
	}

	/**
	 * Set the selected filter.
	 */
	public void setSelectedFilter(ImageFilter imageFilter)
	{
		mSelectedFilter = imageFilter;
	}

	public void setupThumbIfRequired()
	{
		// Runs only when the content type asks for a thumbnail and none has been made yet. Success
		// sets the flag, so later calls do nothing.
		if(mPostingContentType.getImageProperties().hasThumb() && !mIsThumbSetup)
		{
			try
			{
				// Reads the rendered output; if no final URI is cached, getFinalImageUri derives
				// rendered_img_<id> first.
				InputStream inputStream = MainApplication.getAppContext().getContentResolver().openInputStream(getFinalImageUri());
				Bitmap src;
				try
				{
					src = BitmapFactory.decodeStream(inputStream);
				}
				finally
				{
					// Closing in finally releases the stream even when decoding throws.
					if(inputStream != null)
						inputStream.close();
				}
				// Shrinks the decoded image using the thumb property getThumbMaxOfMinDimension.
				Bitmap thumb = Config.getResizedBitmap(src, mPostingContentType.getImageProperties().getThumbMaxOfMinDimension());
				// Creates the target folder before saving, so a missing directory does not fail
				// the write.
				new File(getThumbUri().getPath()).getParentFile().mkdirs();
				Config.saveBitmapToFile(thumb, getThumbUri().getPath(), getOutputCompressFormatMimeType());
				mIsThumbSetup = true;
			}
			catch(IOException e)
			{
				// Only IOException is caught and printed; the flag stays false, so a later call
				// tries again.
				e.printStackTrace();
			}
		}
	}

	public void setThumbSetup(boolean isThumbSetup)
	{
		// A real change to the thumb flag also marks the bundle unrendered.
		if(!checkEquality(mIsThumbSetup, isThumbSetup))
			setRendered(false);

		mIsThumbSetup = isThumbSetup;
	}

	public boolean isThumbSetup()
	{
		return mIsThumbSetup;
	}

	public void setFilteredScaledBitmap(Bitmap scaledBitmap)
	{
		mFilteredScaledBitmap = scaledBitmap;
	}

	public Bitmap getFilteredScaledBitmap()
	{
		return mFilteredScaledBitmap;
	}

	public void clearFilteredScaledBitmap()
	{
		Log.i("ImageEditBug", "**************** clearFilteredScaledBitmap *****************");
		// recycle frees the pixel memory, so any other holder of the same Bitmap can no longer
		// draw it.
		if(mFilteredScaledBitmap != null)
			mFilteredScaledBitmap.recycle();

		mFilteredScaledBitmap = null;
	}

	public boolean hasFilteredScaledBitmap()
	{
		return mFilteredScaledBitmap != null;
	}

	public void setDisposable(boolean disposable)
	{
		mDisposable = disposable;
	}

	public boolean isDisposable()
	{
		return mDisposable;
	}

	public void setCropped(boolean isCropped)
	{
		if(!checkEquality(mIsCropped, isCropped))
			setRendered(false);

		mIsCropped = isCropped;
	}

	public boolean isCropped()
	{
		return mIsCropped;
	}

	public void setRendered(boolean rendered)
	{
		// Passing false forgets the cached final path; passing true keeps it.
		if(!rendered)
			mFinalImageUri = null;

		mIsRendered = rendered;
	}

	public boolean isRendered()
	{
		return mIsRendered;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Every write here must match, in order and type, the reads in the parcel constructor.
		parcel.writeParcelable(mPostingContentType, flags);

		// name() is called on mCropShape, mRequestSizeOptions and mOutputCompressFormat, so all
		// three must be non-null before parceling.
		parcel.writeString(mCropShape.name());
		parcel.writeFloat(mMinAspectX);
		parcel.writeFloat(mMinAspectY);
		parcel.writeFloat(mMaxAspectX);
		parcel.writeFloat(mMaxAspectY);
		parcel.writeInt(mMinCropResultWidth);
		parcel.writeInt(mMinCropResultHeight);
		parcel.writeInt(mRequestedWidth);
		parcel.writeInt(mRequestedHeight);
		parcel.writeString(mRequestSizeOptions.name());
		ParcelableUtils.write(parcel, mInitialCropRect, flags);
		parcel.writeInt(mOutputCompressQuality);
		parcel.writeString(mOutputCompressFormat.name());

		parcel.writeInt(mId);
		ParcelableUtils.write(parcel, mOriginalImageUri, flags);
		parcel.writeString(mOriginalFileHash);
		ParcelableUtils.write(parcel, mCroppedImageUri, flags);
		ParcelableUtils.write(parcel, mFinalImageUri, flags);
		ParcelableUtils.write(parcel, mThumbUri, flags);
		parcel.writeInt(mRenderedImageWidth);
		parcel.writeInt(mRenderedImageHeight);

		parcel.writeInt(mCurrentAction.ordinal());
		parcel.writeInt(mAppliedActions.size());
		for(Map.Entry<Action, Object> entry : mAppliedActions)
		{
			parcel.writeInt(entry.getKey().ordinal());
			// Each entry is written as the action ordinal, a class-name tag and then the value.
			// Any other value type gets an empty tag and no value, and it reads back as null.
			if(entry.getValue() instanceof Boolean)
			{
				parcel.writeString(Boolean.class.getName());
				ParcelableUtils.write(parcel, (boolean) entry.getValue());
			}
			else if(entry.getValue() instanceof Integer)
			{
				parcel.writeString(Integer.class.getName());
				parcel.writeInt((int) entry.getValue());
			}
			else if(entry.getValue() instanceof ImageFilter)
			{
				parcel.writeString(ImageFilter.class.getName());
				ParcelableUtils.write(parcel, (ImageFilter) entry.getValue(), flags);
			}
			else
				parcel.writeString("");
		}
		// The history index comes after the entries; it is written as stored, not through
		// getAppliedIndex.
		parcel.writeInt(mAppliedIndex);

		ParcelableUtils.write(parcel, mHasFlippedHorizontally);
		ParcelableUtils.write(parcel, mHasFlippedVertically);
		parcel.writeInt(mRotatedDegrees);

		ParcelableUtils.write(parcel, mSelectedFilter, flags);

		ParcelableUtils.write(parcel, mDisposable);
		ParcelableUtils.write(parcel, mIsCropped);
		ParcelableUtils.write(parcel, mIsThumbSetup);
		ParcelableUtils.write(parcel, mIsRendered);
	}

	/**
	 * The one-argument createFromParcel passes a null class loader to the two-argument form.
	 */
	public static final Creator<ImageRenderBundle> CREATOR = new ClassLoaderCreator<ImageRenderBundle>()
	{
		@Override
		public ImageRenderBundle[] newArray(int size)
		{
			return new ImageRenderBundle[size];
		}

		@Override
		public ImageRenderBundle createFromParcel(Parcel parcel)
		{
			return createFromParcel(parcel, null);
		}

		@Override
		public ImageRenderBundle createFromParcel(Parcel parcel, ClassLoader classLoader)
		{
			return new ImageRenderBundle(parcel, classLoader);
		}
	};

	/**
	 * Creates the bundle from a parcel.
	 *
	 * @param parcel The parcel to read the bundle from.
	 * @param classLoader Class loader.
	 */
	public ImageRenderBundle(Parcel parcel, ClassLoader classLoader)
	{
		// Reads in exactly the order writeToParcel wrote.
		mPostingContentType = parcel.readParcelable(classLoader);

		// valueOf throws IllegalArgumentException if the stored name is not a constant of the
		// enum.
		mCropShape = CropImageView.CropShape.valueOf(parcel.readString());
		mMinAspectX = parcel.readFloat();
		mMinAspectY = parcel.readFloat();
		mMaxAspectX = parcel.readFloat();
		mMaxAspectY = parcel.readFloat();
		mMinCropResultWidth = parcel.readInt();
		mMinCropResultHeight = parcel.readInt();
		mRequestedWidth = parcel.readInt();
		mRequestedHeight = parcel.readInt();
		mRequestSizeOptions = CropImageView.RequestSizeOptions.valueOf(parcel.readString());
		mInitialCropRect = ParcelableUtils.readParcelable(parcel);
		mOutputCompressQuality = parcel.readInt();
		mOutputCompressFormat = Bitmap.CompressFormat.valueOf(parcel.readString());

		mId = parcel.readInt();
		mOriginalImageUri = ParcelableUtils.readParcelable(parcel);
		mOriginalFileHash = parcel.readString();
		mCroppedImageUri = ParcelableUtils.readParcelable(parcel);
		mFinalImageUri = ParcelableUtils.readParcelable(parcel);
		mThumbUri = ParcelableUtils.readParcelable(parcel);
		mRenderedImageWidth = parcel.readInt();
		mRenderedImageHeight = parcel.readInt();

		// Indexes values() with the stored ordinal, which ties old parcels to the current constant
		// order.
		mCurrentAction = Action.values()[parcel.readInt()];
		int size = parcel.readInt();
		for(int i = 0; i < size; i++)
		{
			Action key = Action.values()[parcel.readInt()];
			Object value;
			String className = parcel.readString();
			// The tag chooses how many bytes follow. An unknown tag reads nothing and stores null,
			// matching the writer's empty-tag case.
			if(className.equals(Boolean.class.getName()))
				value = ParcelableUtils.readBoolean(parcel);
			else if(className.equals(Integer.class.getName()))
				value = parcel.readInt();
			else if(className.equals(ImageFilter.class.getName()))
				value = ParcelableUtils.readParcelable(parcel, ImageFilter.class);
			else
				value = null;
			mAppliedActions.add(new AbstractMap.SimpleEntry<>(key, value));
		}
		mAppliedIndex = parcel.readInt();

		mHasFlippedHorizontally = ParcelableUtils.readBoolean(parcel);
		mHasFlippedVertically = ParcelableUtils.readBoolean(parcel);
		mRotatedDegrees = parcel.readInt();

		// The filter is read with an explicit class; the per-bundle filtered bitmap is not read.
		mSelectedFilter = ParcelableUtils.readParcelable(parcel, ImageFilter.class);

		mDisposable = ParcelableUtils.readBoolean(parcel);
		mIsCropped = ParcelableUtils.readBoolean(parcel);
		mIsThumbSetup = ParcelableUtils.readBoolean(parcel);
		mIsRendered = ParcelableUtils.readBoolean(parcel);
	}

	/**
	 * Deletes the physical files of the render bundle: the captured original image (and captured video, if supported)
	 * when the original is the capture output, the cropped image when it differs from the original, and the rendered
	 * image when this bundle is disposable. Errors are swallowed and the deleted paths are logged.
	 */
	public void deleteRenderFiles(int postingContentTypeRequestCode)
	{
		// Collects the paths that were really deleted, so the log in finally reports only those.
		Log.i("ImageEditBug", "**************** deleteRenderFiles *****************");
		List<String> deletedFiles = new ArrayList<>();

		try
		{
			// The original is deleted only when its path equals the capture output path for this
			// request code.
			if(getOriginalImageUri().getPath().equals(mPostingContentType.getImageProperties().getCaptureOutputPath(postingContentTypeRequestCode)))
			{
				String deletedPath = getOriginalImageUri().getPath();
				File file = new File(deletedPath);
				if(file.delete())
					deletedFiles.add(deletedPath);

				// When the content type supports video, the video capture file for the same
				// request code is deleted as well.
				if(mPostingContentType.supportsVideo())
				{
					deletedPath = mPostingContentType.getVideoProperties().getCaptureOutputPath(postingContentTypeRequestCode);
					file = new File(deletedPath);
					if(file.delete())
						deletedFiles.add(deletedPath);
				}
			}

			// With false, getCroppedImageUri returns the stored crop URI, or the derived
			// cropped_img path if none is stored. That file is deleted only when it is not the
			// original; mIsCropped is cleared only when the delete succeeds.
			if(!getOriginalImageUri().equals(getCroppedImageUri(false)))
			{
				String deletedPath = getCroppedImageUri(false).getPath();
				File file = new File(deletedPath);
				if(file.delete())
				{
					mIsCropped = false;
					deletedFiles.add(deletedPath);
				}
			}

			// getFinalImageUri may derive a path here. mIsRendered is set directly instead of
			// through setRendered, so the cached final URI is kept.
			if(isDisposable())
			{
				String deletedPath = getFinalImageUri().getPath();
				File file = new File(deletedPath);
				if(file.delete())
				{
					mIsRendered = false;
					deletedFiles.add(deletedPath);
				}
			}
		}
		catch(Exception e) { }
		finally
		{
			// Logs the deleted paths one per line, or a warning when the list is empty, which
			// includes the case where an exception stopped the steps early.
			if(!deletedFiles.isEmpty())
			{
				String deletedFileString = TextUtils.join("\n", deletedFiles.toArray());
				Logger.log(ImageRenderBundle.class, "Deleted file(s) on \n" + deletedFileString);
			}
			else Logger.log(Logger.Level.W, ImageRenderBundle.class, "No files deleted!");
		}
	}
}
