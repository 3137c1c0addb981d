/*
 * Holds one store purchase: its raw JSON data, its signature, the payment provider from Config,
 * and an optional coupon code and offer id taken from the purchase's developerPayload. To cross a
 * Parcel, the whole object becomes one Gson JSON string. The Parcel constructor parses that string
 * into a temporary instance and hands it to the copy constructor, which fills this object through
 * Clone.copyFields.
 */
package com.drarotor.pasaj.model.market.coin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;

import org.json.JSONObject;

public class InAppPurchase implements Parcelable
{
	@SerializedName("p")
	private byte mPaymentProvider;

	@SerializedName("d")
	private String mData;

	@SerializedName("s")
	private String mSignature;

	@SerializedName("cc")
	private String mCouponCode;

	@SerializedName("o")
	private String mOfferId;

	public InAppPurchase(InAppPurchase purchase)
	{
		Clone.copyFields(purchase, this);
	}

	public InAppPurchase(String data, String signature)
	{
		// The provider comes from the build's flavor configuration, not from the purchase data.
		mPaymentProvider = Config.getFlavorPaymentMethod();
		mData = data;
		mSignature = signature;

		try
		{
			// The payload is split on colons, and the third segment is the coupon. For example,
			// "a:b:SAVE10:7" gives "SAVE10". Bad JSON, a missing key or fewer than three segments
			// throw, the exception is swallowed, and the coupon stays null.
			mCouponCode = new JSONObject(data).getString("developerPayload").split(":")[2];
			// A blank segment is turned into null, so "a:b: :7" leaves no coupon. Callers only
			// need to check for null.
			if (mCouponCode != null && mCouponCode.trim().isEmpty())
				mCouponCode = null;
		}
		catch (Throwable ignored) { }

		try
		{
			// The payload is parsed again in its own try block, so a failure here does not touch
			// the coupon. The fourth segment is the offer id, so "a:b:SAVE10:7" gives "7". A
			// trailing empty segment is dropped by split, so "a:b:SAVE10:" throws here and the
			// offer id stays null.
			mOfferId = new JSONObject(data).getString("developerPayload").split(":")[3];
			if (mOfferId != null && mOfferId.trim().isEmpty())
				mOfferId = null;
		}
		catch (Throwable ignored) { }
	}

	public String getCouponCode()
	{
		return mCouponCode;
	}

	public String getData()
	{
		return mData;
	}

	public String getOfferId()
	{
		return mOfferId;
	}

	public byte getPaymentProvider()
	{
		return mPaymentProvider;
	}

	public String getSignature()
	{
		return mSignature;
	}

	public InAppPurchase(Purchase purchase)
	{
		this(purchase.getOriginalJson(), purchase.getSignature());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The whole object is written as one JSON string under the short keys p, d, s, cc and o.
		// The Parcel constructor must read exactly one string back.
		dest.writeString(new GsonBuilder().create().toJson(this, InAppPurchase.class));
	}

	public static final Creator<InAppPurchase> CREATOR = new Creator<InAppPurchase>()
	{
		@Override
		public InAppPurchase createFromParcel(Parcel source)
		{
			return new InAppPurchase(source);
		}

		@Override
		public InAppPurchase[] newArray(int size)
		{
			return new InAppPurchase[size];
		}
	};

	public InAppPurchase(Parcel in)
	{
		this(new GsonBuilder().create().fromJson(in.readString(), InAppPurchase.class));
	}
}
