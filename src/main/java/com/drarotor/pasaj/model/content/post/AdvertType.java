/*
 * Defines the fixed set of advert kinds as constants of the project's Gson-aware Enum base. Each
 * constant is built from an integer id, and its serialized name matches that id: 0, 1 or 2.
 * Parcels carry the value as a Gson JSON string. CREATOR calls the public two-argument Parcel
 * constructor, which forwards to the private one; that one deserializes the string and copies the
 * result through the private copy constructor.
 */
package com.drarotor.pasaj.model.content.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(AdvertType.class)
public class AdvertType extends com.drarotor.pasaj.component.gson.Enum<AdvertType> implements Parcelable
{
    @SerializedName("0") public static final AdvertType NONE = new AdvertType(0);
    @SerializedName("1") public static final AdvertType TAPSELL = new AdvertType(1);
    @SerializedName("2") public static final AdvertType ADIVERY = new AdvertType(2);

    public static final Creator<AdvertType> CREATOR = new Creator<AdvertType>()
    {
        @Override
        public AdvertType createFromParcel(Parcel source)
        {
            return new AdvertType(source, 0);
        }

        @Override
        public AdvertType[] newArray(int size)
        {
            return new AdvertType[size];
        }
    };

    private AdvertType(int id)
    {
        super(id);
    }

    private AdvertType(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), AdvertType.class));
    }

    public AdvertType(Parcel in, int flags)
    {
        this(in);
    }

    /**
     * Hands the source to the base constructor first, then copies the remaining fields with
     * Clone.copyFields.
     */
    private AdvertType(AdvertType value)
    {
        super(value);
        Clone.copyFields(value, this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, AdvertType.class));
    }
}
