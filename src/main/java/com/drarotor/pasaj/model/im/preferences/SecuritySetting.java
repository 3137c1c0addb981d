/*
 * Models one security preference as a SecuritySettingType paired with a SecuritySettingsValue
 * mask, under the JSON keys "s" and "v". Both parceling directions go through GsonParcelHelper,
 * which writes in writeToParcel and reads in CREATOR. As in PrivacySetting, equality, hashCode and
 * ordering use only the type. The value methods delegate to the held mask through its add, clear
 * and has calls.
 */
package com.drarotor.pasaj.model.im.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class SecuritySetting implements GsonParcelable<SecuritySetting>, Comparable<SecuritySetting>
{
    @SerializedName("s")
    private SecuritySettingType mType;

    @SerializedName("v")
    private SecuritySettingsValue mValue;

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object other)
    {
        // Compares by type through the Enum is() check, ignoring the values.
        return other instanceof SecuritySetting ? mType.is(((SecuritySetting)other).mType) : super.equals(other);
    }

    @Override
    public int hashCode()
    {
        // A null type hashes to 0; otherwise the hash is the type's numeric value, which keeps it
        // consistent with equals.
        return mType == null ? 0 : mType.value();
    }

    /**
     * The class declares no constructor, so mValue is null until Gson fills "v" or setValue runs;
     * until then, these mask calls throw. addValue and addValues have identical bodies.
     */
    public void addValue(SecuritySettingsValue value)
    {
        mValue.add(value);
    }

    public void addValues(final SecuritySettingsValue value)
    {
        mValue.add(value);
    }

    public void clearValue(SecuritySettingsValue value)
    {
        mValue.clear(value);
    }

    public void clearValues(final SecuritySettingsValue value)
    {
        mValue.clear(value);
    }

    /**
     * Only the two-factor authentication type has text; every other type gets the blank string,
     * and getTitleResId follows the same rule.
     */
    public @StringRes int getDescriptionResId()
    {
        if (SecuritySettingType.TWO_FACTOR_AUTHENTICATION.is(mType)) {
            return R.string.two_factor_authentication_description;
        }

        return R.string.blank;
    }

    /**
     * Always 0, so no security setting shows an icon.
     */
    public @DrawableRes int getIconResId()
    {
        return 0;
    }

    public @StringRes int getTitleResId()
    {
        if (SecuritySettingType.TWO_FACTOR_AUTHENTICATION.is(mType)) {
            return R.string.two_factor_authentication;
        }

        return R.string.blank;
    }

    public SecuritySettingType getType()
    {
        return mType;
    }

    public SecuritySettingsValue getValue()
    {
        return mValue;
    }

    public boolean hasAnyValues(final SecuritySettingsValue... values)
    {
        return mValue.hasAnyOf(values);
    }

    public boolean hasValue(SecuritySettingsValue value)
    {
        return mValue.has(value);
    }

    public boolean hasValues(final SecuritySettingsValue... values)
    {
        return mValue.has(values);
    }

    public boolean requiresSeparator()
    {
        return false;
    }

    public void setValue(final SecuritySettingsValue value)
    {
        mValue = value;
    }


    @Override
    public int compareTo(SecuritySetting setting)
    {
        // Sorts ascending by the type's numeric value; a null type on either side throws.
        return mType.value() - setting.mType.value();
    }

    public static final Creator<SecuritySetting> CREATOR = new Creator<SecuritySetting>()
    {
        @Override
        public SecuritySetting createFromParcel(Parcel source)
        {
            return GsonParcelHelper.readGsonFromParcel(source, SecuritySetting.class);
        }

        @Override
        public SecuritySetting[] newArray(int size)
        {
            return new SecuritySetting[size];
        }
    };
}
