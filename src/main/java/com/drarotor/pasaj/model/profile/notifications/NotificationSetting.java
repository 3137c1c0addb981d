/*
 * Pairs one NotificationSettingType with a NotificationSettingsValue mask, written by Gson under
 * the keys "s" and "v" and parceled through GsonParcelHelper in both directions. of builds a
 * setting from a plain boolean, isEnabled reads it back while also honouring the type's
 * advanced-privacy requirement, and equality looks only at the type.
 */
package com.drarotor.pasaj.model.profile.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class NotificationSetting implements GsonParcelable<NotificationSetting>
{
    public static final Parcelable.Creator<NotificationSetting> CREATOR = new Parcelable.Creator<NotificationSetting>()
    {
        @Override
        public NotificationSetting createFromParcel(Parcel in)
        {
            return (NotificationSetting) GsonParcelHelper.readGsonFromParcel(in, NotificationSetting.class);
        }

        @Override
        public NotificationSetting[] newArray(int size)
        {
            return new NotificationSetting[size];
        }
    };

    @SerializedName("s")private NotificationSettingType mType;
    @SerializedName("v")private NotificationSettingsValue mValue;

    /**
     * A true value adds the TRUE flag to a fresh mask; false leaves the mask without it, so
     * isEnabled later returns false.
     */
    public static NotificationSetting of(NotificationSettingType type, boolean value) {
        NotificationSetting setting = new NotificationSetting();
        setting.mType = type;
        setting.mValue = new NotificationSettingsValue();
        if(value)
            setting.mValue.add(NotificationSettingsValue.TRUE);
        return setting;
    }

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public boolean equals( Object o ) {
        // Two settings count as equal when their types match, whatever their values. hashCode is
        // based on the type to match.
        return (o instanceof NotificationSetting)
                ? mType == ((NotificationSetting)o).mType
                : super.equals( o );
    }

    @Override
    public int hashCode() {
        return mType == null ? 0 : mType.hashCode();
    }
    public NotificationSettingType getType()
    {
        return mType;
    }

    public NotificationSettingsValue getValue()
    {
        return mValue;
    }

    /**
     * Needs the TRUE flag; when the type requires advanced privacy, the argument must also be
     * Boolean.TRUE, so null counts as unavailable. E.g. UNFOLLOW with TRUE set and a null argument
     * gives false. mValue and mType must be non-null.
     */
    public boolean isEnabled(Boolean isAdvancedPrivacyAvailable) {
        return mValue.has(NotificationSettingsValue.TRUE) &&
                (!mType.requiresAdvancedPrivacyAvailability() || Boolean.TRUE.equals(isAdvancedPrivacyAvailable));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
