/*
 * Extends PersonalizedOffer with a special flag and is the parent of CoinOffer. To cross a Parcel,
 * it is one Gson JSON string of all fields, parent fields included. The Parcel constructor
 * rebuilds it by parsing that string and running the copy constructor chain.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class SelectablePersonalizedOffer extends PersonalizedOffer implements Parcelable
{
	/**
	 * Read from key is. The getter reports it as isSpecial.
	 */
	@SerializedName("is")
	private boolean mIsSpecial;

	public SelectablePersonalizedOffer(SelectablePersonalizedOffer offer)
	{
		// The parent constructor copies the PersonalizedOffer fields first. Then Clone.copyFields
		// copies from offer onto this.
		super(offer);
		Clone.copyFields(offer, this);
	}

	public boolean isSpecial()
	{
		return mIsSpecial;
	}

	public SelectablePersonalizedOffer(Parcel parcel)
	{
		this(new GsonBuilder().create().fromJson(parcel.readString(), SelectablePersonalizedOffer.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serialized as this class so key is travels with the inherited price, sku and progress
		// keys.
		dest.writeString(new GsonBuilder().create().toJson(this, SelectablePersonalizedOffer.class));
	}

	public static final Creator<SelectablePersonalizedOffer> CREATOR = new Creator<SelectablePersonalizedOffer>()
	{
		@Override
		public SelectablePersonalizedOffer createFromParcel(Parcel source)
		{
			return new SelectablePersonalizedOffer(source);
		}

		@Override
		public SelectablePersonalizedOffer[] newArray(int size)
		{
			return new SelectablePersonalizedOffer[size];
		}
	};
}
