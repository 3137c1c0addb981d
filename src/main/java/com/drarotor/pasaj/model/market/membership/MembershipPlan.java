/*
 * Represents one selectable plan entry (id, numeric value and title) loaded by Gson, plus a UI
 * selection flag. Gson skips that flag because it is transient. Unlike the Gson-string classes,
 * this one is parceled field by field in a fixed order.
 */
package com.drarotor.pasaj.model.market.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MembershipPlan implements Parcelable
{
	@SerializedName("i")
	private int mId = 0;

	@SerializedName("v")
	private float mValue = 1;

	@SerializedName("t")
	private String mTitle;

	/**
	 * Transient keeps this out of JSON, but writeToParcel still carries it across a Parcel.
	 */
	private transient boolean mSelected;

	public MembershipPlan()
	{
//		Nothing to create
	}

	public int getId() {return mId;}

	public String getTitle() {return mTitle;}

	public float getValue() {return mValue;}

	public boolean isSelected()
	{
		return mSelected;
	}

	public void setSelected(boolean selected)
	{
		mSelected = selected;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order is id, title, value, selected. The Parcel constructor must read in this
		// same order, or the fields shift.
		dest.writeInt(mId);
		dest.writeString(mTitle);
		dest.writeFloat(mValue);
		dest.writeByte((byte)(mSelected ? 1 : 0));
	}

	public MembershipPlan(Parcel in)
	{
		mId = in.readInt();
		mTitle = in.readString();
		mValue = in.readFloat();
		mSelected = in.readByte() != 0;
	}

	public static final Creator<MembershipPlan> CREATOR = new Creator<MembershipPlan>()
	{
		@Override
		public MembershipPlan createFromParcel(Parcel source)
		{
			return new MembershipPlan(source);
		}

		@Override
		public MembershipPlan[] newArray(int size)
		{
			return new MembershipPlan[size];
		}
	};
}
