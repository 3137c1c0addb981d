package com.drarotor.pasaj.model.im;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.util.Clone;

/**
 * The friend profile
 */
public class Friend implements GsonParcelable<Friend>
{
    /**
     * Negative values are markers, not times: -1 means seen recently and -2 means unknown.
     */
    public static final long LAST_SEEN_RECENTLY = -1;
    public static final long LAST_SEEN_UNKNOWN = -2;

    /**
     * The real user name
     */
    @SerializedName("n")
    protected String mName;
    /**
     * The user id
     */
    @SerializedName("i")
    protected String mId;
    /**
     * The user picture
     */
    @SerializedName("p")
    protected String mPicture;
    /**
     * The last time the user was seen
     */
    @SerializedName("ls")
    protected long mLastSeen = LAST_SEEN_UNKNOWN;
    /**
     * The username
     */
    @SerializedName("u")
    protected String mUsername;
    /**
     * Whether the friend is an admin or not
     */
    @SerializedName("a")
    protected boolean mIsAdmin = false;

    /**
     * Instantiates a new Friend profile
     */
    public Friend() {}

    public Friend(Friend friend)
    {
        // Every field is copied from the source friend, including the last-seen and admin values.
        Clone.copyFields(friend, this);
    }

    /**
     * Gets the real user name
     *
     * @return The real user name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Gets the user id
     *
     * @return The user id
     */
    public String getId()
    {
        return mId;
    }

    /**
     * Gets the user picture
     *
     * @return The user picture
     */
    public String getPicture()
    {
        return mPicture;
    }

    /**
     * Gets the user picture with the full path
     *
     * @return The user picture with the full path
     */
    public String getPictureFull()
    {
        return Endpoints.bindContent(mPicture);
    }

    /**
     * Gets the last time the user was seen
     *
     * @return The last time the user was seen
     */
    public long getLastSeen()
    {
        return mLastSeen;
    }

    /**
     * Gets the username
     *
     * @return The username
     */
    public String getUsername()
    {
        return mUsername;
    }

    /**
     * Gets whether the user is an admin or not
     *
     * @return Whether the user is an admin or not
     */
    public boolean isAdmin()
    {
        return mIsAdmin;
    }

    /**
     * Sets the real user name
     *
     * @param name The user name
     */
    public void setName(String name)
    {
        mName = name;
    }

    /**
     * Sets the user id
     *
     * @param id The user id
     */
    public void setId(String id)
    {
        mId = id;
    }

    /**
     * Sets the user picture
     *
     * @param picture The user picture
     */
    public void setPicture(String picture)
    {
        mPicture = picture;
    }

    /**
     * Sets the last time the user was seen
     *
     * @param lastSeen The last time the user was seen
     */
    public void setLastSeen(long lastSeen)
    {
        mLastSeen = lastSeen;
    }

    /**
     * Sets the username
     *
     * @param username The username
     */
    public void setUsername(String username)
    {
        mUsername = username;
    }

    /**
     * Sets whether the user is an admin or not
     *
     * @param admin Whether the user is an admin or not
     */
    public void setAdmin(boolean admin)
    {
        mIsAdmin = admin;
    }

    /**
     * Checks whether the user is online (i.e. the user's last seen is 0) or not
     *
     * @return True if the user is online; otherwise false
     */
    public boolean isOnline()
    {
        // Zero is the online marker; the negative values above are markers for other states.
        return mLastSeen == 0;
    }

    /**
     * Checks if this instance's user id is the current user's id
     *
     * @return True if this instance's user id is the current user's id; otherwise false
     */
    public boolean isSelf()
    {
        // Both ids must be non-null; if either is missing the result is false.
        return mId != null && MainApplication.getUserId_2() != null && mId.equals(MainApplication.getUserId_2());
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        // Two friends are equal only when their ids match and are non-null, so a friend without an
        // id equals no friend, not even itself. Since hashCode is not overridden, these objects
        // should not be relied on as hash keys.
        return obj instanceof Friend ? mId != null && mId.equals(((Friend) obj).mId) : super.equals(obj);
    }

    @Override
    public int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel parcel) {
            // Gson builds the instance from the parcel, so fields missing from the JSON keep their
            // declared defaults.
            return GsonParcelHelper.readGsonFromParcel(parcel, Friend.class);
        }

        @Override
        public Friend[] newArray(int i) {
            return new Friend[i];
        }
    };
}
