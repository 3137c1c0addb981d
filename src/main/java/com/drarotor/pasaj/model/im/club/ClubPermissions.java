/*
 * Represents a set of club permissions as bit flags held by the Permissions base, with one
 * constant per single bit from bit 0 to bit 12 and NONE as the empty set. Room stores the set as
 * an Integer through the two TypeConverter methods, and a parcel carries it as a Gson JSON string.
 * The JsonAdapter annotation names this class itself as the Gson adapter for the type.
 */
package com.drarotor.pasaj.model.im.club;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.model.im.Permissions;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(ClubPermissions.class)
public class ClubPermissions extends Permissions implements Parcelable
{
    public static final ClubPermissions NONE = new ClubPermissions();
    /**
     * Each constant sets one bit: INVITE_MEMBERS is 1, EDIT_INFO is 1 << 7 = 128 and PIN_MESSAGES
     * is 1 << 12 = 4096, so all thirteen together make 8191.
     */
    public static final ClubPermissions INVITE_MEMBERS = new ClubPermissions(1 << 0);
    public static final ClubPermissions HANDLE_JOIN_REQUESTS = new ClubPermissions(1 << 1);
    public static final ClubPermissions KICK_MEMBERS = new ClubPermissions(1 << 2);
    public static final ClubPermissions DELETE_MESSAGES = new ClubPermissions(1 << 3);
    public static final ClubPermissions PURCHASE_PROMOTION = new ClubPermissions(1 << 4);
    public static final ClubPermissions PURCHASE_CONSUMABLES = new ClubPermissions(1 << 5);
    public static final ClubPermissions EDIT_THEME = new ClubPermissions(1 << 6);
    public static final ClubPermissions EDIT_INFO = new ClubPermissions(1 << 7);
    public static final ClubPermissions ASSIGN_ROLES = new ClubPermissions(1 << 8);
    public static final ClubPermissions DELETE_CLUB = new ClubPermissions(1 << 9);
    public static final ClubPermissions CHANGE_SETTINGS = new ClubPermissions(1 << 10);
    public static final ClubPermissions VIEW_EVENT_HISTORY = new ClubPermissions(1 << 11);
    public static final ClubPermissions PIN_MESSAGES = new ClubPermissions(1 << 12);
    public static final Creator<ClubPermissions> CREATOR = new Creator<ClubPermissions>()
    {
        @Override
        public ClubPermissions createFromParcel(Parcel source)
        {
            // Goes through the public two-argument constructor, which ignores the flags argument
            // and forwards to the private one.
            return new ClubPermissions(source, 0);
        }

        @Override
        public ClubPermissions[] newArray(int size)
        {
            return new ClubPermissions[size];
        }
    };

    private ClubPermissions(Parcel source)
    {
        // Parses the JSON string and hands the result to the private copy constructor.
        this(new GsonBuilder().create().fromJson(source.readString(), ClubPermissions.class));
    }

    public ClubPermissions(Parcel source, int flags)
    {
        this(source);
    }

    public ClubPermissions()
    {
    }

    public ClubPermissions(Permissions permissions)
    {
        super(permissions);
    }

    private ClubPermissions(ClubPermissions cloneable)
    {
        // The base copy runs first, and Clone.copyFields then copies the fields of this object.
        super(cloneable);
        Clone.copyFields(cloneable, this);
    }

    private ClubPermissions(int value)
    {
        super(value);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @TypeConverter
    public Integer toInt(ClubPermissions permissions)
    {
        return super.toInt(permissions);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, ClubPermissions.class));
    }

    @TypeConverter
    @Override
    public ClubPermissions toEnum(Integer value)
    {
        // Wraps the result of the base conversion in a new ClubPermissions so that Room receives
        // this subclass.
        return new ClubPermissions(super.toEnum(value));
    }
}
