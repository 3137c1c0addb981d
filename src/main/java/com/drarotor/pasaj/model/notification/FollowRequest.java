package com.drarotor.pasaj.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * The model of a follow request in the app
 */
@Entity(tableName = "FollowRequests")
public class FollowRequest implements GsonParcelable<FollowRequest>, Comparable<FollowRequest> {
    /**
     * Room primary key and the only field used by equals, so it must be set before a request is
     * stored or compared.
     */
    @PrimaryKey
    @SerializedName("i")
    @ColumnInfo(name = "Id")
    @NonNull
    private String mId;
    @SerializedName("u")
    @ColumnInfo(name = "Username")
    private String mUsername;
    @SerializedName("n")
    @ColumnInfo(name = "Name")
    private String mName;
    @SerializedName("p")
    @ColumnInfo(name = "Picture")
    private String mPicture;
    @SerializedName("c")
    @ColumnInfo(name = "Cover")
    private String mCover;
    /**
     * Indexed in Room because requests are ordered by this date; compareTo sorts on it.
     */
    @SerializedName("d")
    @ColumnInfo(name = "Date", index = true)
    private long mDate;

    @Override
    public int compareTo(@NonNull FollowRequest other) {
        // Sorts newest first: a later other date gives a positive result. The signum keeps only
        // the sign, so a long difference too large for an int cannot flip the result when cast.
        return (int)Math.signum(other.mDate - mDate);
    }

    /**
     * Gets the id
     *
     * @return the id
     */
    public String getId() {
        return mId;
    }

    /**
     * Sets the id
     *
     * @param id the id to set
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * Gets the username
     *
     * @return the username
     */
    public String getUsername() {
        return mUsername;
    }

    /**
     * Sets the username
     *
     * @param username the username to set
     */
    public void setUsername(String username) {
        mUsername = username;
    }

    /**
     * Gets the name
     *
     * @return the name
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the name
     *
     * @param name the name to set
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Gets the picture
     *
     * @return the picture
     */
    public String getPicture() {
        return mPicture;
    }

    /**
     * Gets the picture
     *
     * @return the full picture url
     */
    public String getPictureFull() {
        // Joins the stored picture path with the content endpoint; the raw value stays in
        // mPicture.
        return Endpoints.bindContent(mPicture);
    }

    /**
     * Sets the picture
     *
     * @param picture the picture to set
     */
    public void setPicture(String picture) {
        mPicture = picture;
    }

    /**
     * Gets the cover
     *
     * @return the cover
     */
    public String getCover() {
        return mCover;
    }

    /**
     * Gets the cover
     *
     * @return the full cover url
     */
    public String getCoverFull() {
        return Endpoints.bindContent(mCover);
    }

    /**
     * Sets the cover
     *
     * @param cover the cover to set
     */
    public void setCover(String cover) {
        mCover = cover;
    }

    /**
     * Gets the date
     *
     * @return the date
     */
    public long getDate() {
        return mDate;
    }

    /**
     * Sets the date
     *
     * @param date the date to set
     */
    public void setDate(long date) {
        mDate = date;
    }

    /**
     * Transient and ignored by Room, so this UI state is neither stored nor kept in the Gson
     * parcel and is reset to false after unparcelling.
     */
    @Ignore
    private transient boolean mIsBeingDeleted = false;
    public boolean isBeingDeleted() {
        return mIsBeingDeleted;
    }
    /**
     * Returns this so the flag can be set inside a chained expression.
     */
    public FollowRequest setBeingDeleted(boolean isBeingDeleted) {
        mIsBeingDeleted = isBeingDeleted;
        return this;
    }
    @Ignore
    private transient boolean mIsSendingRequest = false;
    public boolean isSendingRequest() {
        return mIsSendingRequest;
    }
    public FollowRequest setSendingRequest(boolean isSendingRequest) {
        mIsSendingRequest = isSendingRequest;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Needs the application context to be ready; uses the display name, not the username.
        return MainApplication.getAppContext().getString(R.string.person_wants_to_follow_you, getName());
    }

    @Override
    public boolean equals(Object obj) {
        // Two requests with the same id are equal whatever their other fields or flags. A null mId
        // throws here. hashCode is based on the same id, so hashed collections match by id.
        if (obj instanceof FollowRequest)
            return mId.equals(((FollowRequest)obj).mId);
        else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    public static final Parcelable.Creator<FollowRequest> CREATOR = new Parcelable.Creator<FollowRequest>() {
        public FollowRequest createFromParcel(Parcel source) {
            // The whole object travels as Gson JSON, so only serialized fields survive a parcel
            // round trip.
            return (FollowRequest) GsonParcelHelper.readGsonFromParcel(source, FollowRequest.class);
        }

        public FollowRequest[] newArray(int size) {
            return new FollowRequest[size];
        }
    };
    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
