/*
 * Wraps a BitMask of permission bits so it can be read and written by Gson and passed through an
 * Android Parcel as JSON text. The class names itself as its own Gson adapter, so its JSON form
 * comes from what BitMask implements. Parcel reading builds a temporary instance from the JSON and
 * copies it through the copy constructor.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(Permissions.class)
public class Permissions extends BitMask<Permissions> implements Parcelable
{
    public static final Permissions NONE = new Permissions();

    public Permissions()
    {
        super();
    }

    public Permissions(int maxMaskValue)
    {
        super(maxMaskValue);
    }

    private Permissions(int value, int maxMaskValue)
    {
        super(value, maxMaskValue);
    }

    public Permissions(Permissions permissions)
    {
        super(permissions);
        Clone.copyFields(permissions, this);
    }

    /**
     * Passes 0 as the maximum mask value; what that limit means is decided by BitMask.
     */
    public static Permissions ofValue(int value) { return new Permissions(value, 0); }

    private Permissions(Parcel in)
    {
        // Gson parses the string into a temporary instance, whose state the copy constructor then
        // takes over through BitMask and Clone.copyFields.
        this(new GsonBuilder().create().fromJson(in.readString(), Permissions.class));
    }

    public Permissions(Parcel in, int flags)
    {
        // Public entry point for reading from a parcel; the flags argument is not used.
        this(in);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new GsonBuilder().create().toJson(this, Permissions.class)); }

    public static final Creator<Permissions> CREATOR = new Creator<Permissions>()
    {
        @Override
        public Permissions createFromParcel(Parcel in) {
            return new Permissions(in);
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };
}
