/*
 * Room entity for the CallRequests table holding a requester's id, username, name, optional cover
 * and picture paths and a date, parcelled through GsonParcelHelper. Two transient flags track work
 * in progress on a request and are kept out of the table. Equality and hashing depend only on the
 * id, and ordering puts newer dates first.
 */
package com.drarotor.pasaj.data.calls.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

@Entity(tableName = "CallRequests")
public class CallRequest implements GsonParcelable<CallRequest>, Comparable<CallRequest> {

    /**
     * Reads the object back with the same helper that writeToParcel uses, so both sides must keep
     * the same format.
     */
    public static final Parcelable.Creator<CallRequest> CREATOR = new Parcelable.Creator<CallRequest>() {
        @Override
        public CallRequest createFromParcel(Parcel source) {
            return (CallRequest) GsonParcelHelper.readGsonFromParcel(source, CallRequest.class);
        }

        @Override
        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };

    @ColumnInfo(name = "Id")
    @PrimaryKey
    @NonNull
    @SerializedName("i")
    private String mId;

    @ColumnInfo(name = "Username")
    @NonNull
    @SerializedName("u")
    private String mUsername;

    @ColumnInfo(name = "Name")
    @NonNull
    @SerializedName("n")
    private String mName;

    @ColumnInfo(name = "Cover")
    @SerializedName("c")
    private String mCover;

    @ColumnInfo(name = "Picture")
    @SerializedName("p")
    private String mPicture;

    @ColumnInfo(name = "Date", index = true)
    @NonNull
    @SerializedName("d")
    private long mDate;

    @Ignore
    private transient boolean mIsBeingDeleted = false;
    @Ignore
    private transient boolean mIsSendingRequest = false;


    public CallRequest() {
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @NonNull
    public String getId() {
        return mId;
    }

    @NonNull
    public String getUsername() {
        return mUsername;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public String getCover() {
        return mCover;
    }

    /**
     * Returns the stored cover path passed through Endpoints.bindContent, while getCover keeps the
     * raw value.
     */
    public String getCoverFull() {
        return Endpoints.bindContent(mCover);
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getPictureFull() {
        return Endpoints.bindContent(mPicture);
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setName(String name) {
        mName = name;
    }

    @NonNull
    public long getDate() {
        return mDate;
    }

    @NonNull
    public long getDateInMillis() {
        // Treats mDate as seconds: a stored 5 becomes 5000 milliseconds.
        return mDate * 1000L;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public boolean isBeingDeleted() {
        return mIsBeingDeleted;
    }

    /**
     * Returns this so flag changes can be chained onto other calls.
     */
    public CallRequest setBeingDeleted(boolean beingDeleted) {
        mIsBeingDeleted = beingDeleted;
        return this;
    }

    public boolean isSendingRequest() {
        return mIsSendingRequest;
    }

    public CallRequest setSendingRequest(boolean sendingRequest) {
        mIsSendingRequest = sendingRequest;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Two requests with the same id are equal whatever their other fields; mId must be set
        // before this or hashCode runs, since both dereference it.
        if (obj instanceof CallRequest)
            return mId.equals(((CallRequest) obj).mId);
        else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @Override
    public int compareTo(@NonNull CallRequest o) {
        // Sorts newer dates first: with this date 10 and the other 30, signum(20) is 1, so this
        // request sorts after the newer one.
        return (int) Math.signum(o.mDate - mDate);
    }
}
