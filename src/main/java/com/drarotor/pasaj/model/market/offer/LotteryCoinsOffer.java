/*
 * Special offer subtype that crosses a Parcel as one Gson JSON string. writeToParcel serializes
 * the whole object. The Parcel constructor parses that string into a temporary instance. The copy
 * constructor then hands that instance to super and to Clone.copyFields so that it fills this
 * object.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.util.Clone;

public class LotteryCoinsOffer extends SpecialOffer implements Parcelable
{
    public static final Parcelable.Creator<LotteryCoinsOffer> CREATOR = new Parcelable.Creator<LotteryCoinsOffer>()
    {
        @Override
        public LotteryCoinsOffer createFromParcel (Parcel in)
        {
            return new LotteryCoinsOffer (in);
        }

        @Override
        public LotteryCoinsOffer[] newArray (int size)
        {
            return new LotteryCoinsOffer[size];
        }
    };

    protected LotteryCoinsOffer (LotteryCoinsOffer offer)
    {
        // The superclass copy constructor must run first, and this class adds no fields of its
        // own.
        super (offer);
        Clone.copyFields(offer, this);
    }

    protected LotteryCoinsOffer (Parcel in)
    {
        // This reads the one string that writeToParcel writes, so the two methods must stay in
        // step.
        this (new GsonBuilder ().create ().fromJson (in.readString (), LotteryCoinsOffer.class));
    }

    @Override
    public void writeToParcel (Parcel parcel, int i)
    {
        // Gson also writes the inherited SpecialOffer fields, including the in-progress flag.
        parcel.writeString (new GsonBuilder ().create ().toJson (this, LotteryCoinsOffer.class));
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }
}
