/*
 * Defines a fixed set of violation reasons as enum-like constants built on the Gson Enum base
 * class, each holding an int value whose string form is its JSON key. The constants are made
 * Parcelable by writing them as a JSON string. Reading a parcel parses that string with Gson into
 * an instance, then copies it into a new object through the copy constructor, which passes it to
 * the superclass before Clone.copyFields.
 */
package com.drarotor.pasaj.model.violation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Names this class itself as the Gson adapter, so reading and writing go through the Enum
 * superclass rather than Gson's reflective handling.
 */
@JsonAdapter(ViolationReason.class)
public class ViolationReason extends com.drarotor.pasaj.component.gson.Enum<ViolationReason> implements Parcelable
{
	// Filtering
	@SerializedName("-1") public static final ViolationReason FILTERING_VIOLATION = new ViolationReason(-1);

	// Basic
	@SerializedName("0") public static final ViolationReason INAPPROPRIATE = new ViolationReason(0);

	// Reasons defined with values starting from 101 onwards
	@SerializedName("101") public static final ViolationReason SPAM = new ViolationReason(101);
	@SerializedName("102") public static final ViolationReason VILIFICATION = new ViolationReason(102);
	@SerializedName("103") public static final ViolationReason VIOLENCE = new ViolationReason(103);
	@SerializedName("104") public static final ViolationReason PORNOGRAPHY = new ViolationReason(104);

	/**
	 * Private, so new instances are created only inside this class: the constants here and the
	 * objects rebuilt from a parcel.
	 */
	private ViolationReason(int value)
	{
		super(value);
	}

	/**
	 * Parses the single JSON string written by writeToParcel, then delegates to the copy
	 * constructor to fill the new object.
	 */
	private ViolationReason(Parcel in)
	{
		this(new GsonBuilder().create().fromJson(in.readString(), ViolationReason.class));
	}

	/**
	 * Passes reference to the superclass first, so the value is set there, and then lets
	 * Clone.copyFields copy the remaining fields.
	 */
	private ViolationReason(ViolationReason reference)
	{
		super(reference);
		Clone.copyFields(reference, this);
	}

	public static final Creator<ViolationReason> CREATOR = new Creator<ViolationReason>()
	{
		@Override
		public ViolationReason createFromParcel(Parcel in)
		{
			return new ViolationReason(in);
		}

		@Override
		public ViolationReason[] newArray(int size)
		{
			return new ViolationReason[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(new GsonBuilder().create().toJson(this, ViolationReason.class));
	}
}
