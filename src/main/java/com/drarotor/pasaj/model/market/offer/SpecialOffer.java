/*
 * Market offer with a SKU, an original price, a sale price and an in-progress flag, all filled by
 * Gson from short JSON keys. Across a Parcel the whole object travels as a single JSON string. The
 * Parcel constructor parses it into a temporary instance, and the copy constructor copies that
 * instance through Clone.copyFields.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class SpecialOffer implements Parcelable
{
    public static final Parcelable.Creator<SpecialOffer> CREATOR = new Parcelable.Creator<SpecialOffer>()
    {
        @Override
        public SpecialOffer createFromParcel (Parcel in)
        {
            return new SpecialOffer (in);
        }

        @Override
        public SpecialOffer[] newArray (int size)
        {
            return new SpecialOffer[size];
        }
    };

    @SerializedName ("sku")
    private int sku;
    @SerializedName ("op")
    private int originalPrice;
    @SerializedName ("sp")
    private int salePrice;
    /**
     * This key is serialized too, so an offer marked in progress keeps that state after parceling.
     */
    @SerializedName ("_isInProgress")
    private boolean inProgress;


    public int getSku ()
    {
        return sku;
    }

    public int getOriginalPrice ()
    {
        return originalPrice;
    }

    public int getSalePrice ()
    {
        return salePrice;
    }

    public int getDiscountPercent ()
    {
        // Integer division truncates before the subtraction. For op 150 and sp 99: 9900 / 150 =
        // 66, so 100 - 66 = 34. An originalPrice of 0 throws ArithmeticException.
        return 100 - salePrice * 100 / originalPrice;
    }

    public boolean isInProgress ()
    {
        return inProgress;
    }

    /**
     * This is the only mutator. The new value reaches a Parcel only on the next writeToParcel.
     */
    public void setInProgress (boolean inProgress)
    {
        this.inProgress = inProgress;
    }


    /**
     * No field is assigned directly here, so copying rests entirely on Clone.copyFields.
     */
    protected SpecialOffer (SpecialOffer offer)
    {
        Clone.copyFields(offer, this);
    }

    protected SpecialOffer (Parcel in)
    {
        this (new GsonBuilder ().create ().fromJson (in.readString (), SpecialOffer.class));
    }

    @Override
    public void writeToParcel (Parcel parcel, int i)
    {
        parcel.writeString (new GsonBuilder ().create ().toJson (this, SpecialOffer.class));
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }
}
