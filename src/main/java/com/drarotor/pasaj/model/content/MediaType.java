/*
 * Gson-backed enumeration of media kinds, where each constant wraps an int code that JSON carries
 * as its serialized name, and unknown codes become fresh instances through getUnsupportedObject.
 * Parceling round-trips through a JSON string: writeToParcel serializes the instance, and CREATOR
 * calls the private Parcel constructor, which parses that string and hands the result to the copy
 * constructor.
 */
package com.drarotor.pasaj.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(MediaType.class)
public class MediaType extends com.drarotor.pasaj.component.gson.Enum<MediaType> implements Parcelable
{
    @SerializedName("0")
    public static final MediaType PHOTO = new MediaType(0);
    @SerializedName("1")
    public static final MediaType VIDEO = new MediaType(1);

    @SerializedName("100")
    public static final MediaType TAPSELL_NATIVE_AD = new MediaType(100);

    private MediaType(int value) { super(value); }

    /**
     * Copy constructor that lets the Parcel constructor delegate through this(...), building a new
     * instance from the one Gson just parsed.
     */
    private MediaType(MediaType mediaType) { super(mediaType); Clone.copyFields(mediaType, this); }

    @Override
    public MediaType getUnsupportedObject(int value) { return new MediaType(value); }

    // region Parcelable implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, MediaType.class));
    }

    private MediaType(final Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), MediaType.class));
    }

    public static final Creator<MediaType> CREATOR = new Creator<MediaType>()
    {
        @Override
        public MediaType createFromParcel(Parcel source)
        {
            return new MediaType(source);
        }

        @Override
        public MediaType[] newArray(int size)
        {
            return new MediaType[size];
        }
    };
    // endregion
}
