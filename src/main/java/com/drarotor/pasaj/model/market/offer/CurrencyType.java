/*
 * Defines the currency kinds for offers, COINS as 1 and CASH as 2, on top of the project's
 * int-valued Enum base class. @JsonAdapter names the class itself as its Gson adapter. Parceling
 * writes one Gson JSON string, and the private Parcel constructor parses it back and copies the
 * result. No constant has value 0.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(CurrencyType.class)
public class CurrencyType extends com.drarotor.pasaj.component.gson.Enum<CurrencyType> implements Parcelable
{
	private CurrencyType(Parcel parcel) {
		// Only CREATOR calls this. It parses the string from writeToParcel and copies the parsed
		// instance, so the result is a new object, not the COINS or CASH constant itself.
		this(new GsonBuilder().create().fromJson(parcel.readString(), CurrencyType.class));
	}

	private CurrencyType(int value)
	{
		super(value);
	}

	private CurrencyType(CurrencyType other)
	{
		// The base class copies its state first. Then Clone.copyFields copies from other onto
		// this.
		super(other);
		Clone.copyFields(other, this);
	}

	@SerializedName("1")
    public static final CurrencyType COINS = new CurrencyType(1);

	@SerializedName("2")
	public static final CurrencyType CASH = new CurrencyType(2);

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serialized as CurrencyType.class so the Parcel constructor can parse it back as the same
		// type.
		dest.writeString(new GsonBuilder().create().toJson(this, CurrencyType.class));
	}

	public static final Creator<CurrencyType> CREATOR = new Creator<CurrencyType>()
	{
		@Override
		public CurrencyType createFromParcel(Parcel source)
		{
			return new CurrencyType(source);
		}

		@Override
		public CurrencyType[] newArray(int size)
		{
			return new CurrencyType[size];
		}
	};
}
