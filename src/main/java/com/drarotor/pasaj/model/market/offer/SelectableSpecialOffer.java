/*
 * Special offer that adds a selected flag. It crosses a Parcel as one Gson JSON string, which the
 * Parcel constructor parses into a temporary instance. The copy constructor then passes that
 * instance to super and to Clone.copyFields.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class SelectableSpecialOffer extends SpecialOffer implements Parcelable
{
    public static final Parcelable.Creator<SelectableSpecialOffer> CREATOR = new Parcelable.Creator<SelectableSpecialOffer>()
    {
        @Override
        public SelectableSpecialOffer createFromParcel (Parcel in)
        {
            return new SelectableSpecialOffer (in);
        }

        @Override
        public SelectableSpecialOffer[] newArray (int size)
        {
            return new SelectableSpecialOffer[size];
        }
    };

    /**
     * Read from the JSON key "is". When the key is missing, the flag stays false. No setter
     * exists, so the value comes only from JSON or from a copied offer.
     */
    @SerializedName ("is")
    private boolean selected;


    public boolean isSelected ()
    {
        return selected;
    }


    protected SelectableSpecialOffer (SelectableSpecialOffer offer)
    {
        super (offer);
        Clone.copyFields(offer, this);
    }

    protected SelectableSpecialOffer (Parcel in)
    {
        // A Parcel written by a different class would not carry the "is" key.
        this (new GsonBuilder ().create ().fromJson (in.readString (), SelectableSpecialOffer.class));
    }

    @Override
    public void writeToParcel (Parcel parcel, int i)
    {
        // The JSON written here holds both this flag and the inherited price fields.
        parcel.writeString (new GsonBuilder ().create ().toJson (this, SelectableSpecialOffer.class));
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }
}
