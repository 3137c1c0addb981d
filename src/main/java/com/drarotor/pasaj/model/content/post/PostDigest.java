/*
 * Represents one entry of a post list in compact form: type, id, picture path and flags, plus a
 * list position and transient ad and deletion state. It is filled from JSON, from a parcel through
 * GsonParcelHelper, or from a PostDetails. It also serves as a TapsellNativeAd slot when its type
 * is the native ad type. Equality and ordering key on the id, so a digest matches a bare Long
 * holding its id, and sorting puts larger ids first.
 */
package com.drarotor.pasaj.model.content.post;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.util.ad.TapsellNativeAd;

public class PostDigest implements GsonParcelable<PostDigest>, TapsellNativeAd, Comparable<PostDigest>
{
    @SerializedName("t") protected MediaType mType;
    @SerializedName("i") protected long mId;
    @SerializedName("p") protected String mPicture;
    /**
     * Defaults to PostFlag.NONE, so a digest whose JSON lacks "f" still has a flag object.
     */
    @SerializedName("f") private PostFlag mFlags = PostFlag.NONE;
    /**
     * Holds -1 until a position is assigned with setPostIndex; toString prints it.
     */
    @SerializedName("_index") protected int mPostIndex = -1;

    private transient boolean mRequestedNativeAd;
    private transient String mNativeAdId;
    private transient boolean mIsBeingDeleted;

    /**
     * Sets the type to PHOTO so that is(...), isAd and toString work on a digest with no JSON
     * behind it.
     */
    public PostDigest()
    {
        mType = MediaType.PHOTO;
    }
    /**
     * Stores the post's thumbnail, not its full picture, as this digest's picture; the post index
     * stays -1.
     */
    public PostDigest(PostDetails post)
    {
        mType = post.getType();
        mId = post.getId();
        mPicture = post.getThumbPicture();
        mFlags = post.getFlags();
    }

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

    public static final Parcelable.Creator<PostDigest> CREATOR = new Parcelable.Creator<PostDigest>()
    {
        @Override
        public PostDigest createFromParcel(Parcel in)
        {
            return GsonParcelHelper.readGsonFromParcel(in, PostDigest.class);
        }

        @Override
        public PostDigest[] newArray(int size)
        {
            return new PostDigest[size];
        }
    };

    public long getId()
    {
        return mId;
    }
    public void setId(long id)
    {
        mId = id;
    }
    public String getPicture()
    {
        return mPicture;
    }
    public String getPictureFull()
    {
        return Endpoints.bindContent(mPicture);
    }
    public void setPicture(String picture)
    {
        mPicture = picture;
    }
    public MediaType getType()
    {
        return mType;
    }
    public void setType(MediaType type)
    {
        mType = type;
    }
    public boolean is(MediaType type)
    {
        return mType.is(type);
    }
    public boolean is(MediaType... types)
    {
        return mType.is(types);
    }
    @Override
    public boolean isAd() {
        return is(MediaType.TAPSELL_NATIVE_AD);
    }
    public PostFlag getFlags()
    {
        return mFlags;
    }
    public void setFlags(PostFlag flags)
    {
        mFlags = flags;
    }
    public int getPostIndex()
    {
        return mPostIndex;
    }
    public void setPostIndex(int postIndex)
    {
        mPostIndex = postIndex;
    }
    @Override
    public String getNativeAdId() {
        return mNativeAdId;
    }
    @Override
    public void setNativeAdId(String nativeAdId) {
        this.mNativeAdId = nativeAdId;
    }
    @Override
    public boolean getRequestedNativeAd() {
        return mRequestedNativeAd;
    }
    @Override
    public void setRequestedNativeAd(boolean requestedNativeAd) {
        this.mRequestedNativeAd = requestedNativeAd;
    }
    public boolean isBeingDeleted() {
        return mIsBeingDeleted;
    }
    public void setBeingDeleted(boolean beingDeleted) {
        this.mIsBeingDeleted = beingDeleted;
    }

    /**
     * A digest equals another digest with a matching type and the same id, or a Long holding its
     * id: a digest with id 7 equals Long.valueOf(7). Any other object falls back to Object.equals,
     * which is identity.
     */
    @Override
    public boolean equals(@Nullable Object obj)
    {
        return obj instanceof PostDigest ?
                is(((PostDigest) obj).getType()) && getId() == ((PostDigest) obj).getId() :
                obj instanceof Long ? getId() == (long) obj : super.equals(obj);
    }
    @Override
    public String toString()
    {
        // Any type other than the ad and video types is labelled a photo post.
        return (mType == MediaType.TAPSELL_NATIVE_AD ? "AD: " : mType == MediaType.VIDEO ? "VIDEO_POST: " : "PHOTO_POST: ") + mPostIndex;
    }
    /**
     * Sorts by id from largest to smallest. If this id is 5 and p's is 9, signum(4) gives 1, so
     * this sorts after p.
     */
    @Override
    public int compareTo(PostDigest p) {
        return (int) Math.signum(p.mId - mId);
    }
}
