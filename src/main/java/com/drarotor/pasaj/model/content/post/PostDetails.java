/*
 * Holds the full data of one post as the server sends it, with Gson mapping the short JSON keys
 * onto fields, and carries it between Android components as a Parcelable whose parcel form goes
 * through GsonParcelHelper. An instance can come from JSON, from a parcel through CREATOR, or from
 * a lighter Post. Picture, thumbnail and video paths are stored as received, and the *Full getters
 * turn them into content addresses through Endpoints.bindContent. A few methods check values
 * against app-wide state in MainApplication, such as whether the current user wrote the post.
 */
package com.drarotor.pasaj.model.content.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.comment.Comment;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

import java.util.List;

public class PostDetails implements GsonParcelable<PostDetails>
{
    @SerializedName("i") private long mId;
    @SerializedName("t") private MediaType mType;
    @SerializedName("sa") private long mSecondsAgo;
    @SerializedName("u") private String mUserId;
    @SerializedName("up") private String mUserPicture;
    @SerializedName("un") private String mUserName;
    @SerializedName("p") private String mPicture;
    @SerializedName("th") private String mPictureThumb;
    @SerializedName("v") private String mVideo;
    @SerializedName("r") private float mPictureRatio;
    @SerializedName("ip") private boolean mIsPrivate;
    @SerializedName("linkType") private byte mLinkType;
    @SerializedName("linkId") private int mLinkId;
    @SerializedName("linkName") private String mLinkName;
    @SerializedName("linkPicture") private String mLinkPicture;
    @SerializedName("linkUserName") private String mLinkUserName;
    @SerializedName("linkLatitude") private double mLinkLatitude;
    @SerializedName("linkLongitude") private double mLinkLongitude;
    @SerializedName("f") private PostFlag mFlags;
    @SerializedName("gr") private int mGlobalRank;
    @SerializedName("lc") private int mLikesCount;
    @SerializedName("hl") private boolean mHasLiked;
    @SerializedName("cc") private int mCommentsCount;
    @SerializedName("bc") private int mBonusCoins;
    @SerializedName("te") private String mText;
    @SerializedName("c") private List<Comment> mComments;
    /**
     * Starts true, so a post whose JSON lacks "ps" keeps screenshot prevention on; Gson keeps this
     * initial value because the class has a public no-arg constructor it can use.
     */
    @SerializedName("ps") private boolean mPreventScreenshot = true;
    /**
     * Any negative value, the default -1 included, makes canWinBounty return true; storing 0 or
     * more makes it false.
     */
    @SerializedName("_wonBounty") private int mWonBounty = -1;

    /**
     * Marked transient so Gson leaves both ad fields out of the JSON form; they change only
     * through their setters at run time.
     */
    private transient boolean mRequestedNativeAd;
    private transient String mNativeAdId;

    public PostDetails(){}
    /**
     * Copies the values Post exposes. The thumbnail, link picture, link user name and comments are
     * not copied and stay null, while screenshot prevention stays true and the won bounty stays
     * -1.
     */
    public PostDetails(Post post)
    {
        mId = post.getId();
        mType = post.getType();
        mSecondsAgo = post.getSecondsAgo();
        mUserId = post.getUserId();
        mUserPicture = post.getUserPicture();
        mUserName = post.getUserName();
        mPicture = post.getPicture();
        mVideo = post.getVideo();
        mPictureRatio = post.getPictureRatio();
        mIsPrivate = post.isPrivate();
        mLinkType = post.getLinkType();
        mLinkId = post.getLinkId();
        mLinkName = post.getLinkName();
        mLinkLatitude = post.getLatitude();
        mLinkLongitude = post.getLongitude();
        mFlags = post.getFlags();
        mGlobalRank = post.getGlobalRank();
        mLikesCount = post.getLikesCount();
        mHasLiked = post.hasLiked();
        mCommentsCount = post.getCommentsCount();
        mBonusCoins = post.getBonusCoins();
        mText = post.getText();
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

    /**
     * Rebuilds instances from parcels written by writeToParcel, with GsonParcelHelper handling
     * both sides and this class as the target type.
     */
    public static final Parcelable.Creator<PostDetails> CREATOR = new Parcelable.Creator<PostDetails>()
    {
        @Override
        public PostDetails createFromParcel(Parcel in)
        {
            return GsonParcelHelper.readGsonFromParcel(in, PostDetails.class);
        }

        @Override
        public PostDetails[] newArray(int size)
        {
            return new PostDetails[size];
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
    public MediaType getType()
    {
        return mType;
    }
    public void setType(MediaType type)
    {
        mType = type;
    }
    public long getSecondsAgo()
    {
        return mSecondsAgo;
    }
    public void setSecondsAgo(long secondsAgo)
    {
        mSecondsAgo = secondsAgo;
    }
    public String getUserId()
    {
        return mUserId;
    }
    public void setUserId(String userId)
    {
        mUserId = userId;
    }
    public String getUserPicture()
    {
        return mUserPicture;
    }
    /**
     * Resolves the stored user picture through Endpoints.bindContent, while getUserPicture returns
     * the raw value.
     */
    public String getUserPictureFull()
    {
        return Endpoints.bindContent(mUserPicture);
    }
    public String getUserName()
    {
        return mUserName;
    }
    public String getPicture()
    {
        return mPicture;
    }
    /**
     * Only a non-null path that starts with "/" and does not contain the package name is bound. So
     * "/p/1.jpg" goes through Endpoints.bindContent, while null, a value with no leading slash, or
     * a path under the app's own package directory comes back unchanged.
     */
    public String getPictureFull()
    {
        // Local files (inside the app's package directory) are returned as-is
        if(mPicture != null && mPicture.startsWith("/") && !mPicture.contains(MainApplication.getAppContext().getPackageName()))
            return Endpoints.bindContent(mPicture);
        return mPicture;
    }
    public void setPicture(String picture)
    {
        mPicture = picture;
    }
    public String getThumbPicture()
    {
        return mPictureThumb;
    }
    public String getThumbPictureFull()
    {
        return Endpoints.bindContent(mPictureThumb);
    }
    /**
     * Returns this so the call can be chained right after construction.
     */
    public PostDetails setThumbPicture(String thumbPicture)
    {
        mPictureThumb = thumbPicture;
        return this;
    }
    public String getVideo()
    {
        return mVideo;
    }
    public String getVideoFull()
    {
        return Endpoints.bindContent(getVideo());
    }
    public void setVideo(String video)
    {
        mVideo = video;
    }
    public float getPictureRatio()
    {
        return mPictureRatio;
    }
    public boolean isPrivate()
    {
        return mIsPrivate;
    }
    public byte getLinkType()
    {
        return mLinkType;
    }
    public void setLinkType(byte linkType)
    {
        mLinkType = linkType;
    }
    public int getLinkId()
    {
        return mLinkId;
    }
    public void setLinkId(int linkId)
    {
        mLinkId = linkId;
    }
    public String getLinkName()
    {
        return mLinkName;
    }
    public void setLinkName(String linkName)
    {
        mLinkName = linkName;
    }
    public String getLinkPicture()
    {
        return mLinkPicture;
    }
    public String getLinkUserName()
    {
        return mLinkUserName;
    }
    public double getLinkLatitude()
    {
        return mLinkLatitude;
    }
    public void setLinkLatitude(double linkLatitude)
    {
        mLinkLatitude = linkLatitude;
    }
    public double getLinkLongitude()
    {
        return mLinkLongitude;
    }
    public void setLinkLongitude(double linkLongitude)
    {
        mLinkLongitude = linkLongitude;
    }
    public PostFlag getFlags()
    {
        return mFlags;
    }
    public void setFlags(PostFlag flags)
    {
        mFlags = flags;
    }
    public int getGlobalRank()
    {
        return mGlobalRank;
    }
    public void setGlobalRank(int globalRank)
    {
        this.mGlobalRank = globalRank;
    }
    public int getLikesCount()
    {
        return mLikesCount;
    }
    public void setLikesCount(int likesCount)
    {
        mLikesCount = likesCount;
    }
    public boolean isLiked()
    {
        return mHasLiked;
    }
    public void setHasLiked(boolean hasLiked)
    {
        mHasLiked = hasLiked;
    }
    public int getCommentsCount()
    {
        return mCommentsCount;
    }
    public void setCommentsCount(int commentsCount)
    {
        mCommentsCount = commentsCount;
    }
    public int getBonusCoins()
    {
        return mBonusCoins;
    }
    /**
     * Zero and negative coin counts both mean no bonus.
     */
    public boolean hasBonusCoins()
    {
        return mBonusCoins > 0;
    }
    public String getText()
    {
        return mText;
    }
    public void setText(String mText)
    {
        this.mText = mText;
    }
    public List<Comment> getComments()
    {
        return mComments;
    }
    public void setComments(List<Comment> comments)
    {
        mComments = comments;
    }
    public boolean shouldPreventScreenshot()
    {
        return mPreventScreenshot;
    }
    public void setPreventScreenshot(boolean preventScreenshot)
    {
        mPreventScreenshot = preventScreenshot;
    }
    /**
     * Uses id as a position in the comment list, so the list must be non-null and the index in
     * range or the call throws.
     */
    public Comment getComment(int id)
    {
        return mComments.get(id);
    }
    public String getNativeAdId() {
        return mNativeAdId;
    }
    public void setNativeAdId(String nativeAdId) {
        mNativeAdId = nativeAdId;
    }
    public boolean hasRequestedNativeAd() {
        return mRequestedNativeAd;
    }
    public void setRequestedNativeAd(boolean requestedNativeAd) {
        mRequestedNativeAd = requestedNativeAd;
    }
    /**
     * Compares with ==, so a null type matches only a null argument.
     */
    public boolean is(MediaType type)
    {
        return mType == type;
    }
    /**
     * Stops at the first matching type; an empty argument list gives false.
     */
    public boolean is(MediaType... types)
    {
        for(MediaType type : types)
        {
            if(is(type))
                return true;
        }
        return false;
    }
    /**
     * Compares the author id with MainApplication.getUserId_2(); mUserId must be non-null here or
     * the call throws.
     */
    public boolean canModify()
    {
        return mUserId.equals(MainApplication.getUserId_2());
    }
    public boolean canWinBounty()
    {
        return mWonBounty < 0;
    }
    public int getWonBounty()
    {
        return mWonBounty;
    }
    public void setWonBounty(int wonBounty)
    {
        mWonBounty = wonBounty;
    }
}
