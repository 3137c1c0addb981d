/*
 * Models one feed post as the server sends it, plus view-side state for display and playback.
 * Server fields carry short SerializedName keys and are written to and read from parcels through
 * GsonParcelHelper. The transient fields cover visibility, video preparation and playback, likes
 * in progress and deletion. Gson's default rules skip them, so they start again from their initial
 * values on each new instance. A post can also be built from a PostDetails, which copies the
 * fields the two share.
 */
package com.drarotor.pasaj.model.content.post;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.im.PlayState;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class Post implements GsonParcelable<Post>
{
    /**
     * Distinct single bits (1, 2 and 4), so they can be OR-ed together and tested with &. For
     * example, 1 | 4 = 5 holds both the comments-disabled and the sponsored bits.
     */
    public static final byte FLAG_COMMENTS_DISABLED = 1;
    public static final byte FLAG_DOWNLOADABLE = 1 << 1;
    public static final byte FLAG_SPONSORED = 1 << 2;

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>()
    {
        @Override
        public Post createFromParcel(Parcel source)
        {
            // Reads back what writeToParcel wrote through GsonParcelHelper and casts the result to
            // Post.
            return (Post) GsonParcelHelper.readGsonFromParcel(source, Post.class);
        }

        @Override
        public Post[] newArray(int size)
        {
            return new Post[size];
        }
    };

    @SerializedName("t")
    private MediaType mType;
    @SerializedName("i")
    private long mId;
    @SerializedName("sa")
    private long mSecondsAgo;
    @SerializedName("u")
    private String mUserId;
    @SerializedName("up")
    private String mUserPicture;
    @SerializedName("un")
    private String mUserName;
    @SerializedName("p")
    private String mPicture;
    @SerializedName("v")
    private String mVideo;
    @SerializedName("r")
    private float mPictureRatio;
    @SerializedName("ip")
    private boolean mIsPrivate;
    @SerializedName("ps")
    private boolean mPreventScreenshot;
    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("longitude")
    private double mLongitude;
    @SerializedName("linkType")
    private byte mLinkType;
    @SerializedName("linkId")
    private int mLinkId;
    @SerializedName("linkName")
    private String mLinkName;
    @SerializedName("f")
    private PostFlag mFlags;
    @SerializedName("gr")
    private int mGlobalRank;
    @SerializedName("lc")
    private int mLikesCount;
    @SerializedName("hl")
    private boolean mHasLiked;
    @SerializedName("bc")
    private int mBonusCoins;
    @SerializedName("cc")
    private int mCommentsCount;
    @SerializedName("te")
    private String mText;
    /**
     * -1 means no bounty has been won yet, and canWinBounty tests for a negative value. When Gson
     * creates a Post it uses the public no-argument constructor, so this initializer still applies
     * if the JSON has no _wonBounty key.
     */
    @SerializedName("_wonBounty")
    private int mWonBounty = -1;
    @SerializedName("_isTextExpanded")
    private boolean mIsTextExpanded = false;
    /**
     * Because it is transient, Gson's default exclusion skips it, and the _bannerAdShowTime key is
     * neither read nor written. The duration is set only through setVideoDuration.
     */
    @SerializedName("_bannerAdShowTime")
    private transient int mVideoDuration;

    /**
     * View and playback state held only in memory; being transient, none of it survives a parcel
     * round trip.
     */
    private transient boolean mInView;
    private transient boolean mHasPreparedVideoUri;
    private transient boolean mHasStartedPlaying;
    private transient boolean mIsPlaying;
    private transient boolean mIsInLikeProgress;
    private transient boolean mIsLikeStateChanged;
    private transient boolean mBeingDeleted;
    private transient PlayState mPlayState;
    private transient int mPlayPosition;
    private transient boolean mIsSilentVideo;
    /**
     * Read from the auto-download setting for video posts each time a Post is constructed,
     * including a rebuild from a parcel. The value therefore follows the current preference rather
     * than the one in force when the post was written.
     */
    private transient boolean mResumeWhenInView = SharedPreference.AutoDownloadSettings.getInstance().areVideoPostsEnabled(true);

    public Post()
    {
    }

    /**
     * Fields not set here keep their initial values: mPreventScreenshot false, mWonBounty -1,
     * mIsTextExpanded false and mVideoDuration 0.
     */
    public Post(PostDetails postDetails)
    {
        this();
        mType = postDetails.getType();
        mId = postDetails.getId();
        mSecondsAgo = postDetails.getSecondsAgo();
        mUserId = postDetails.getUserId();
        mUserPicture = postDetails.getUserPicture();
        mUserName = postDetails.getUserName();
        mPicture = postDetails.getPicture();
        mVideo = postDetails.getVideo();
        mPictureRatio = postDetails.getPictureRatio();
        mIsPrivate = postDetails.isPrivate();
        mLatitude = postDetails.getLinkLatitude();
        mLongitude = postDetails.getLinkLongitude();
        mLinkType = postDetails.getLinkType();
        mLinkId = postDetails.getLinkId();
        mLinkName = postDetails.getLinkName();
        mFlags = postDetails.getFlags();
        mGlobalRank = postDetails.getGlobalRank();
        mLikesCount = postDetails.getLikesCount();
        mHasLiked = postDetails.isLiked();
        mBonusCoins = postDetails.getBonusCoins();
        mCommentsCount = postDetails.getCommentsCount();
        mText = postDetails.getText();
    }

    public boolean canModify()
    {
        // True only when both ids are non-null and equal. A post with no user id, or no value from
        // MainApplication.getUserId_2(), cannot be modified.
        return mUserId != null && MainApplication.getUserId_2() != null && mUserId.equals(MainApplication.getUserId_2());
    }

    public boolean canWinBounty()
    {
        // Any negative value, including the initial -1, allows a bounty; setting 0 or more blocks
        // it.
        return mWonBounty < 0;
    }

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public int getBonusCoins()
    {
        return mBonusCoins;
    }

    public int getCommentsCount()
    {
        return mCommentsCount;
    }

    public PostFlag getFlags()
    {
        return mFlags;
    }

    public int getGlobalRank()
    {
        return mGlobalRank;
    }

    public long getId()
    {
        return mId;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public int getLikesCount()
    {
        return mLikesCount;
    }

    public int getLinkId()
    {
        return mLinkId;
    }

    public String getLinkName()
    {
        return mLinkName;
    }

    public byte getLinkType()
    {
        return mLinkType;
    }

    public double getLongitude()
    {
        return mLongitude;
    }

    public String getPicture()
    {
        return mPicture;
    }

    /**
     * Returns mPicture after Endpoints.bindContent; getPicture gives the raw stored value.
     */
    public String getPictureFull()
    {
        return Endpoints.bindContent(mPicture);
    }

    public float getPictureRatio()
    {
        return mPictureRatio;
    }

    public int getPlayPosition()
    {
        return mPlayPosition;
    }

    public PlayState getPlayState()
    {
        // Created on first access and kept, so callers never receive null. After
        // setPlayState(null), the next call builds a fresh PlayState.
        return mPlayState == null ? mPlayState = new PlayState() : mPlayState;
    }

    public long getSecondsAgo()
    {
        return mSecondsAgo;
    }

    public String getText()
    {
        return mText;
    }

    public MediaType getType()
    {
        return mType;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public String getUserPicture()
    {
        return mUserPicture;
    }

    public String getUserPictureFull()
    {
        return Endpoints.bindContent(mUserPicture);
    }

    public String getVideo()
    {
        return mVideo;
    }

    public int getVideoDuration()
    {
        return mVideoDuration;
    }

    public String getVideoFull()
    {
        return Endpoints.bindContent(mVideo);
    }

    public int getWonBounty()
    {
        return mWonBounty;
    }

    /**
     * A count of zero or below counts as no bonus.
     */
    public boolean hasBonusCoins()
    {
        return mBonusCoins > 0;
    }

    public boolean hasLiked()
    {
        return mHasLiked;
    }

    public boolean hasPreparedVideoUri()
    {
        return mHasPreparedVideoUri;
    }

    public boolean hasStartedPlaying()
    {
        return mHasStartedPlaying;
    }

    public boolean is(MediaType type)
    {
        // Delegates to mType, so a post whose type is null throws NullPointerException here and in
        // isSupported.
        return mType.is(type);
    }

    public boolean isBeingDeleted()
    {
        return mBeingDeleted;
    }

    public boolean isInLikeProgress()
    {
        return mIsInLikeProgress;
    }

    public boolean isInView()
    {
        return mInView;
    }

    public boolean isLikeStateChanged()
    {
        return mIsLikeStateChanged;
    }

    public boolean isPlaying()
    {
        return mIsPlaying;
    }

    public boolean isPrivate()
    {
        return mIsPrivate;
    }

    public boolean isResumeWhenInView()
    {
        return mResumeWhenInView;
    }

    public boolean isSilentVideo()
    {
        return mIsSilentVideo;
    }

    public boolean isSupported()
    {
        // Only photo and video posts count as supported; any other MediaType returns false.
        return is(MediaType.PHOTO, MediaType.VIDEO);
    }

    public boolean isTextExpanded()
    {
        return mIsTextExpanded;
    }

    public void setBeingDeleted(boolean beingDeleted)
    {
        mBeingDeleted = beingDeleted;
    }

    public void setFlags(PostFlag flags)
    {
        mFlags = flags;
    }

    public void setGlobalRank(int globalRank)
    {
        mGlobalRank = globalRank;
    }

    public void setHasLiked(boolean hasLiked)
    {
        mHasLiked = hasLiked;
    }

    public void setHasPreparedVideoUri(boolean hasPreparedVideoUri)
    {
        mHasPreparedVideoUri = hasPreparedVideoUri;
    }

    public void setHasStartedPlaying(boolean hasStartedPlaying)
    {
        mHasStartedPlaying = hasStartedPlaying;
    }

    public void setInLikeProgress(boolean inLikeProgress)
    {
        mIsInLikeProgress = inLikeProgress;
    }

    public void setInView(boolean inView)
    {
        mInView = inView;
    }

    public void setLikeStateChanged(boolean likeStateChanged)
    {
        mIsLikeStateChanged = likeStateChanged;
    }

    public void setLikesCount(int likesCount)
    {
        mLikesCount = likesCount;
    }

    public void setPlayPosition(int playPosition)
    {
        mPlayPosition = playPosition;
    }

    public void setPlayState(PlayState playState)
    {
        mPlayState = playState;
    }

    public void setPlaying(boolean playing)
    {
        mIsPlaying = playing;
    }

    public void setResumeWhenInView(boolean resumeWhenInView)
    {
        mResumeWhenInView = resumeWhenInView;
    }

    public void setSilentVideo(boolean silentVideo)
    {
        mIsSilentVideo = silentVideo;
    }

    public void setTextExpanded(boolean textExpanded)
    {
        mIsTextExpanded = textExpanded;
    }

    public void setVideoDuration(int videoDuration)
    {
        mVideoDuration = videoDuration;
    }

    public void setWonBounty(int wonBounty)
    {
        mWonBounty = wonBounty;
    }

    public boolean shouldPreventScreenshot()
    {
        return mPreventScreenshot;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Text is cut to its first 40 characters: a 100-character text shows 40, a 12-character
        // text shows all 12, and null text prints as null.
        return mType + ":" + mId + ":" + mUserName + ":" + (mText != null ? mText.substring(0, Math.min(40, mText.length())) : null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Declared final, so subclasses cannot change the encoding that CREATOR reads back.
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    public boolean is(MediaType... types)
    {
        // Passes the whole list to MediaType.is; isSupported uses this form with PHOTO and VIDEO.
        return mType.is(types);
    }
}
