/*
 * Holds one post for detailed display. Gson fills it from the JSON keys in the annotations, or the
 * Post constructor copies a subset of a Post's values, and the Parcelable methods carry it between
 * Android components. writeToParcel and the Parcel constructor walk the same fields in the same
 * order, so the two must change together. The *Url getters turn values beginning with "/" into
 * full URLs on the server host, while the plain getters return the stored value. active, flagged,
 * sortOrder and rank have no @SerializedName, so Gson matches them by field name, and compareTo
 * orders posts by active.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class PostDetails implements Parcelable, Comparable {
    @SerializedName(value = "id")
    private long postId;
    @SerializedName(value = "canModify")
    private boolean modifiable;
    @SerializedName(value = "picture")
    private String picture;
    @SerializedName(value = "pictureRatio")
    private float pictureRatio;
    @SerializedName(value = "pictureThumb")
    private String pictureThumb;
    @SerializedName(value = "authorType")
    private byte authorType;
    @SerializedName(value = "authorId")
    private String authorId;
    @SerializedName(value = "authorName")
    private String authorName;
    @SerializedName(value = "authorPicture")
    private String authorPicture;
    @SerializedName(value = "secondsAgo")
    private long secondsAgo;
    @SerializedName(value = "linkType")
    private byte linkType;
    @SerializedName(value = "linkId")
    private int linkId;
    @SerializedName(value = "linkUserName")
    private String linkUserName;
    @SerializedName(value = "linkLatitude")
    private double linkLatitude;
    @SerializedName(value = "linkLongitude")
    private double linkLongitude;
    @SerializedName(value = "linkPicture")
    private String linkPicture;
    @SerializedName(value = "linkName")
    private String linkName;
    @SerializedName(value = "likesCount")
    private int likesCount;
    @SerializedName(value = "hasLiked")
    private boolean liked;
    @SerializedName(value = "commentsCount")
    private int commentsCount;
    @SerializedName(value = "hasCommented")
    private boolean commented;
    @SerializedName(value = "text")
    private String text;
    /**
     * Only the Parcel constructor creates this list. After Gson or the Post constructor it stays
     * null unless the JSON has "comments" or setComments is called.
     */
    @SerializedName(value = "comments")
    private List<Comment> comments;
    /**
     * These initializers hold when Gson builds through the no-arg constructor and the JSON lacks
     * the keys, so a parsed post starts active and unflagged.
     */
    private boolean active = true;
    private boolean flagged = false;
    private int sortOrder, rank;

    /**
     * Reads each field in the exact order writeToParcel writes it. Booleans arrive as bytes, and
     * any non-zero byte means true.
     */
    private PostDetails(Parcel in) {
        postId = in.readLong();
        modifiable = in.readByte() != 0;
        picture = in.readString();
        pictureRatio = in.readFloat();
        pictureThumb = in.readString();
        authorType = in.readByte();
        authorId = in.readString();
        authorName = in.readString();
        authorPicture = in.readString();
        secondsAgo = in.readLong();
        linkType = in.readByte();
        linkId = in.readInt();
        linkUserName = in.readString();
        linkLatitude = in.readDouble();
        linkLongitude = in.readDouble();
        linkPicture = in.readString();
        linkName = in.readString();
        likesCount = in.readInt();
        liked = in.readByte() != 0;
        commentsCount = in.readInt();
        commented = in.readByte() != 0;
        text = in.readString();
        // comments is always null here because no initializer sets it. A fresh list is made so
        // that readTypedList can fill it with Comments built by Comment.CREATOR.
        if (comments == null) comments = new ArrayList<>();
        in.readTypedList(comments, Comment.CREATOR);
        active = in.readByte() != 0;
        flagged = in.readByte() != 0;
        sortOrder = in.readInt();
        rank = in.readInt();
    }

    public static final Creator<PostDetails> CREATOR = new Creator<PostDetails>() {
        @Override
        public PostDetails createFromParcel(Parcel in) {
            return new PostDetails(in);
        }

        @Override
        public PostDetails[] newArray(int size) {
            return new PostDetails[size];
        }
    };

    public PostDetails() {
    }

    /**
     * Copies only what Post exposes. authorType, linkUserName, linkPicture, commented and comments
     * keep their defaults, and active stays true.
     */
    public PostDetails(Post post) {
        postId = post.getId();
        modifiable = post.isOwn();
        secondsAgo = post.getSecondsAgo();
        authorId = post.getAuthorId();
        authorPicture = post.getAuthorPicture();
        authorName = post.getAuthorName();
        picture = post.getPicture();
        pictureRatio = post.getPictureRatio();
        pictureThumb = post.getPictureThumb();
        linkType = post.getLinkType();
        linkId = post.getLinkId();
        linkName = post.getLinkName();
        linkLatitude = post.getLatitude();
        linkLongitude = post.getLongitude();
        likesCount = post.getLikesCount();
        liked = post.hasLiked();
        commentsCount = post.getCommentsCount();
        text = post.getText();
    }

    public long getPostId() {
        return postId;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * A null picture, or one without a leading slash, is returned unchanged.
     */
    public String getPicture() {
        // Server-relative paths get the host prepended; paths containing the package name are left as they are
        return picture != null && picture.startsWith("/") && !picture.contains(MainApplication.getAppContext().getPackageName()) ?
                "https://app-server.example" + picture : picture;
    }

    /**
     * Unlike getPicture, this has no package-name check, so any value starting with "/" gets the
     * host. For example, "/t/1.jpg" becomes the host followed by "/t/1.jpg", and null stays null.
     */
    public String getPictureThumbUrl() {
        return pictureThumb != null && pictureThumb.startsWith("/")?
                "https://app-server.example" + pictureThumb : pictureThumb;
    }

    public String getPictureThumb() {
        return pictureThumb;
    }

    public float getPictureRatio() {
        return pictureRatio;
    }

    public byte getAuthorType() {
        return authorType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPictureUrl() {
        return authorPicture != null && authorPicture.startsWith("/")?
                "https://app-server.example" + authorPicture : authorPicture;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public long getSecondsAgo() {
        return secondsAgo;
    }

    public byte getLinkType() {
        return linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public double getLinkLatitude() {
        return linkLatitude;
    }

    public double getLinkLongitude() {
        return linkLongitude;
    }

    /**
     * linkPicture gets a value only from Gson or a parcel, since neither the Post constructor nor
     * any setter assigns it.
     */
    public String getLinkPictureUrl() {
        return linkPicture != null && linkPicture.startsWith("/")?
                "https://app-server.example" + linkPicture : linkPicture;
    }

    public String getLinkPicture() {
        return linkPicture;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean isCommented() {
        return commented;
    }

    public String getText() {
        return text;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getRank() {
        return rank;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setAuthorType(byte authorType) {
        this.authorType = authorType;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setLinkType(byte linkType) {
        this.linkType = linkType;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkLatitude(double linkLatitude) {
        this.linkLatitude = linkLatitude;
    }

    public void setLinkLongitude(double linkLongitude) {
        this.linkLongitude = linkLongitude;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format read back by the Parcel constructor. Adding, removing or
     * moving a write without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(postId);
        dest.writeByte((byte) (modifiable ? 1 : 0));
        dest.writeString(picture);
        dest.writeFloat(pictureRatio);
        dest.writeString(pictureThumb);
        dest.writeByte(authorType);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(authorPicture);
        dest.writeLong(secondsAgo);
        dest.writeByte(linkType);
        dest.writeInt(linkId);
        dest.writeString(linkUserName);
        dest.writeDouble(linkLatitude);
        dest.writeDouble(linkLongitude);
        dest.writeString(linkPicture);
        dest.writeString(linkName);
        dest.writeInt(likesCount);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(commentsCount);
        dest.writeByte((byte) (commented ? 1 : 0));
        dest.writeString(text);
        // Each Comment is written through its own Parcelable methods, matching readTypedList with
        // Comment.CREATOR on the way back.
        dest.writeTypedList(comments);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeInt(sortOrder);
        dest.writeInt(rank);
    }

    /**
     * Subtracts the other post's active flag (1 or 0) from this one's, so inactive posts sort
     * before active ones. Active against inactive gives 1, and equal states give 0. A
     * non-PostDetails argument makes the cast throw ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return (byte) (active ? 1 : 0) - (byte) (((PostDetails) o).active ? 1 : 0);
    }

}
