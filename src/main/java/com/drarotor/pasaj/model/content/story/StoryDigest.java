/*
 * Summarizes one story set for a list of sets: last story id, thumbnail, set id and picture, and
 * view status. It is built from a StoryingMedia, from the user's own Story, or from a Story paired
 * with its StorySet. While a StoryingMedia is attached, the getters ignore the stored fields and
 * use the current user's id, short id and picture and the media's own picture. Equality and hash
 * use only the set id, and compareTo ranks own digests first, then unseen ones, then by newest
 * last id.
 */
package com.drarotor.pasaj.model.content.story;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class StoryDigest implements GsonParcelable<StoryDigest>, Comparable<StoryDigest> {
    @SerializedName("t") private String mThumbnail;
    @SerializedName("si") private String mSetId;
    @SerializedName("sp") private String mSetPicture;
    @SerializedName("s") private StoryStatus mStatus = StoryStatus.NONE;
    @SerializedName("li") private long mLastId;
    @SerializedName("ssi") private int mSetSId;
    /**
     * Transient, so Gson's default serialization leaves it out.
     */
    private transient boolean mIsBeingHid;

    private transient StoryingMedia mStoryingMedia;

    public StoryDigest() {}

    public StoryDigest(StoryingMedia storyingMedia) {
        mStoryingMedia = storyingMedia;
    }

    /**
     * Builds the user's own digest from one story, taking the set id and picture from the
     * application and shared preferences.
     */
    public StoryDigest(Story story) {
        mLastId = story.getId();
        mSetId = MainApplication.getUserId_2();
        mSetPicture = SharedPreference.Default.getInstance().getUserPictureFull();
        mThumbnail = story.getFileFull();
        mStatus = story.getStatus();
    }

    public StoryDigest(Story lastStory, StorySet storySet) {
        mLastId = lastStory.getId();
        mSetId = storySet.getId();
        mSetPicture = storySet.getPictureFull();
        mThumbnail = lastStory.getFileFull();
        mStatus = lastStory.getStatus();
    }

    public final static Parcelable.Creator<StoryDigest> CREATOR = new Parcelable.Creator<StoryDigest>() {
        @Override
        public StoryDigest createFromParcel(Parcel in) {
            return (StoryDigest) GsonParcelHelper.readGsonFromParcel(in, StoryDigest.class);
        }

        @Override
        public StoryDigest[] newArray(int size) {
            return new StoryDigest[size];
        }
    };

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    /**
     * Digests for the same set are equal whatever their thumbnail or status; while sending,
     * getSetId yields the current user's id.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof StoryDigest ? getSetId().equals(((StoryDigest)obj).getSetId()) : super.equals(obj);
    }

    @Override
    public int hashCode() {
        String setId = getSetId();
        return setId != null ? setId.hashCode() : 0;
    }

    public long getLastId() {
        return mLastId;
    }

    public String getPicture() {
        return mSetPicture;
    }

    public String getPictureFull() {
        return isSending() ? SharedPreference.Default.getInstance().getUserPictureFull() : Endpoints.bindContent(mSetPicture);
    }

    public String getSetId() {
        return isSending() ? MainApplication.getUserId_2() : mSetId;
    }

    public int getSetSId() {
        return isSending() ? MainApplication.getUserSId() : mSetSId;
    }

    public StoryStatus getStatus() {
        return isSending() ? StoryStatus.NONE : mStatus;
    }

    public StoryingMedia getStoryingMedia() {
        return mStoryingMedia;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    /**
     * While sending, the local path of the media's picture is used. Otherwise the rule matches
     * Story.getFileFull: only a path starting with "/" and not containing the package name goes
     * through Endpoints.bindContent.
     */
    public String getThumbnailFull() {
        if (isSending())
            return getStoryingMedia().getPicture().getPath();

        //noinspection ConstantConditions
        return mThumbnail != null && mThumbnail.startsWith("/") && !mThumbnail.contains(MainApplication.getAppContext().getPackageName()) ? Endpoints.bindContent(mThumbnail) : mThumbnail;
    }

    /**
     * An id of zero or below counts as no last story.
     */
    public boolean hasLastId() {
        return mLastId > 0;
    }

    public boolean isBeingHid() {
        return mIsBeingHid;
    }

    public boolean isOwn() {
        return getSetId().equals(MainApplication.getUserId_2());
    }

    /**
     * Reads mStatus directly, not through getStatus, so the sending override does not apply here.
     */
    public boolean isSeen() {
        return mStatus == StoryStatus.IS_SEEN;
    }

    public boolean isSending() {
        return mStoryingMedia != null;
    }

    public void setBeingHid(boolean beingHid) {
        mIsBeingHid = beingHid;
    }

    public void setLastId(long lastId) {
        mLastId = lastId;
    }

    /**
     * Stores the raw user picture, which getPictureFull later passes through
     * Endpoints.bindContent; returns this for chaining.
     */
    public StoryDigest setOwn() {
        mSetSId = MainApplication.getUserSId();
        mSetId = MainApplication.getUserId_2();
        mSetPicture = SharedPreference.Default.getInstance().getUserPicture();
        return this;
    }

    public void setSetId(String setId) {
        mSetId = setId;
    }

    public void setSetPicture(String setPicture) {
        mSetPicture = setPicture;
    }

    public void setStatus(StoryStatus status) {
        mStatus = status;
    }

    public void setStoryingMedia(StoryingMedia storyingMedia) {
        mStoryingMedia = storyingMedia;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public int compareTo(StoryDigest o) {
        // The key is the last id, lowered by 1073741823 when seen and raised by Integer.MAX_VALUE
        // when own, summed as long. The sign of the other key minus this key puts larger keys
        // first. Example: A has last id 10, unseen, key 10; B has last id 20, seen, key 20 -
        // 1073741823 = -1073741803; A.compareTo(B) is the sign of -1073741803 - 10, which is -1,
        // so A comes first.
        return  (int) Math.signum(
                (o.getLastId() + (o.isSeen() ? -1073741823 : 0) + (o.isOwn() ? Integer.MAX_VALUE : 0))
                -
                (getLastId() + (isSeen() ? -1073741823 : 0) + (isOwn() ? Integer.MAX_VALUE : 0))
        );
    }
}
