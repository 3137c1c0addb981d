/*
 * Describes one payment gateway (provider id, gateway type and display name), which Gson fills
 * from JSON under the short keys p, t and n. Writing to a Parcel and reading back both go through
 * GsonParcelHelper. describeContents and writeToParcel are final, so subclasses cannot change the
 * parcel format.
 */
package com.drarotor.pasaj.model.market.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

public class PaymentGateway implements GsonParcelable<PaymentGateway>
{
	@SerializedName("p")
	private int mProviderId;

	@SerializedName("t")
	private PaymentGatewayType mType;

	@SerializedName("n")
	private String mName;

	public String getName()
	{
		return mName;
	}

	public int getProviderId()
	{
		return mProviderId;
	}

	public PaymentGatewayType getType()
	{
		return mType;
	}

	@Override
	public String toString()
	{
		return "PaymentGateway{" +
				"mProviderId=" + mProviderId +
				", mType=" + mType +
				", mName='" + mName + '\'' +
				'}';
	}

	/**
	 * Reads with the same helper that writeToParcel writes with. If either side changes, the other
	 * must change too.
	 */
	public static final Parcelable.Creator<PaymentGateway> CREATOR = new Parcelable.Creator<PaymentGateway>()
	{
		@Override
		public PaymentGateway createFromParcel(Parcel source)
		{
			return GsonParcelHelper.readGsonFromParcel(source, PaymentGateway.class);
		}

		@Override
		public PaymentGateway[] newArray(int size)
		{
			return new PaymentGateway[size];
		}
	};

	@Override
	public final int describeContents()
	{
		return GsonParcelHelper.describeParcelableContents(this);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		GsonParcelHelper.writeGsonToParcel(this, dest, flags);
	}
}
