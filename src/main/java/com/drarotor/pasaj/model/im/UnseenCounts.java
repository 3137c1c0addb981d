package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.data.messaging.entities.KeyValue;
import com.drarotor.pasaj.util.Clone;

/**
 * Unread message counts, kept separately for notifying and for muted conversations.
 */
public class UnseenCounts implements Parcelable
{
	@SerializedName("nuc")
	private int mNotifyingUnseenCount;
	@SerializedName("muc")
	private int mMutedUnseenCount;

	public UnseenCounts()
	{
		mNotifyingUnseenCount = 0;
		mMutedUnseenCount = 0;
	}

	private UnseenCounts(int notifyingUnseenCount, int mutedUnseenCount)
	{
		mNotifyingUnseenCount = notifyingUnseenCount;
		mMutedUnseenCount = mutedUnseenCount;
	}

	public UnseenCounts(@NonNull UnseenCounts counts)
	{
		// These start at zero so that any field the clone does not set keeps a defined value.
		mNotifyingUnseenCount = 0;
		mMutedUnseenCount = 0;
		Clone.copyFields(counts, this);
	}

	/**
	 * Returns null unless both stored values exist and hold integers, so a count stored only in
	 * part gives nothing.
	 */
	@Nullable
	public static UnseenCounts create(KeyValue nuc, KeyValue muc)
	{
		return nuc != null && nuc.hasIntValue() && muc != null && muc.hasIntValue() ? new UnseenCounts(nuc.getIntValue().intValue(), muc.getIntValue().intValue()) : null;
	}

	public int getNotifyingUnseenCount()
	{
		return mNotifyingUnseenCount;
	}

	public void setNotifyingUnseenCount(int notifyingUnseenCount)
	{
		mNotifyingUnseenCount = notifyingUnseenCount;
	}

	/**
	 * Adds the given amount; a negative amount lowers the count, and nothing stops the count from
	 * going below zero.
	 */
	public void updateNotifyingUnseenCountBy(int notifyingUnseenCount)
	{
		mNotifyingUnseenCount += notifyingUnseenCount;
	}

	public boolean hasNotifyingUnseenCount()
	{
		return mNotifyingUnseenCount > 0;
	}

	public int getMutedUnseenCount()
	{
		return mMutedUnseenCount;
	}

	public void setMutedUnseenCount(int mutedUnseenCount)
	{
		mMutedUnseenCount = mutedUnseenCount;
	}

	public void updateMutedUnseenCountBy(int mutedUnseenCount)
	{
		mMutedUnseenCount += mutedUnseenCount;
	}

	public boolean hasMutedUnseenCount()
	{
		return mMutedUnseenCount > 0;
	}

	public void updateBy(UnseenCounts counts)
	{
		// A null argument leaves both counts unchanged.
		if (counts == null) return;
		mNotifyingUnseenCount += counts.mNotifyingUnseenCount;
		mMutedUnseenCount += counts.mMutedUnseenCount;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel destination, int flags)
	{
		destination.writeString(new GsonBuilder().create().toJson(this, UnseenCounts.class));
	}

	public UnseenCounts(@NonNull Parcel source)
	{
		this(new GsonBuilder().create().fromJson(source.readString(), UnseenCounts.class));
	}

	public static final Parcelable.Creator<UnseenCounts> CREATOR = new Parcelable.Creator<>()
	{
		@Override
		public UnseenCounts createFromParcel(@NonNull Parcel source)
		{
			return new UnseenCounts(source);
		}

		@NonNull
		@Override
		public UnseenCounts[] newArray(int size)
		{
			return new UnseenCounts[size];
		}
	};
}
