/*
 * Models a single story item: id, media type, file path, a byte of bit flags, view status,
 * reaction, view count, duration, optional prominent color, mute state and reply text. Gson maps
 * the fields to short JSON keys, and the Parcelable methods pass the object through
 * GsonParcelHelper, so the JSON form and the parcel form come from the same fields. A story is
 * either filled in through the no-arg constructor or built from a StoryingMedia, whose kept
 * reference makes isSending true until it is cleared.
 */
package com.drarotor.pasaj.model.content.story;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class Story implements GsonParcelable<Story>, Comparable<Story> {
    @SerializedName("i") private long mId;
    @SerializedName("t") private MediaType mType;
    @SerializedName("f") private String mFile;
    @SerializedName("fl") private byte mFlags;
    @SerializedName("s") private StoryStatus mStatus = StoryStatus.NONE;
    @SerializedName("r") private StoryReaction mReaction = StoryReaction.NONE;
    @SerializedName("sa") private long mSecondsAgo;
    @SerializedName("v") private int mViews;
    /**
     * In milliseconds, as toString appends "ms"; stays at 5000 unless a video StoryingMedia or
     * setDuration supplies another value.
     */
    @SerializedName("_duration") private int mDuration = 5000;
    /**
     * Boxed so that an unset color is null; getProminentColor then falls back to black, and
     * hasProminentColor tells the two cases apart.
     */
    @SerializedName("_prominentColor") @ColorInt @Nullable private Integer mProminentColor = null;
    @SerializedName("_isSilent") private boolean mIsSilent;
    @SerializedName("replyText") @Nullable private String mReplyText = null;
    /**
     * Transient, so Gson's default serialization leaves it out, and a story rebuilt from JSON
     * reports isSending as false.
     */
    @Nullable private transient StoryingMedia mStoryingMedia;

    public final static byte FLAG_SPONSORED = 1;

    public final static Parcelable.Creator<Story> CREATOR = new Parcelable.Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return (Story) GsonParcelHelper.readGsonFromParcel(in, Story.class);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public int getDuration() {
        return mDuration;
    }

    public String getFile() {
        return mFile;
    }

    /**
     * Only a non-null path that starts with "/" and does not contain the app package name goes
     * through Endpoints.bindContent; null, or a path holding the package name, is returned
     * unchanged.
     */
    public String getFileFull() {
        return mFile != null && mFile.startsWith("/") && !mFile.contains(MainApplication.getAppContext().getPackageName()) ? Endpoints.bindContent(mFile) : mFile;
    }

    public byte getFlags() {
        return mFlags;
    }

    public long getId() {
        return mId;
    }

    @ColorInt public int getProminentColor() {
        return mProminentColor != null ? mProminentColor : Color.BLACK;
    }

    public StoryReaction getReaction() {
        return mReaction;
    }

    @Nullable
    public String getReplyText() {
        return mReplyText;
    }

    public long getSecondsAgo() {
        return mSecondsAgo;
    }

    public StoryStatus getStatus() {
        return mStatus;
    }

    @Nullable
    public StoryingMedia getStoryingMedia() {
        return mStoryingMedia;
    }

    public MediaType getType() {
        return mType;
    }

    public int getViews() {
        return mViews;
    }

    /**
     * True as soon as one flag matches; with no arguments it returns false.
     */
    public boolean hasAnyFlags(byte... flags) {
        for (byte flag : flags) {
            if (hasFlag(flag))
                return true;
        }
        return false;
    }

    public boolean hasFlag(byte flag) {
        return (mFlags & flag) != 0;
    }

    /**
     * True only if every flag matches; with no arguments it returns true.
     */
    public boolean hasFlags(byte... flags) {
        for (byte flag : flags) {
            if (!hasFlag(flag))
                return false;
        }
        return true;
    }

    public boolean hasProminentColor() {
        return mProminentColor != null;
    }

    public boolean is(MediaType type) {
        return mType.is(type);
    }

    /**
     * Delegates to StoryStatus.has, whereas StoryDigest.isSeen compares the status for equality.
     */
    public boolean isSeen() {
        return mStatus.has(StoryStatus.IS_SEEN);
    }

    public boolean isSending() {
        return mStoryingMedia != null;
    }

    public boolean isSilent() {
        return mIsSilent;
    }

    public Story() {
    }

    /**
     * Copies id, type, file and flags from the media. Duration and mute state come from the
     * compose bundle only for videos, so other types keep the 5000 ms default and a silent flag of
     * false.
     */
    public Story(StoryingMedia storyingMedia) {
        mId = storyingMedia.getId();
        mType = storyingMedia.getType();
        mFile = storyingMedia.getFile().toString();
        mFlags = storyingMedia.getFlags();
        mStoryingMedia = storyingMedia;

        if (is(MediaType.VIDEO)) {
            mDuration = storyingMedia.getComposeBundle().getDurationMillis();
            mIsSilent = storyingMedia.getComposeBundle().isAudioMuted();
        }
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFile(String file) {
        mFile = file;
    }

    /**
     * Changes mFlags by addition or subtraction only when the current state differs from set, so a
     * repeated call does nothing. For a single-bit flag: mFlags 0, setFlag(FLAG_SPONSORED, true)
     * gives 1, a second call finds the bit already set and skips, and setFlag(FLAG_SPONSORED,
     * false) brings it back to 0.
     */
    public void setFlag(byte flag, boolean set) {
        if (hasFlag(flag) != set) {
            mFlags += set ? +flag : -flag;
        }
    }

    public void setFlags(byte flags) {
        mFlags = flags;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setProminentColor(@ColorInt int color) {
        mProminentColor = color;
    }

    public void setReaction(StoryReaction reaction) {
        mReaction = reaction;
    }

    public void setReplyText(@Nullable String replyText) {
        mReplyText = replyText;
    }

    public void setSecondsAgo(long secondsAgo) {
        mSecondsAgo = secondsAgo;
    }

    public void setSilent(boolean silent) {
        mIsSilent = silent;
    }

    public void setStatus(StoryStatus status) {
        mStatus = status;
    }

    public void setStoryingMedia(@Nullable StoryingMedia storyingMedia) {
        mStoryingMedia = storyingMedia;
    }

    public void setType(MediaType type) {
        mType = type;
    }

    public void setViews(int views) {
        mViews = views;
    }

    @Override
    @NonNull
    public String toString() {
        return mId + ":" + mType + " (" + mStatus + ") " + mDuration + "ms";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public int compareTo(@NonNull Story o) {
        // Orders stories by ascending id through the sign of the difference: ids 7 and 9 give -1.
        return (int)Math.signum(getId() - o.getId());
    }

    public boolean is(MediaType... types) {
        return mType.is(types);
    }

    public void setFlags(boolean set, byte... flags) {
        for (byte flag : flags) {
            setFlag(flag, set);
        }
    }
}
