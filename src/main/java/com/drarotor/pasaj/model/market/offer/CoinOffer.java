/*
 * Represents a coin-pack offer: a coin count added to the selectable offer fields inherited from
 * SelectablePersonalizedOffer and PersonalizedOffer. To cross a Parcel, the whole object,
 * inherited fields included, is one Gson JSON string. It is rebuilt through the chain of copy
 * constructors.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class CoinOffer extends SelectablePersonalizedOffer implements Parcelable
{
	@SerializedName("c")
	private int mCoins;

	public CoinOffer(CoinOffer offer)
	{
		// The parent copy runs first. Then Clone.copyFields copies from offer onto this.
		super(offer);
		Clone.copyFields(offer, this);
	}

	public int getCoins()
	{
		return mCoins;
	}

	public CoinOffer(Parcel parcel)
	{
		this(new GsonBuilder().create().fromJson(parcel.readString(), CoinOffer.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serializing as CoinOffer.class keeps key c alongside the inherited keys. The Parcel
		// constructor parses the string as the same class.
		dest.writeString(new GsonBuilder().create().toJson(this, CoinOffer.class));
	}

	public static final Creator<CoinOffer> CREATOR = new Creator<CoinOffer>()
	{
		@Override
		public CoinOffer createFromParcel(Parcel source)
		{
			return new CoinOffer(source);
		}

		@Override
		public CoinOffer[] newArray(int size)
		{
			return new CoinOffer[size];
		}
	};
}
