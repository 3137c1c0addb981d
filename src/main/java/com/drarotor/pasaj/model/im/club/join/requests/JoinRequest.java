/*
 * Holds one pending request to join a club: the requester's id, name, picture version, reputation
 * and flags, read from short JSON keys. Equality and hashing use mSId alone, so two instances with
 * the same id count as the same request in sets, maps and list lookups, whatever their other
 * fields hold. Parceling is handed to GsonParcelHelper in both directions. mIsSendingRequest is
 * marked transient, which Gson's default configuration skips.
 */
package com.drarotor.pasaj.model.im.club.join.requests;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.UserFlags;

public class JoinRequest implements GsonParcelable<JoinRequest> {

    @SerializedName("si") private int mSId;
    @SerializedName("n") private String mName;
    @SerializedName("pv") private int mPictureVersion;
    @SerializedName("r") private long mReputation;
    /**
     * Starts as UserFlags.NONE, so a payload without an "f" key keeps a non-null value when the
     * object is built through its no-arg constructor.
     */
    @SerializedName("f") private UserFlags mUserFlags = UserFlags.NONE;

    /**
     * Local state changed only through setSendingRequest; it is not part of the serialized fields.
     */
    private transient boolean mIsSendingRequest;

    public String getName() {
        return mName;
    }

    /**
     * Built from mSId and mPictureVersion on every call rather than stored, so changing either
     * setter changes the result.
     */
    public String getPictureFull() {
        return Endpoints.bindUserPicture(mSId, mPictureVersion);
    }

    public int getPictureVersion() {
        return mPictureVersion;
    }

    public long getReputation() {
        return mReputation;
    }

    public int getSId() {
        return mSId;
    }

    public UserFlags getUserFlags() {
        return mUserFlags;
    }

    public boolean isSendingRequest() {
        return mIsSendingRequest;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPictureVersion(int pictureVersion) {
        mPictureVersion = pictureVersion;
    }

    public void setReputation(long reputation) {
        mReputation = reputation;
    }

    public void setSId(int sId) {
        mSId = sId;
    }

    public void setSendingRequest(boolean sendingRequest) {
        mIsSendingRequest = sendingRequest;
    }

    public void setUserFlags(UserFlags userFlags) {
        mUserFlags = userFlags;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only the id is compared; any object that is not a JoinRequest falls through to Object
        // identity, which is false for a different type.
        if (obj instanceof JoinRequest) return mSId == ((JoinRequest) obj).mSId;
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashCode consistent with the id-only equals.
        return mSId;
    }

    public static final Parcelable.Creator<JoinRequest> CREATOR = new Parcelable.Creator<JoinRequest>() {
        @Override
        public JoinRequest createFromParcel(Parcel source) {
            // The helper is given the target class, and its result is cast back to JoinRequest
            // here.
            return (JoinRequest) GsonParcelHelper.readGsonFromParcel(source, JoinRequest.class);
        }

        @Override
        public JoinRequest[] newArray(int size) {
            return new JoinRequest[size];
        }
    };
}
