/*
 * Represents one sticker pack inside a StickerOffer: its id, an image value and a title, read by
 * Gson under keys i, im and t. getImageFull passes the stored image value through
 * Endpoints.bindContent. To cross a Parcel, the item is one Gson JSON string, rebuilt through the
 * copy constructor.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.util.Clone;

public class StickerOfferItem implements Parcelable
{
	@SerializedName("i")
	private int mId;

	@SerializedName("im")
	private String mImage;

	@SerializedName("t")
	private String mTitle;

	public StickerOfferItem(StickerOfferItem item)
	{
		Clone.copyFields(item, this);
	}

	public int getId()
	{
		return mId;
	}

	public String getImage()
	{
		return mImage;
	}

	public String getImageFull()
	{
		// Returns what Endpoints.bindContent makes of mImage, while getImage returns the stored
		// value unchanged.
		return Endpoints.bindContent(mImage);
	}

	public String getTitle()
	{
		return mTitle;
	}

	public StickerOfferItem(Parcel parcel)
	{
		// Parses the string written by writeToParcel, then copies its fields into this object
		// through Clone.copyFields.
		this(new GsonBuilder().create().fromJson(parcel.readString(), StickerOfferItem.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(new GsonBuilder().create().toJson(this, StickerOfferItem.class));
	}

	public static final Creator<StickerOfferItem> CREATOR = new Creator<StickerOfferItem>()
	{
		@Override
		public StickerOfferItem createFromParcel(Parcel source)
		{
			return new StickerOfferItem(source);
		}

		@Override
		public StickerOfferItem[] newArray(int size)
		{
			return new StickerOfferItem[size];
		}
	};
}
