/*
 * Models one media item being prepared for a post: its type, an image render bundle or a video
 * compose bundle, caption text, sponsoring numbers, a byte of flags, and progress state for
 * composing and posting. The type decides where the picture, thumbnail, content type and
 * disposability come from: VIDEO reads the compose bundle and every other type reads the render
 * bundle, so the matching bundle must be set before those calls. Instances travel as a Parcel, and
 * the reading constructor follows writeToParcel's field order. Items are compared by id and ranked
 * by their progress state.
 */
package com.drarotor.pasaj.model.content.post.create;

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

public class PostingMedia implements Parcelable, Comparable<PostingMedia> {
    /**
     * Identity of the item: equals compares only this value, so two instances with the same id are
     * equal whatever their other state.
     */
    private long mId;

    private MediaType mType = MediaType.PHOTO;
    private ImageRenderBundle mRenderBundle;
    private VideoComposeBundle mComposeBundle;
    private String mText;
    private String mOriginalFileHash;
    private int mSponsoringUnits;
    private int mSponsoringBountyPerLike;
    /**
     * Bit set tested and changed by the hasFlag and setFlag methods; it starts with no bits set.
     */
    private byte mFlags = 0;

    /**
     * getTotalPercentage chooses between the two percentages from these booleans, and compareTo
     * ranks items by them.
     */
    private boolean mIsComposing = false;
    private boolean mIsPosting = false;
    private boolean mIsPending = false;
    private int mComposingPercentage;
    private int mPostingPercentage;

    /**
     * Running video compose job; it is not written to the parcel, so an instance rebuilt from a
     * Parcel has none and keeps only the parcelled composing boolean.
     */
    private ComposeVideoTask mComposeTask;

    public PostingMedia() {

    }

    public PostingMedia(long id) {
        mId = id;
    }

    /**
     * Reads every parcelled field in the same order writeToParcel writes them; changing one side
     * without the other shifts all later values.
     */
    public PostingMedia(Parcel source) {
        mId = source.readLong();
        mType = ParcelableUtils.readParcelable(source, MediaType.class);
        mRenderBundle = ParcelableUtils.readParcelable(source, ImageRenderBundle.class);
        mComposeBundle = ParcelableUtils.readParcelable(source, VideoComposeBundle.class);
        mText = ParcelableUtils.readString(source);
        mOriginalFileHash = ParcelableUtils.readString(source);
        mSponsoringUnits = source.readInt();
        mSponsoringBountyPerLike = source.readInt();
        mFlags = source.readByte();
        mIsComposing = ParcelableUtils.readBoolean(source);
        mIsPosting = ParcelableUtils.readBoolean(source);
        mIsPending = ParcelableUtils.readBoolean(source);
        mComposingPercentage = source.readInt();
        mPostingPercentage = source.readInt();
    }

    public PostingMedia(PostingMedia that) {
        Clone.copyFields(that, this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equal when ids match; for null or any other type it falls back to Object.equals, which
        // returns false because such an object cannot be this instance.
        return obj instanceof PostingMedia ? mId == ((PostingMedia)obj).mId : super.equals(obj);
    }

    // region Getters and Setters

    public VideoComposeBundle getComposeBundle() {
        return mComposeBundle;
    }

    public ComposeVideoTask getComposeTask() {
        return mComposeTask;
    }

    public int getComposingPercentage() {
        return mComposingPercentage;
    }

    public ContentType getContentType() {
        // VIDEO takes the content type from the compose bundle and every other type from the
        // render bundle; the chosen bundle must not be null.
        return is(MediaType.VIDEO) ? mComposeBundle.getPostingContentType() : mRenderBundle.getPostingContentType();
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

    public Uri getPicture() {
        // Videos use the compose bundle's cover as their picture; other types use the final
        // rendered image.
        if (is(MediaType.VIDEO))
            return mComposeBundle.getCoverUri();
        return mRenderBundle.getFinalImageUri();
    }

    public int getPostingPercentage() {
        return mPostingPercentage;
    }

    public ImageRenderBundle getRenderBundle() {
        return mRenderBundle;
    }

    public int getSponsoringBountyPerLike() {
        return mSponsoringBountyPerLike;
    }

    public int getSponsoringUnits() {
        return mSponsoringUnits;
    }

    public String getText() {
        return mText;
    }

    public Uri getThumb() {
        if (is(MediaType.VIDEO))
            return mComposeBundle.getCoverUri();
        return mRenderBundle.getThumbUri();
    }

    public int getTotalPercentage() {
        // Posting progress is returned for a posting photo, or for a posting video whose composing
        // has ended; otherwise composing progress is returned while composing, else 0. Example: a
        // video with mIsPosting and mIsComposing both true returns mComposingPercentage, and a
        // posting item of another type that is not composing returns 0.
        if (mIsPosting && (is(MediaType.PHOTO) || (is(MediaType.VIDEO) && !mIsComposing)))
            return mPostingPercentage;
        else if (mIsComposing)
            return mComposingPercentage;
        return 0;
    }

    public MediaType getType() {
        return mType;
    }

    public boolean hasAnyFlags(byte... flags) {
        // Returns true at the first flag that is set; an empty argument list gives false.
        for (byte f : flags)
            if (hasFlag(f))
                return true;
        return false;
    }

    public boolean hasFlag(byte flag) {
        // True when the argument shares any bit with mFlags, so a multi-bit argument matches if
        // just one of its bits is set.
        return (flag & mFlags) != 0;
    }

    public boolean hasFlags(byte... flags) {
        // Returns false at the first missing flag; an empty argument list gives true.
        for (byte f : flags)
            if (!hasFlag(f))
                return false;
        return true;
    }

    public boolean hasText() {
        // Null and empty text both count as no text.
        return mText != null && !mText.isEmpty();
    }

    public boolean is(MediaType... types) {
        return mType.is(types);
    }

    public boolean is(MediaType type) {
        return mType.is(type);
    }

    public boolean isComposed() {
        // With no compose bundle the item counts as not composed, without a null dereference.
        return mComposeBundle != null && mComposeBundle.isComposed();
    }

    public boolean isComposing() {
        return mIsComposing;
    }

    public boolean isDisposable() {
        return is(MediaType.VIDEO) ? mComposeBundle.isDisposable() : mRenderBundle.isDisposable();
    }

    public boolean isFor(ContentType type) {
        return getContentType() == type;
    }

    public boolean isPending() {
        return mIsPending;
    }

    public boolean isPosting() {
        return mIsPosting;
    }

    public void setComposeBundle(VideoComposeBundle mComposeBundle) {
        this.mComposeBundle = mComposeBundle;
    }

    public void setComposeTask(ComposeVideoTask mComposeTask) {
        this.mComposeTask = mComposeTask;
        // Attaching a task marks the item as composing and passing null clears that state, so the
        // boolean follows the task.
        setComposing(mComposeTask != null);
    }

    public void setComposing(boolean mIsComposing) {
        this.mIsComposing = mIsComposing;
    }

    public void setComposingPercentage(int mComposingPercentage) {
        this.mComposingPercentage = mComposingPercentage;
    }

    /** Sets the <b>{@code flag}</b> into the <b>{@link #mFlags}</b>, if the <b>{@code value}</b> is <b>{@code true}</b>, or removes it otherwise. */
    public void setFlag(byte flag, boolean value) {
        // Adds or subtracts the flag's value only when its state changes, so the same bit is never
        // added twice. Example: with mFlags 0b0001, setFlag(0b0100, true) adds 4 to give 0b0101;
        // calling it again changes nothing.
        if (hasFlag(flag) != value)
            mFlags += (value ? 1 : -1) * flag;
    }

    public void setFlags(byte mFlags) {
        this.mFlags = mFlags;
    }

    public void setFlags(boolean value, byte... flags) {
        for (byte f : flags)
            setFlag(f, value);
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setOriginalFileHash(String mOriginalFileHash) {
        this.mOriginalFileHash = mOriginalFileHash;
    }

    public void setPending(boolean mIsPending) {
        this.mIsPending = mIsPending;
    }

    public void setPosting(boolean mIsPosting) {
        this.mIsPosting = mIsPosting;
    }

    public void setPostingPercentage(int mPostingPercentage) {
        this.mPostingPercentage = mPostingPercentage;
    }

    public void setRenderBundle(ImageRenderBundle mRenderBundle) {
        this.mRenderBundle = mRenderBundle;
    }

    public void setSponsoringBountyPerLike(int mSponsoringBountyPerLike) {
        this.mSponsoringBountyPerLike = mSponsoringBountyPerLike;
    }

    public void setSponsoringUnits(int mSponsoringUnits) {
        this.mSponsoringUnits = mSponsoringUnits;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setType(MediaType mType) {
        this.mType = mType;
    }

    //endregion Getters and Setters

    //region Parcelling part
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor; mComposeTask is left out.
        dest.writeLong(mId);
        ParcelableUtils.write(dest, mType, flags);
        ParcelableUtils.write(dest, mRenderBundle, flags);
        ParcelableUtils.write(dest, mComposeBundle, flags);
        ParcelableUtils.write(dest, mText);
        ParcelableUtils.write(dest, mOriginalFileHash);
        dest.writeInt(mSponsoringUnits);
        dest.writeInt(mSponsoringBountyPerLike);
        dest.writeByte(mFlags);
        ParcelableUtils.write(dest, mIsComposing);
        ParcelableUtils.write(dest, mIsPosting);
        ParcelableUtils.write(dest, mIsPending);
        dest.writeInt(mComposingPercentage);
        dest.writeInt(mPostingPercentage);
    }

    public static final Creator<PostingMedia> CREATOR = new Creator<PostingMedia>() {
        @Override
        public PostingMedia createFromParcel(Parcel source) {
            return new PostingMedia(source);
        }

        @Override
        public PostingMedia[] newArray(int size) {
            return new PostingMedia[size];
        }
    };
    //endregion Parcelling part

    @Override
    public int compareTo(@NonNull PostingMedia o) {
        // sort by: posting first, then composing, then finally pending
        byte compare = (byte)(mIsPosting ? 2 : mIsComposing ? 1 : 0);
        // Each side ranks as 2 when posting, 1 when composing and 0 otherwise, and the result is
        // this rank minus the other's. Example: this posting against another composing gives 1;
        // this idle against another posting gives -2.
        compare -= o.mIsPosting ? 2 : o.mIsComposing ? 1 : 0;
        return compare;
    }
}
