/*
 * Declares where notifications are loaded from, with FROM_CACHE as code 0 and FROM_SERVER as code
 * 1, as instances of the project's Gson enum base. Writing to a Parcel turns the value into a JSON
 * string. Reading parses that string and copies it into a new instance, so writeToParcel and the
 * Parcel constructor must use the same Gson setup.
 */
package com.drarotor.pasaj.model.token;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Points Gson at this class, whose adapter behaviour is inherited from the Enum base.
 */
@JsonAdapter(NotificationsLoadingPolicy.class)
public class NotificationsLoadingPolicy extends com.drarotor.pasaj.component.gson.Enum<NotificationsLoadingPolicy> implements Parcelable
{
    @SerializedName("0")
    public static final NotificationsLoadingPolicy FROM_CACHE = new NotificationsLoadingPolicy(0);
    @SerializedName("1")
    public static final NotificationsLoadingPolicy FROM_SERVER = new NotificationsLoadingPolicy(1);

    private NotificationsLoadingPolicy(int value) {
        super(value);
    }

    private NotificationsLoadingPolicy(NotificationsLoadingPolicy enumValue) {
        super(enumValue);
        Clone.copyFields(enumValue, this);
    }

    //region PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    // converts native object to passable object
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = new GsonBuilder().create().toJson(this, NotificationsLoadingPolicy.class);
        dest.writeString(json);
    }

    // converts passed object to native object
    public static final Parcelable.Creator<NotificationsLoadingPolicy> CREATOR = new Parcelable.Creator<NotificationsLoadingPolicy>() {
        @Override
        public NotificationsLoadingPolicy createFromParcel(Parcel in) {
            return new NotificationsLoadingPolicy(in);
        }

        @Override
        public NotificationsLoadingPolicy[] newArray(int size) {
            return new NotificationsLoadingPolicy[size];
        }
    };

    // converts json to native object
    private NotificationsLoadingPolicy(Parcel in) {
        // Assumes the parcel holds, at this position, the string written by writeToParcel.
        this(new GsonBuilder().create().fromJson(in.readString(), NotificationsLoadingPolicy.class));
    }
    //endregion

    @Override
    public NotificationsLoadingPolicy getUnsupportedObject(int unsupportedValue) {
        // A code such as 5 that matches neither constant is kept in a new instance rather than
        // dropped.
        return new NotificationsLoadingPolicy(unsupportedValue);
    }
}
