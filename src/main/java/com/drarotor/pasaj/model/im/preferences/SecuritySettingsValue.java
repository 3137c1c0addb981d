/*
 * A bitmask value for security settings, built on the app's BitMask base, with FALSE (0) and TRUE
 * (1) as named instances. @JsonAdapter names this class itself as its Gson adapter. A Parcel
 * carries one JSON string, which is parsed into a temporary instance and copied in through the
 * copy constructor.
 */
package com.drarotor.pasaj.model.im.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(SecuritySettingsValue.class)
public class SecuritySettingsValue extends BitMask<SecuritySettingsValue> implements Parcelable
{
    public static final SecuritySettingsValue
            FALSE = new SecuritySettingsValue(0),
            TRUE = new SecuritySettingsValue(1);

    /**
     * A public no-argument constructor, alongside the private int and copy constructors.
     */
    public SecuritySettingsValue() {}

    private SecuritySettingsValue(int v)
    {
        super(v);
    }
    /**
     * The base copy runs first, then Clone.copyFields copies the remaining fields.
     */
    private SecuritySettingsValue(SecuritySettingsValue other)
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
        dest.writeString(new GsonBuilder().create().toJson(this, SecuritySettingsValue.class));
    }
    private SecuritySettingsValue(Parcel source)
    {
        this(new GsonBuilder().create().fromJson(source.readString(), SecuritySettingsValue.class));
    }

    /**
     * CREATOR uses this public entry point; flags is ignored and the private reader parses the
     * JSON string.
     */
    public SecuritySettingsValue(Parcel source, int flags)
    {
        this(source);
    }

    public static final Parcelable.Creator<SecuritySettingsValue> CREATOR = new Parcelable.Creator<SecuritySettingsValue>()
    {
        @Override
        public SecuritySettingsValue createFromParcel(Parcel source)
        {
            return new SecuritySettingsValue(source, 0);
        }

        @Override
        public SecuritySettingsValue[] newArray(int size)
        {
            return new SecuritySettingsValue[size];
        }
    };
}
