/*
 * Carries one feed post: author, picture URLs and aspect ratio, coordinates and a linked place,
 * like and comment counts, text, and client-side flags for text expansion and pending delete, like
 * and unlike. Instances come from Gson via the @SerializedName keys, from a PostDetails through
 * the public constructor, or from a Parcel through CREATOR, which calls the protected Parcel
 * constructor. Picture getters turn server-relative paths into absolute URLs, and isOwn compares
 * the author id with MainApplication.getUserId_2(). The native ad is transient and not parceled,
 * so it lives only on the object it was set on.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerAd;

public class Post implements Parcelable {

    @SerializedName("type")
    private int type;

    @SerializedName("id")
    private long id;

    @SerializedName("secondsAgo")
    private long secondsAgo;

    @SerializedName("authorId")
    private String authorId;

    @SerializedName("authorPicture")
    private String authorPicture;

    @SerializedName("authorName")
    private String authorName;

    @SerializedName("picture")
    private String picture;

    @SerializedName("pictureRatio")
    private float pictureRatio;

    @SerializedName("pictureThumb")
    private String pictureThumb;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("linkType")
    private byte linkType;

    @SerializedName("linkId")
    private int linkId;

    @SerializedName("linkName")
    private String linkName;

    @SerializedName("likesCount")
    private int likesCount;

    @SerializedName("hasLiked")
    private boolean hasLiked;

    @SerializedName("commentsCount")
    private int commentsCount;

    @SerializedName("text")
    private String text;

    /**
     * The underscore-prefixed keys hold UI state rather than post data; these four flags stay
     * false unless a setter, Gson or the parcel sets them.
     */
    @SerializedName("_isTextExpanded")
    private boolean textExpanded = false;

    @SerializedName("_beingDeleted")
    private boolean beingDeleted;

    @SerializedName("_beingUnliked")
    private boolean beingUnliked;

    @SerializedName("_beingLiked")
    private boolean beingLiked;

    /**
     * Because the field is transient, Gson neither reads nor writes the ad, and writeToParcel
     * skips it, so hasNativeAd is false on any deserialized or unparceled copy.
     */
    private transient TapsellNativeBannerAd nativeAd;

    public int getType() {
        return type;
    }

    public boolean isPictureType() {
        // Type values 1 and 2 count as picture posts; the PostDetails constructor always sets 1.
        return type == 1 || type == 2;
    }

    public long getId() {
        return id;
    }

    public long getSecondsAgo() {
        return secondsAgo;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorPicture() {
        // A value starting with "/" is treated as a path on the app server and gets the fixed host
        // prefix; full URLs and null pass through unchanged. getPicture and getPictureThumb follow
        // the same rule.
        return authorPicture != null && authorPicture.startsWith("/") ? "https://server.example" + authorPicture : authorPicture;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPicture() {
        return picture != null && picture.startsWith("/") ? "https://server.example" + picture : picture;
    }

    public float getPictureRatio() {
        return pictureRatio;
    }

    public String getPictureThumb() {
        return pictureThumb != null && pictureThumb.startsWith("/") ? "https://server.example" + pictureThumb : pictureThumb;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public byte getLinkType() {
        return linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public boolean hasLiked() {
        return hasLiked;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getText() {
        return text;
    }

    public boolean isTextExpanded() {
        return textExpanded;
    }

    public TapsellNativeBannerAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setTextExpanded(boolean expanded) {
        textExpanded = expanded;
    }

    public boolean isOwn() {
        // Returns false when either id is null, including when getUserId_2 returns null; otherwise
        // it is a plain string equality check.
        return authorId != null && MainApplication.getUserId_2() != null && authorId.equals(MainApplication.getUserId_2());
    }

    public void setBeingDeleted(boolean beingDeleted) {
        this.beingDeleted = beingDeleted;
    }

    public boolean isBeingDeleted() {
        return beingDeleted;
    }

    public boolean isBeingUnliked() {
        return beingUnliked;
    }

    public void setBeingUnliked(boolean beingUnliked) {
        this.beingUnliked = beingUnliked;
    }

    public boolean isBeingLiked() {
        return beingLiked;
    }

    public void setBeingLiked(boolean beingLiked) {
        this.beingLiked = beingLiked;
    }

    public void setNativeAd(TapsellNativeBannerAd ad) {
        nativeAd = ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Post(Parcel). Adding or moving a field means
        // changing both in step, or every later field is read from the wrong bytes.
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeLong(this.secondsAgo);
        dest.writeString(this.authorId);
        dest.writeString(this.authorPicture);
        dest.writeString(this.authorName);
        dest.writeString(this.picture);
        dest.writeFloat(this.pictureRatio);
        dest.writeString(this.pictureThumb);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(this.linkType);
        dest.writeInt(this.linkId);
        dest.writeString(this.linkName);
        dest.writeInt(this.likesCount);
        // Each boolean goes out as one byte, 1 or 0, and is read back as "byte != 0".
        dest.writeByte((byte) (this.hasLiked ? 1 : 0));
        dest.writeInt(this.commentsCount);
        dest.writeString(this.text);
        dest.writeByte((byte) (this.textExpanded ? 1 : 0));
        dest.writeByte((byte) (this.beingDeleted ? 1 : 0));
        dest.writeByte((byte) (this.beingUnliked ? 1 : 0));
        dest.writeByte((byte) (this.beingLiked ? 1 : 0));
    }

    /**
     * Builds a type 1 post from a PostDetails. The text-expanded and being-* flags stay false and
     * no ad is attached.
     */
    public Post(PostDetails postDetails) {
        type = 1;
        id = postDetails.getPostId();
        secondsAgo = postDetails.getSecondsAgo();
        authorId = postDetails.getAuthorId();
        authorPicture = postDetails.getAuthorPictureUrl();
        authorName = postDetails.getAuthorName();
        picture = postDetails.getPicture();
        pictureRatio = postDetails.getPictureRatio();
        pictureThumb = postDetails.getPictureThumbUrl();
        // The post takes the linked place's coordinates as its own latitude and longitude.
        latitude = postDetails.getLinkLatitude();
        longitude = postDetails.getLinkLongitude();
        linkType = postDetails.getLinkType();
        linkId = postDetails.getLinkId();
        linkName = postDetails.getLinkName();
        likesCount = postDetails.getLikesCount();
        hasLiked = postDetails.isLiked();
        commentsCount = postDetails.getCommentsCount();
        text = postDetails.getText();
    }

    /**
     * CREATOR calls this; it reads the fields in exactly the sequence writeToParcel wrote them.
     */
    protected Post(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.secondsAgo = in.readLong();
        this.authorId = in.readString();
        this.authorPicture = in.readString();
        this.authorName = in.readString();
        this.picture = in.readString();
        this.pictureRatio = in.readFloat();
        this.pictureThumb = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.linkType = in.readByte();
        this.linkId = in.readInt();
        this.linkName = in.readString();
        this.likesCount = in.readInt();
        this.hasLiked = in.readByte() != 0;
        this.commentsCount = in.readInt();
        this.text = in.readString();
        this.textExpanded = in.readByte() != 0;
        this.beingDeleted = in.readByte() != 0;
        this.beingUnliked = in.readByte() != 0;
        this.beingLiked = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates the array.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
