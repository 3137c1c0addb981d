/*
 * Defines the four personalized offer categories, with values 1 to 4, on top of the project's
 * int-valued Enum base class. @JsonAdapter names the class itself as its Gson adapter. Parceling
 * writes one Gson JSON string, and the private Parcel constructor parses that string and copies
 * the result.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(PersonalizedOfferType.class)
public class PersonalizedOfferType extends com.drarotor.pasaj.component.gson.Enum<PersonalizedOfferType> implements Parcelable
{
	private PersonalizedOfferType(Parcel parcel) {
		// Only CREATOR calls this. It parses the string written by writeToParcel and delegates to
		// the copy constructor, so the result is a new object rather than one of the constants.
		this(new GsonBuilder().create().fromJson(parcel.readString(), PersonalizedOfferType.class));
	}

	private PersonalizedOfferType(int value)
	{
		super(value);
	}

	private PersonalizedOfferType(PersonalizedOfferType other)
	{
		// The base class copies its state first. Then Clone.copyFields copies from other onto
		// this.
		super(other);
		Clone.copyFields(other, this);
	}

    @SerializedName("1")
	public static final PersonalizedOfferType VIP_PLANS = new PersonalizedOfferType(1);

    @SerializedName("2")
	public static final PersonalizedOfferType COIN_PACKS = new PersonalizedOfferType(2);

    @SerializedName("3")
	public static final PersonalizedOfferType STICKER_BUNDLE = new PersonalizedOfferType(3);

    @SerializedName("4")
	public static final PersonalizedOfferType SPECIAL_OFFERS = new PersonalizedOfferType(4);

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serialized as PersonalizedOfferType.class, the type the Parcel constructor parses back.
		dest.writeString(new GsonBuilder().create().toJson(this, PersonalizedOfferType.class));
	}

	public static final Creator<PersonalizedOfferType> CREATOR = new Creator<PersonalizedOfferType>()
	{
		@Override
		public PersonalizedOfferType createFromParcel(Parcel source)
		{
			return new PersonalizedOfferType(source);
		}

		@Override
		public PersonalizedOfferType[] newArray(int size)
		{
			return new PersonalizedOfferType[size];
		}
	};
}
