/*
 * Records one emoji string with how many times it has been used, and orders items so that the most
 * used come first. Parceling is handed to GsonParcelHelper, which is given the class on read so
 * that it can rebuild an EmojiItem.
 */
package com.drarotor.pasaj.model.im.sticker.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class EmojiItem implements GsonParcelable<EmojiItem>,Comparable<EmojiItem>
{
	@SerializedName("em")
	private String mEmoji;

	@SerializedName("cn")
	private long mUseCount;

	public String getEmoji() { return mEmoji; }
	public long getUseCount() { return mUseCount; }

	public boolean isEmoji() { return !mEmoji.isEmpty(); }

	public void setUseCount(long count)
	{
		mUseCount = count;
	}

	public EmojiItem(String emoji, long useCount)
	{
		mEmoji = emoji;
		mUseCount = useCount;
	}

	@Override
	public final int describeContents() { return GsonParcelHelper.describeParcelableContents(this); }

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		GsonParcelHelper.writeGsonToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<EmojiItem> CREATOR = new Parcelable.Creator<EmojiItem>()
	{
		@Override
		public EmojiItem createFromParcel(Parcel parcel)
		{
			return (EmojiItem)GsonParcelHelper.readGsonFromParcel(parcel, EmojiItem.class);
		}

		@Override
		public EmojiItem[] newArray(int size)
		{
			return new EmojiItem[size];
		}
	};

	@Override
	public int compareTo(@NonNull EmojiItem emojiItem)
	{
		// Sorts by use count, highest first: with this item at 3 and the other at 5, signum(5 - 3)
		// gives 1, so this item sorts after the other. Equal counts give 0.
		return (int)Math.signum(emojiItem.mUseCount - mUseCount);
	}
}
