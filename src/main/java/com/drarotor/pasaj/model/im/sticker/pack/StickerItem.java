/*
 * Describes one sticker by its file path and an associated emoji, and is built only from a Parcel;
 * writeToParcel writes the path before the emoji, matching the constructor's read order.
 */
package com.drarotor.pasaj.model.im.sticker.pack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Config;

public class StickerItem implements Parcelable
{
	@SerializedName("em")
	private String mEmoji;

	@SerializedName("fp")
	private String mFilePath;

	public String getEmoji() { return mEmoji; }
	public String getFilePath() { return mFilePath; }

	/**
	 * Delegates to Config.isSvg, passing only the file path.
	 */
	public boolean isSvg() { return Config.isSvg(mFilePath); }

	public StickerItem(Parcel in)
	{
		mFilePath = in.readString();
		mEmoji = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(mFilePath);
		out.writeString(mEmoji);
	}

	public static final Creator<StickerItem> CREATOR = new Creator<StickerItem>()
	{
		@Override
		public StickerItem createFromParcel(Parcel parcel)
		{
			return new StickerItem(parcel);
		}

		@Override
		public StickerItem[] newArray(int size)
		{
			return new StickerItem[size];
		}
	};
}
