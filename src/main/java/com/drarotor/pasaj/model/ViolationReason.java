/*
 * Defines a fixed set of violation codes on a gson Enum base, each constant mapped by
 * SerializedName to its numeric code as a string. Gson serialises the class through the adapter
 * named in JsonAdapter. Parcelling goes through JSON: writeToParcel stores the Gson string, and
 * CREATOR reads it, deserialises it into a temporary instance, then builds a fresh one from it
 * with the copy constructor.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(ViolationReason.class)
public class ViolationReason extends com.drarotor.pasaj.component.gson.Enum<ViolationReason> implements Parcelable
{
    /**
     * Java allows this block to assign the finals declared below it, and it sets each of them
     * before any other code can read them.
     */
    static
    {
        UNKNOWN = new ViolationReason(-1);
        NONE = new ViolationReason(0);
        CODE_101 = new ViolationReason(101);
        CODE_102 = new ViolationReason(102);
        CODE_103 = new ViolationReason(103);
        CODE_104 = new ViolationReason(104);
    }

    @SerializedName("-1") public final static ViolationReason UNKNOWN;
    @SerializedName("0") public final static ViolationReason NONE;
    @SerializedName("101") public final static ViolationReason CODE_101;
    @SerializedName("102") public final static ViolationReason CODE_102;
    @SerializedName("103") public final static ViolationReason CODE_103;
    @SerializedName("104") public final static ViolationReason CODE_104;

    private ViolationReason(final int state)
    {
        super(state);
    }

    private ViolationReason(final ViolationReason reason)
    {
        super(reason);
        // Copies the remaining fields of the deserialized instance into this one
        Clone.copyFields(reason, this);
    }

    private ViolationReason(final Parcel source)
    {
        // The string read must be the one writeToParcel wrote, and both sides use a default Gson
        // so that the formats match.
        this(new GsonBuilder().create().fromJson(source.readString(), ViolationReason.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, ViolationReason.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android needs this public static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ViolationReason> CREATOR = new Parcelable.Creator<ViolationReason>()
    {
        @Override
        public ViolationReason createFromParcel(Parcel source)
        {
            return new ViolationReason(source);
        }

        @Override
        public ViolationReason[] newArray(int size)
        {
            return new ViolationReason[size];
        }
    };
}
