/*
 * Wraps the BitMask base class as the value of a notification setting, with TRUE and FALSE built
 * from the single values 1 and 0. Like NotificationSettingType, it parcels itself as Gson JSON and
 * unparcels by parsing that JSON and copying its fields into a new instance.
 */
package com.drarotor.pasaj.model.profile.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(NotificationSettingsValue.class)
public class NotificationSettingsValue extends BitMask<NotificationSettingsValue> implements Parcelable
{
    public static final NotificationSettingsValue FALSE = new NotificationSettingsValue(0);
    public static final NotificationSettingsValue TRUE = new NotificationSettingsValue(1);

    private NotificationSettingsValue(int singleValue) {
        super(singleValue);
    }

    /**
     * NotificationSetting.of starts from this constructor and adds TRUE only for an enabled
     * setting.
     */
    public NotificationSettingsValue() {}

    private NotificationSettingsValue(NotificationSettingsValue value) {
        // The base class copies its own state first, then Clone.copyFields copies the rest from
        // the parsed value.
        super(value);
        Clone.copyFields(value, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, NotificationSettingsValue.class));
    }

    private NotificationSettingsValue(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), NotificationSettingsValue.class));
    }

    public static final Parcelable.Creator<NotificationSettingsValue> CREATOR = new Parcelable.Creator<NotificationSettingsValue>() {
        public NotificationSettingsValue createFromParcel(Parcel in) {
            return new NotificationSettingsValue(in);
        }

        public NotificationSettingsValue[] newArray(int size) {
            return new NotificationSettingsValue[size];
        }
    };
}
