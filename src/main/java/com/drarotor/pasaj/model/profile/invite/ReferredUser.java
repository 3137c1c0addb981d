/*
 * Represents a user who joined through an invitation, with id, name, username, picture path and
 * rewarded coins, read from JSON under short keys. Parceling is handed entirely to
 * GsonParcelHelper: writeToParcel, describeContents and CREATOR all delegate to it. All three must
 * keep using that same helper for a written parcel to read back.
 */
package com.drarotor.pasaj.model.profile.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

public class ReferredUser implements GsonParcelable<ReferredUser>
{
    @SerializedName("i")
    private String mId;
    @SerializedName("n")
    private String mName;
    @SerializedName("u")
    private String mUsername;
    @SerializedName("p")
    private String mPicture;
    @SerializedName("rc")
    private int mRewardedCoins;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPicture() {
        return mPicture;
    }

    /**
     * getPicture returns the stored value unchanged, while this variant passes it through
     * Endpoints.bindContent for callers that need the bound form.
     */
    public String getPictureFull() {
        return Endpoints.bindContent(mPicture);
    }

    public void setPicture(String picture) {
        this.mPicture = picture;
    }

    public int getRewardedCoins() {
        return mRewardedCoins;
    }

    public void setRewardedCoins(int rewardedCoins) {
        this.mRewardedCoins = rewardedCoins;
    }

    public static final Parcelable.Creator<ReferredUser> CREATOR = new Parcelable.Creator<ReferredUser>() {
        @Override
        public ReferredUser createFromParcel(Parcel in)
        {
            // The cast relies on the helper returning an object of the class passed to it.
            return (ReferredUser) GsonParcelHelper.readGsonFromParcel(in, ReferredUser.class);
        }

        @Override
        public ReferredUser[] newArray(int size)
        {
            return new ReferredUser[size];
        }
    };

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
