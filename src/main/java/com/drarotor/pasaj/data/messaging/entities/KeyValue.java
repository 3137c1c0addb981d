/*
 * Stores one named setting as a Room row in the KeyValues table, keyed by a string and holding an
 * optional long and an optional string value. Each typed constructor fills only one of the two
 * values. hasIntValue and hasStringValue report which values are set by checking for null, and the
 * setters can still fill both. Parceling writes the whole object as one Gson JSON string and reads
 * it back through the copy constructor.
 */
package com.drarotor.pasaj.data.messaging.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@Entity(tableName = "KeyValues")
public class KeyValue implements Parcelable
{
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Key")
    @SerializedName("_key")
    private String mKey;
    /**
     * Boxed so that null can mean there is no integer value, which is what hasIntValue tests for.
     */
    @Nullable
    @ColumnInfo(name = "IntValue")
    @SerializedName("_intValue")
    private Long mIntValue = null;
    @Nullable
    @ColumnInfo(name = "StringValue")
    @SerializedName("_stringValue")
    private String mStringValue = null;

    public KeyValue() {}

    @Ignore
    public KeyValue(String key)
    {
        this.mKey = key;
    }

    @Ignore
    public KeyValue(String key, long intValue)
    {
        this(key);
        this.mIntValue = intValue;
    }

    @Ignore
    public KeyValue(String key, @NonNull String stringValue)
    {
        this(key);
        this.mStringValue = stringValue;
    }

    /**
     * Copies every field of the given instance into this one through Clone.copyFields, which the Parcel
     * constructor relies on.
     */
    @Ignore
    public KeyValue(KeyValue keyValue)
    {
        Clone.copyFields(keyValue, this);
    }

    public String getKey()
    {
        return mKey;
    }

    public void setKey(String key)
    {
        mKey = key;
    }

    @Nullable
    public Long getIntValue()
    {
        return mIntValue;
    }

    @Nullable
    public String getStringValue()
    {
        return mStringValue;
    }

    public boolean hasIntValue()
    {
        return mIntValue != null;
    }

    public void setIntValue(Long intValue)
    {
        mIntValue = intValue;
    }

    public boolean hasStringValue()
    {
        return mStringValue != null;
    }

    public void setStringValue(@Nullable String stringValue)
    {
        mStringValue = stringValue;
    }


    /* parcelability starts here */
    @Ignore
    public KeyValue(Parcel src)
    {
        // Reads the JSON string written by writeToParcel and lets Gson build a temporary KeyValue
        // from the _key, _intValue and _stringValue names. The copy constructor then moves its
        // fields into this instance.
        this(new GsonBuilder().create().fromJson(src.readString(), KeyValue.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, KeyValue.class));
    }

    public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>()
    {
        @Override
        public KeyValue createFromParcel(Parcel src)
        {
            return new KeyValue(src);
        }

        @Override
        public KeyValue[] newArray(int size)
        {
            return new KeyValue[size];
        }
    };
}
