package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

/**
 * Friend entry deserialized from short JSON keys. Parcelling goes through the Gson-based
 * GsonParcelable helper.
 */
public class ContactFriend implements GsonParcelable<ContactFriend> {
    @SerializedName("si") protected int friendId;
    @SerializedName("n") protected String name;
    @SerializedName("u") protected String username;
    @SerializedName("p") protected String photo;
    @SerializedName("ls") protected long lastSeen; // represents the last-seen status value of the friend

    /**
     * The user id of this user in the system.
     *
     * @return The system-wide user id.
     */
    public int getFriendId() {
        return friendId;
    }

    /**
     * Gets the name of this friend.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the username of this friend.
     *
     * @return The username.
     */
    public String getUsername() {
        return username;
    }

    /**
     * The photo url of this user, with its placeholder bound to the actual content address.
     *
     * @return The bound photo url.
     */
    public String getPhoto() {
        // Binds the stored placeholder to a content address on every call; the raw value stays in
        // the field.
        return Endpoints.bindContent(photo);
    }

    /**
     * Gets the last-seen value of this user as retrieved from the server.
     * <b>NOTE</b> that a <b>0</b> value for this field indicates that this user <b>never</b> was
     * online.
     *
     * @return 0 if user has never been online or the retrieved last-seen value otherwise.
     */
    public long getLastSeen() {
        return lastSeen;
    }

    /**
     * Determines if this friend has <b>never</b> been online.
     *
     * @return Whether the friend has never been online.
     */
    public boolean isNeverOnline() {
        return lastSeen == 0L;
    }

    @Override
    public boolean equals(Object o) {
        // Two friends are equal when their friend ids match. hashCode is derived from the friend
        // id as well, so hash-based collections treat equal friends as the same entry.
        return (o instanceof ContactFriend) ? friendId == ((ContactFriend)o).friendId : super.equals(o);
    }

    @Override
    public int hashCode() {
        return friendId;
    }

    public static final Parcelable.Creator<ContactFriend> CREATOR = new Parcelable.Creator<ContactFriend>() {
        @Override
        public ContactFriend createFromParcel(Parcel in) {
            // Rebuilds the object from the JSON string that GsonParcelable wrote into the parcel.
            return (ContactFriend) GsonParcelHelper.readGsonFromParcel(in, ContactFriend.class);
        }

        @Override
        public ContactFriend[] newArray(int size) {
            return new ContactFriend[size];
        }
    };
}
