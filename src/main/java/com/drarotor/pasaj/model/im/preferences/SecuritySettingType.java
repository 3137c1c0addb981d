/*
 * An open-ended enum of security setting types built on the app's gson Enum base, where each
 * instance wraps an int value and TWO_FACTOR_AUTHENTICATION is 1. @JsonAdapter names the nested
 * TypeConverter for Gson. A Parcel carries one JSON string, which is parsed into a temporary
 * instance and copied in through the copy constructor. getUnsupportedObject wraps a value that has
 * no named constant.
 */
package com.drarotor.pasaj.model.im.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(SecuritySettingType.TypeConverter.class)
public class SecuritySettingType extends com.drarotor.pasaj.component.gson.Enum<SecuritySettingType> implements Parcelable
{
    @SerializedName("1")
    public static final SecuritySettingType TWO_FACTOR_AUTHENTICATION = new SecuritySettingType(1);

    /**
     * The value starts at Integer.MIN_VALUE; TypeConverter's implicit constructor calls this one.
     */
    public SecuritySettingType()
    {
        this(Integer.MIN_VALUE);
    }

    private SecuritySettingType(int v)
    {
        super(v);
    }
    /**
     * The base copy runs first, then Clone.copyFields copies the remaining fields.
     */
    private SecuritySettingType(SecuritySettingType other)
    {
        super(other);
        Clone.copyFields(other, this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, SecuritySettingType.class));
    }
    private SecuritySettingType(Parcel source)
    {
        this(new GsonBuilder().create().fromJson(source.readString(), SecuritySettingType.class));
    }

    /**
     * CREATOR uses this public entry point; flags is ignored and the private reader does the work.
     */
    public SecuritySettingType(Parcel source, int flags)
    {
        this(source);
    }

    @Override
    public SecuritySettingType getUnsupportedObject(int value)
    {
        return new SecuritySettingType(value);
    }

    public static class TypeConverter extends SecuritySettingType {}

    public static final Parcelable.Creator<SecuritySettingType> CREATOR = new Parcelable.Creator<SecuritySettingType>()
    {
        @Override
        public SecuritySettingType createFromParcel(Parcel source)
        {
            return new SecuritySettingType(source, 0);
        }

        @Override
        public SecuritySettingType[] newArray(int size)
        {
            return new SecuritySettingType[size];
        }
    };
}
