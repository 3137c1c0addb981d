/*
 * Defines a fixed set of numbered kinds, from NONE (-1) up to GROUP (10), on the project's gson
 * Enum base. JSON conversion is assigned to the nested TypeConverter through @JsonAdapter.
 * getUnsupportedObject turns any number not listed here into a fresh instance. Parceling writes
 * the object as a Gson JSON string and reads it back by parsing into a temporary instance, which
 * the private copy constructor passes to super and to Clone.copyFields.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(UsernameTypes.TypeConverter.class)
public class UsernameTypes extends com.drarotor.pasaj.component.gson.Enum<UsernameTypes> implements Parcelable
{
    @SerializedName("-1")
    public static final UsernameTypes NONE = new UsernameTypes(-1);
    @SerializedName("0")
    public static final UsernameTypes USER = new UsernameTypes(0);
    @SerializedName("1")
    public static final UsernameTypes POST = new UsernameTypes(1);
    @SerializedName("5")
    public static final UsernameTypes TAG = new UsernameTypes(5);
    @SerializedName("6")
    public static final UsernameTypes COMMENT = new UsernameTypes(6);
    @SerializedName("7")
    public static final UsernameTypes CLUB = new UsernameTypes(7);
    @SerializedName("8")
    public static final UsernameTypes STORY = new UsernameTypes(8);
    @SerializedName("9")
    public static final UsernameTypes MESSAGE = new UsernameTypes(9);
    @SerializedName("10")
    public static final UsernameTypes GROUP = new UsernameTypes(10);

    public UsernameTypes()
    {
        // Integer.MIN_VALUE is the id used when no number is given, and it matches none of the
        // declared constants.
        this(Integer.MIN_VALUE);
    }

    public static final Creator<UsernameTypes> CREATOR = new Creator<UsernameTypes>()
    {
        @Override
        public UsernameTypes createFromParcel(Parcel source)
        {
            // Goes through the public two-argument constructor because the single-Parcel one is
            // private. The 0 is not used.
            return new UsernameTypes(source, 0);
        }

        @Override
        public UsernameTypes[] newArray(int size)
        {
            return new UsernameTypes[size];
        }
    };

    @Override
    public UsernameTypes getUnsupportedObject(int id)
    {
        // A new object is created on every call, even for an id seen before.
        return new UsernameTypes(id);
    }

    public static class TypeConverter extends UsernameTypes {}

    private UsernameTypes(int id)
    {
        super(id);
    }

    private UsernameTypes(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), UsernameTypes.class));
    }

    public UsernameTypes(Parcel in, int flags)
    {
        this(in);
    }

    private UsernameTypes(UsernameTypes types)
    {
        super(types);
        Clone.copyFields(types, this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the private Parcel constructor, which reads this single string
        // back.
        dest.writeString(new GsonBuilder().create().toJson(this, UsernameTypes.class));
    }
}
