/*
 * Holds one emoji group: an icon string and a list of emoji strings, both mapped from JSON keys,
 * plus a page scroll position kept alongside them. It travels as a Parcelable, so writeToParcel
 * and the Parcel constructor must handle icon, items and scroll position in the same order.
 */
package com.drarotor.pasaj.model.im.sticker.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmojiGroup implements Parcelable
{
	@SerializedName("ic")
	private String mIcon;

	@SerializedName("it")
	private List<String> mItems;

	private int mPageScrollPosition = 0;

	public String getIcon() { return mIcon; }
	public String getItem(int index) { return mItems.get(index); }
	public List<String> getItems() { return mItems; }
	public int getPageScrollPosition() { return mPageScrollPosition; }

	/**
	 * False for both a null and an empty list, so callers can check this before calling getItem.
	 */
	public boolean hasItems() { return mItems != null && !mItems.isEmpty(); }

	public void setPageScrollPosition(int position)
	{
		mPageScrollPosition = position;
	}

	public EmojiGroup(Parcel in)
	{
		mIcon = in.readString();
		// readStringList fills an existing list, so it must not be null
		if(mItems == null) mItems = new ArrayList<>();
		in.readStringList(mItems);
		mPageScrollPosition = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// This order must match the reads in the Parcel constructor; swapping two writes would
		// shift every later field.
		out.writeString(mIcon);
		out.writeStringList(mItems);
		out.writeInt(mPageScrollPosition);
	}

	public static final Creator<EmojiGroup> CREATOR = new Creator<EmojiGroup>()
	{
		@Override
		public EmojiGroup createFromParcel(Parcel parcel)
		{
			return new EmojiGroup(parcel);
		}

		@Override
		public EmojiGroup[] newArray(int size)
		{
			return new EmojiGroup[size];
		}
	};
}
