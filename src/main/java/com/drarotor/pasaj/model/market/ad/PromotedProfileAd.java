/*
 * Holds a promoted user profile shown as an ad: id, name, username, picture and cover paths, the
 * follow status, and a local flag for a follow request in progress. Picture and cover paths are
 * returned either as stored or passed through Endpoints.bindContent. Parcel support goes through
 * GsonParcelHelper.
 */
package com.drarotor.pasaj.model.market.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.FollowingStatus;

/**
 * Class handling the promoted profile object
 *
 * {@link GsonParcelable}
 */
public class PromotedProfileAd implements GsonParcelable<PromotedProfileAd>
{
    @SerializedName("i")  private String mId;
    @SerializedName("n")  private String mName;
    @SerializedName("u")  private String mUsername;
    @SerializedName("p")  private String mPicture;
    @SerializedName("c")  private String mCover;
    /**
     * Defaults to NOT_FOLLOWING and is serialized under its own key, so a status set locally
     * survives a Parcel round trip.
     */
    @SerializedName("_followingStatus") private FollowingStatus mFollowingStatus = FollowingStatus.NOT_FOLLOWING;

    /**
     * Gson skips transient fields by default, so this flag is not written to the Parcel and reads
     * back as false.
     */
    private transient boolean mIsInFollowProgress;

    public String getId() { return mId; }

    public String getName() { return mName; }

    public String getPicture() { return mPicture; }

    public String getPictureFull() {return Endpoints.bindContent(mPicture);}

    public String getCover() {return mCover;}

    public String getCoverFull()
    {
        return Endpoints.bindContent(mCover);
    }

    /**
     * Returns the same stored value as getCover, without passing it through Endpoints.bindContent.
     */
    public String getCoverPure()
    {
        return mCover;
    }

    public boolean hasCover()
    {
        // Treats null, the empty string and the literal text "null" as no cover. A stored "null"
        // gives false, while any other non-empty text gives true.
        return mCover != null && !mCover.isEmpty() && !mCover.equals("null");
    }

    public String getUsername()
    {
        return mUsername;
    }

    public FollowingStatus getFollowingStatus() {return mFollowingStatus;}

    public void setFollowingStatus(FollowingStatus status) {mFollowingStatus = status;}

    public boolean isInFollowProgress() {return mIsInFollowProgress;}

    public void setInFollowProgress(boolean isInFollowProgress) {mIsInFollowProgress = isInFollowProgress;}

    // GsonParcelable

    @Override
    public final int describeContents() {return GsonParcelHelper.describeParcelableContents(this);}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {GsonParcelHelper.writeGsonToParcel(this, dest, flags);}

    public static final Parcelable.Creator<PromotedProfileAd> CREATOR = new Parcelable.Creator<PromotedProfileAd>() {
        @Override
        public PromotedProfileAd createFromParcel(Parcel in) {return (PromotedProfileAd) GsonParcelHelper.readGsonFromParcel(in, PromotedProfileAd.class);}
        @Override
        public PromotedProfileAd[] newArray(int size) {return new PromotedProfileAd[size];}
    };
}
