/*
 * Defines the fixed set of payment gateway kinds on top of the project's int-valued Enum base
 * class, with values 0, 1 and 2. @JsonAdapter names the class itself, so Gson hands this type's
 * conversion to the class and its base. To cross a Parcel, an instance is written as a Gson JSON
 * string. Reading back parses that string and copies the parsed instance through the private copy
 * constructor.
 */
package com.drarotor.pasaj.model.market.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(PaymentGatewayType.class)
public class PaymentGatewayType extends com.drarotor.pasaj.component.gson.Enum<PaymentGatewayType> implements Parcelable
{
	private PaymentGatewayType(Parcel parcel) {
		// Only CREATOR calls this. It parses the JSON string that writeToParcel wrote, then
		// delegates to the copy constructor, so the result is a new object that equals a constant
		// by value but is not the same instance.
		this(new GsonBuilder().create().fromJson(parcel.readString(), PaymentGatewayType.class));
	}

	private PaymentGatewayType(int value)
	{
		super(value);
	}

	private PaymentGatewayType(PaymentGatewayType other)
	{
		// The base class copies its own state first. Then Clone.copyFields copies from other onto
		// this.
		super(other);
		Clone.copyFields(other, this);
	}

	@SerializedName("0")
	public static final PaymentGatewayType INTERNET_PAYMENT_GATEWAY = new PaymentGatewayType(0);

	@SerializedName("1")
	public static final PaymentGatewayType PARSIAN_MOBILE_PAYMENT_LIBRARY = new PaymentGatewayType(1);

	@SerializedName("2")
	public static final PaymentGatewayType IN_APP_INTERNET_PAYMENT_GATEWAY = new PaymentGatewayType(2);

	public static final Creator<PaymentGatewayType> CREATOR = new Creator<PaymentGatewayType>()
	{
		@Override
		public PaymentGatewayType createFromParcel(Parcel source)
		{
			return new PaymentGatewayType(source);
		}

		@Override
		public PaymentGatewayType[] newArray(int size)
		{
			return new PaymentGatewayType[size];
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
		// Written with this exact class as the Gson type, so the Parcel constructor can parse it
		// back as PaymentGatewayType.
		dest.writeString(new GsonBuilder().create().toJson(this, PaymentGatewayType.class));
	}
}
