/*
 * Defines the payment-provider values as a numeric enum type that Gson reads and writes through
 * the class itself, as named by @JsonAdapter, and that Android can pass inside a Parcel. Parcel
 * transport is a JSON round trip: writeToParcel stores one Gson string, and the Parcel constructor
 * parses that string and hands the parsed instance to the copy constructor, which fills the new
 * object.
 */
package com.drarotor.pasaj.model.market;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.NumericalEnum;
import com.drarotor.pasaj.util.Clone;

/**
 * The enum to save the different providers for payment in the market
 *
 * {@link NumericalEnum}
 */
@JsonAdapter(PaymentProvider.class)
public class PaymentProvider extends NumericalEnum<PaymentProvider> implements Parcelable
{
    /**
     * Carries the value -1, and its serialized name is the same number written as a string.
     */
    @SerializedName("-1") public static final PaymentProvider CLIENT_FLAVORS = new PaymentProvider(-1);

    /**
     * Built with the no-argument constructor, so no value is passed to the base class.
     */
    public static final PaymentProvider SERVER_DECIDED_FLAVOR = new PaymentProvider();

    private PaymentProvider() {}
    private PaymentProvider(long provider) { super(provider); }
    private PaymentProvider(int provider) { super(provider); }
    /**
     * Passes the source to the base copy constructor, then to Clone.copyFields with this as the
     * target.
     */
    private PaymentProvider(PaymentProvider provider) { super(provider); Clone.copyFields(provider, this); }

    private PaymentProvider(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), PaymentProvider.class)); }

    public PaymentProvider(Parcel in, int flags) { this(in); }

    @Override
    public int describeContents() { return 0; }

    /**
     * Casts the stored long to int, so a value outside the int range is narrowed.
     */
    public int getServerDecidedFlavor()
    {
        //noinspection ConstantConditions
        return (int)getNumericalValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes exactly one string because the Parcel constructor reads exactly one back, so
        // changing only one side breaks the round trip.
        dest.writeString(new GsonBuilder().create().toJson(this, PaymentProvider.class));
    }

    @Override
    @NonNull
    public PaymentProvider getNumericalObject(long value) { return new PaymentProvider(value); }

    public static final Creator<PaymentProvider> CREATOR = new Creator<PaymentProvider>()
    {
        @Override
        public PaymentProvider createFromParcel(Parcel in) { return new PaymentProvider(in, 0); }

        @Override
        public PaymentProvider[] newArray(int size) { return new PaymentProvider[size]; }
    };
}
