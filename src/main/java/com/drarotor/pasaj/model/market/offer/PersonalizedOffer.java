/*
 * Base offer with an original price, a sale price, a sku and an in-progress flag. StickerOffer and
 * SelectablePersonalizedOffer extend it. To cross a Parcel, the object is one Gson JSON string,
 * parsed back into a temporary instance and copied into the new one by Clone.copyFields.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class PersonalizedOffer implements Parcelable
{
	@SerializedName("op")
	private int mOriginalPrice;

	@SerializedName("sp")
	private int mSalePrice;

	@SerializedName("sku")
	private int mSku;

	/**
	 * This flag is not transient, so Gson includes it under _isInProgress and it survives a Parcel
	 * round trip.
	 */
	@SerializedName("_isInProgress")
	private boolean mIsInProgress;

	public PersonalizedOffer(PersonalizedOffer offer)
	{
		Clone.copyFields(offer, this);
	}

	public int getDiscount()
	{
		// Integer percent off, truncated. For example, original 300 and sale 200 give 20000 / 300
		// = 66, so 34. An original price of 0 makes the integer division throw
		// ArithmeticException.
		return 100 - (mSalePrice * 100 / mOriginalPrice);
	}

	public int getOriginalPrice()
	{
		return mOriginalPrice;
	}

	public int getSalePrice()
	{
		return mSalePrice;
	}

	public int getSku()
	{
		return mSku;
	}

	public boolean isInProgress()
	{
		return mIsInProgress;
	}

	public void setInProgress(boolean inProgress)
	{
		mIsInProgress = inProgress;
	}

	public PersonalizedOffer(Parcel parcel)
	{
		// Parses the string from writeToParcel and copies every field through the copy
		// constructor.
		this(new GsonBuilder().create().fromJson(parcel.readString(), PersonalizedOffer.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(new GsonBuilder().create().toJson(this, PersonalizedOffer.class));
	}

	public static final Creator<PersonalizedOffer> CREATOR = new Creator<PersonalizedOffer>()
	{
		@Override
		public PersonalizedOffer createFromParcel(Parcel source)
		{
			return new PersonalizedOffer(source);
		}

		@Override
		public PersonalizedOffer[] newArray(int size)
		{
			return new PersonalizedOffer[size];
		}
	};
}
