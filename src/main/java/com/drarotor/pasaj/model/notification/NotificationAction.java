/*
 * Defines the notification action codes as shared constants on the gson Enum base class, each
 * tagged with a @SerializedName string equal to its int code. Instances cross Parcels as JSON:
 * writeToParcel turns the object into one string with a default Gson, and reading parses that
 * string into a temporary instance that the copy constructor then copies into the new object.
 */
package com.drarotor.pasaj.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * The actions types
 */
@JsonAdapter(NotificationAction.TypeConverter.class)
public class NotificationAction extends com.drarotor.pasaj.component.gson.Enum<NotificationAction> implements Parcelable {
    @SerializedName("0")
    public static final NotificationAction NONE = new NotificationAction(0);
    @SerializedName("1")
    public static final NotificationAction EXTEND_MEMBERSHIP = new NotificationAction(1);
    @SerializedName("2")
    public static final NotificationAction REACT_TO_COMMENT = new NotificationAction(2);
    @SerializedName("3")
    public static final NotificationAction FOLLOW_USER = new NotificationAction(3);
    @SerializedName("5")
    public static final NotificationAction INSPECTOR = new NotificationAction(5);
    @SerializedName("6")
    public static final NotificationAction REPORT_POST = new NotificationAction(6);
    @SerializedName("7")
    public static final NotificationAction CHALLENGES = new NotificationAction(7);

    private NotificationAction(int i) {
        super(i);
    }

    /**
     * Hands the source to the base constructor, then copies its fields through Clone, so the
     * object built from a Parcel takes over the parsed instance's state.
     */
    private NotificationAction(NotificationAction action) {
        super(action);
        Clone.copyFields(action, this);
    }

    public static class TypeConverter extends NotificationAction {}

    // parcelable
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, NotificationAction.class));
    }
    private NotificationAction(Parcel in) {
        // Must read exactly the one string writeToParcel wrote, at the same position.
        this(new GsonBuilder().create().fromJson(in.readString(), NotificationAction.class));
    }
    public NotificationAction(Parcel in, int i) {
        this(in);
    }
    public NotificationAction() {
        this(Integer.MIN_VALUE);
    }
    @Override
    public NotificationAction getUnsupportedObject(int i) {
        // Creates a new object for the given code instead of returning a shared constant, so the
        // result is never the same reference as NONE or the others.
        return new NotificationAction(i);
    }
    public static final Parcelable.Creator<NotificationAction> CREATOR = new Parcelable.Creator<NotificationAction>() {
        public NotificationAction createFromParcel(Parcel source) {
            return new NotificationAction(source, 0);
        }

        public NotificationAction[] newArray(int size) {
            return new NotificationAction[size];
        }
    };
}
