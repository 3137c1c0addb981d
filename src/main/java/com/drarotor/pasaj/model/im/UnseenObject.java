package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * A marker placed in the message list that shows how many messages are unseen.
 */
public class UnseenObject extends Message implements Parcelable
{
	@SerializedName("_unseenCount")
	private int mUnseenCount;

	public UnseenObject()
	{
		// -1 means the count is not known yet.
		mUnseenCount = -1;
	}

	public UnseenObject(@NonNull UnseenObject object)
	{
		mUnseenCount = -1;
		Clone.copyFields(object, this);
	}

	public UnseenObject(int unseenCount)
	{
		mUnseenCount = unseenCount;
	}

	public int getUnseenCount()
	{
		return mUnseenCount;
	}

	public void setUnseenCount(int mUnseenCount)
	{
		this.mUnseenCount = mUnseenCount;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Compared only by count against any Message that carries an unseen object, so two markers
		// with the same count are equal.
		return (obj instanceof Message && ((Message) obj).isUnseenObject()) ? mUnseenCount == ((Message) obj).getUnseenObject().mUnseenCount : super.equals(obj);
	}

	@NonNull
	@Override
	public String toString()
	{
		return "UNSEEN OBJECT for " + mUnseenCount + " messages";
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel destination, int flags)
	{
		destination.writeString(new GsonBuilder().create().toJson(this, UnseenObject.class));
	}

	public UnseenObject(@NonNull Parcel source)
	{
		this(new GsonBuilder().create().fromJson(source.readString(), UnseenObject.class));
	}

	public static final Creator<UnseenObject> CREATOR = new Creator<UnseenObject>()
	{
		@Override
		public UnseenObject createFromParcel(@NonNull Parcel source)
		{
			return new UnseenObject(source);
		}

		@NonNull
		@Override
		public UnseenObject[] newArray(int size)
		{
			return new UnseenObject[size];
		}
	};
}
