/*
 * Tracks one photo or video from editing to a published story: its render or compose bundle,
 * caption, sponsorship units, bit flags, and the progress of the composing and storying stages.
 * The media type picks which bundle answers the content type, file, picture, thumb and
 * disposability queries, so the bundle for the current type must be set before those are called.
 * Composing applies only to videos, and storying status plus the two percentages feed
 * getTotalPercentage, the failure checks and compareTo. Equality and hashing use the id alone, and
 * every field except the running compose task survives a Parcel round trip.
 */
package com.drarotor.pasaj.model.content.story.create;

import static com.drarotor.pasaj.model.content.MediaType.PHOTO;
import static com.drarotor.pasaj.model.content.MediaType.VIDEO;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.content.edit.video.ComposeVideoTask;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.ParcelableUtils;

public class StoryingMedia implements Parcelable, Comparable<StoryingMedia> {
    private long mId;
    private MediaType mType = MediaType.PHOTO;
    private ImageRenderBundle mRenderBundle;
    private VideoComposeBundle mComposeBundle;
    private String mText;
    private String mOriginalFileHash;
    private int mSponsoringUnits;
    /**
     * Bit set read by hasFlag; setFlag changes it by adding or subtracting a flag's value.
     */
    private byte mFlags = 0;
    private boolean mIsComposing = false;
    private boolean mIsStorying = false;
    private boolean mIsPending = false;
    private int mComposingPercentage;
    private int mStoryingPercentage;
    /**
     * Not written to the parcel, so an unparcelled copy has a null task even though mIsComposing
     * is restored from the parcel.
     */
    private ComposeVideoTask mComposeTask;

    public StoryingMedia() {
    }

    public StoryingMedia(long id) {
        mId = id;
    }

    public StoryingMedia(StoryingMedia media) {
        Clone.copyFields(media, this);
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, type, both bundles, text, hash, units,
     * flags, three booleans, two percentages. Object fields go through ParcelableUtils, while
     * primitives use the Parcel directly.
     */
    public StoryingMedia(Parcel in) {
        mId = in.readLong();
        mType = (MediaType) ParcelableUtils.readParcelable(in, MediaType.class);
        mRenderBundle = (ImageRenderBundle) ParcelableUtils.readParcelable(in, ImageRenderBundle.class);
        mComposeBundle = (VideoComposeBundle) ParcelableUtils.readParcelable(in, VideoComposeBundle.class);
        mText = ParcelableUtils.readString(in);
        mOriginalFileHash = ParcelableUtils.readString(in);
        mSponsoringUnits = in.readInt();
        mFlags = in.readByte();
        mIsComposing = ParcelableUtils.readBoolean(in);
        mIsStorying = ParcelableUtils.readBoolean(in);
        mIsPending = ParcelableUtils.readBoolean(in);
        mComposingPercentage = in.readInt();
        mStoryingPercentage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        ParcelableUtils.write(dest, mType, flags);
        ParcelableUtils.write(dest, mRenderBundle, flags);
        ParcelableUtils.write(dest, mComposeBundle, flags);
        ParcelableUtils.write(dest, mText);
        ParcelableUtils.write(dest, mOriginalFileHash);
        dest.writeInt(mSponsoringUnits);
        dest.writeByte(mFlags);
        ParcelableUtils.write(dest, mIsComposing);
        ParcelableUtils.write(dest, mIsStorying);
        ParcelableUtils.write(dest, mIsPending);
        dest.writeInt(mComposingPercentage);
        dest.writeInt(mStoryingPercentage);
    }

    public static final Creator<StoryingMedia> CREATOR = new Creator<StoryingMedia>() {
        @Override
        public StoryingMedia createFromParcel(Parcel in) {
            return new StoryingMedia(in);
        }

        @Override
        public StoryingMedia[] newArray(int size) {
            return new StoryingMedia[size];
        }
    };

    public VideoComposeBundle getComposeBundle() {
        return mComposeBundle;
    }

    public ComposeVideoTask getComposeTask() {
        return mComposeTask;
    }

    public int getComposingPercentage() {
        return mComposingPercentage;
    }

    /**
     * A video answers from the compose bundle and any other type from the render bundle; the
     * bundle on that side must be non-null, or this throws NullPointerException.
     */
    public ContentType getContentType() {
        return is(VIDEO) ? mComposeBundle.getPostingContentType() : mRenderBundle.getPostingContentType();
    }

    /**
     * For a video this is the trimmed video URI, for other types the final rendered image.
     */
    public Uri getFile() {
        return is(VIDEO) ? mComposeBundle.getTrimmedVideoUri(false) : mRenderBundle.getFinalImageUri();
    }

    public byte getFlags() {
        return mFlags;
    }

    public long getId() {
        return mId;
    }

    public String getOriginalFileHash() {
        return mOriginalFileHash;
    }

    /**
     * A video shows its cover both here and in getThumb, while a photo uses the final image here
     * and a separate thumb URI there.
     */
    public Uri getPicture() {
        return is(VIDEO) ? mComposeBundle.getCoverUri() : mRenderBundle.getFinalImageUri();
    }

    public ImageRenderBundle getRenderBundle() {
        return mRenderBundle;
    }

    public int getSponsoringUnits() {
        return mSponsoringUnits;
    }

    public int getStoryingPercentage() {
        return mStoryingPercentage;
    }

    public String getText() {
        return mText;
    }

    public Uri getThumb() {
        return is(VIDEO) ? mComposeBundle.getCoverUri() : mRenderBundle.getThumbUri();
    }

    /**
     * Storying progress wins once storying has started, except for a video that is still
     * composing. Because && binds tighter than ||, the test reads photo OR (video AND not
     * composing). Example: a video with storying and composing both true reports the composing
     * percentage, a storying photo reports the storying percentage, and media with neither flag
     * report 0.
     */
    public int getTotalPercentage() {
        return mIsStorying && (is(PHOTO) || is(VIDEO) && !mIsComposing) ?
                mStoryingPercentage :
                mIsComposing ?
                        mComposingPercentage :
                        0;
    }

    public MediaType getType() {
        return mType;
    }

    /**
     * Stops at the first flag that is set; an empty argument list gives false.
     */
    public boolean hasAnyFlags(byte... flags) {
        for (byte flag : flags) {
            if (hasFlag(flag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a mask of several bits this is true when any one of them is set.
     */
    public boolean hasFlag(byte flag) {
        return (flag & mFlags) != 0;
    }

    /**
     * Every given flag must be set; an empty argument list gives true.
     */
    public boolean hasFlags(byte... flags) {
        for (byte flag : flags) {
            if (!hasFlag(flag)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasText() {
        return mText != null && !mText.isEmpty();
    }

    public boolean is(MediaType type) {
        return mType.is(type);
    }

    public boolean is(MediaType... types) {
        return mType.is(types);
    }

    public boolean isComposed() {
        return mComposeBundle != null && mComposeBundle.isComposed();
    }

    public boolean isComposing() {
        return mIsComposing;
    }

    /**
     * A video has failed composing when it is neither composed nor still composing; other types
     * never count as failed here.
     */
    public boolean isComposingFailed() {
        return is(VIDEO) && !isComposed() && !isComposing();
    }

    public boolean isDisposable() {
        return is(VIDEO) ? mComposeBundle.isDisposable() : mRenderBundle.isDisposable();
    }

    public boolean isFailed() {
        return isComposingFailed() || isStoryingFailed();
    }

    public boolean isFor(ContentType type) {
        return getContentType() == type;
    }

    public boolean isPending() {
        return mIsPending;
    }

    public boolean isStorying() {
        return mIsStorying;
    }

    /**
     * Storying counts once composing is over: a photo, or a composed video, that is not storying
     * counts as failed. So a photo reports failed until setStorying(true) is called.
     */
    public boolean isStoryingFailed() {
        return (!is(VIDEO) || isComposed()) && !isStorying();
    }

    public void setComposeBundle(VideoComposeBundle composeBundle) {
        mComposeBundle = composeBundle;
    }

    /**
     * A non-null task marks the media as composing and null marks it as not composing, which keeps
     * mIsComposing tied to the task.
     */
    public void setComposeTask(ComposeVideoTask composeTask) {
        mComposeTask = composeTask;
        setComposing(composeTask != null);
    }

    public void setComposing(boolean composing) {
        mIsComposing = composing;
    }

    public void setComposingPercentage(int composingPercentage) {
        mComposingPercentage = composingPercentage;
    }

    /**
     * The hasFlag check keeps a bit from being added or removed twice. Example: flags 5 (0101)
     * with flag 2 enabled gives 5 + 2 = 7, and then disabling flag 4 gives 7 - 4 = 3.
     */
    public void setFlag(byte flag, boolean enabled) {
        if (hasFlag(flag) != enabled) {
            mFlags += flag * (enabled ? 1 : -1);
        }
    }

    public void setFlags(boolean enabled, byte... flags) {
        for (byte flag : flags) {
            setFlag(flag, enabled);
        }
    }

    /**
     * Replaces the whole bit set at once, unlike setFlag, which changes one flag.
     */
    public void setFlags(byte flags) {
        mFlags = flags;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setOriginalFileHash(String originalFileHash) {
        mOriginalFileHash = originalFileHash;
    }

    public void setPending(boolean pending) {
        mIsPending = pending;
    }

    public void setRenderBundle(ImageRenderBundle renderBundle) {
        mRenderBundle = renderBundle;
    }

    public void setSponsoringUnits(int sponsoringUnits) {
        mSponsoringUnits = sponsoringUnits;
    }

    public void setStorying(boolean storying) {
        mIsStorying = storying;
    }

    public void setStoryingPercentage(int storyingPercentage) {
        mStoryingPercentage = storyingPercentage;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(MediaType type) {
        mType = type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two media are equal when their ids match, whatever their type, content or progress.
        return obj instanceof StoryingMedia ? mId == ((StoryingMedia) obj).mId : super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits of the id into the lower 32, the same mix Long.hashCode uses, so
        // equal ids give equal hashes.
        return (int) (mId ^ (mId >>> 32));
    }

    @Override
    public int compareTo(@NonNull StoryingMedia o) {
        // Ranks storying as 2, composing as 1 and otherwise 0, with storying taking precedence, so
        // an ascending sort puts idle media first and storying media last. Media in the same state
        // compare as 0 even when their ids differ.
        return (mIsStorying ? 2 : mIsComposing ? 1 : 0) - (o.mIsStorying ? 2 : o.mIsComposing ? 1 : 0);
    }
}
