/*
 * Represents an offer whose content is a list of sticker pack items, on top of the price fields of
 * PersonalizedOffer. To cross a Parcel, it is one Gson JSON string, with the pack list nested as
 * JSON objects. Reading back parses that string and runs the copy constructor chain.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class StickerOffer extends PersonalizedOffer implements Parcelable
{
	/**
	 * Each element is converted by Gson from the nested JSON under key p.
	 */
	@SerializedName("p")
	private List<StickerOfferItem> mPacks;

	public StickerOffer(StickerOffer offer)
	{
		super(offer);
		Clone.copyFields(offer, this);
	}

	public StickerOfferItem getPack(int index)
	{
		// Direct list access: an index outside the list throws IndexOutOfBoundsException, and a
		// null list throws NullPointerException.
		return mPacks.get(index);
	}

	public List<StickerOfferItem> getPacks()
	{
		return mPacks;
	}

	public StickerOffer(Parcel parcel)
	{
		this(new GsonBuilder().create().fromJson(parcel.readString(), StickerOffer.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serialized as StickerOffer.class so the pack list is written along with the inherited
		// fields.
		dest.writeString(new GsonBuilder().create().toJson(this, StickerOffer.class));
	}

	public static final Creator<StickerOffer> CREATOR = new Creator<StickerOffer>()
	{
		@Override
		public StickerOffer createFromParcel(Parcel source)
		{
			return new StickerOffer(source);
		}

		@Override
		public StickerOffer[] newArray(int size)
		{
			return new StickerOffer[size];
		}
	};
}
