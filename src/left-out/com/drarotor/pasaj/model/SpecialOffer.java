/*
 * Models an item loaded from JSON by Gson that carries author data, a picture with its ratio and
 * thumbnail, coordinates, a link target, like and comment counts, text and prices, and can embed
 * the product-level ProductDetails.SpecialOffer. It moves between Android components as a
 * Parcelable whose writeToParcel and Parcel constructor share one fixed field order. Three flags,
 * sponsored, hidden and reported, have no SerializedName key; Gson still maps them by their field
 * names, and hidden and reported can also be changed locally through setters.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpecialOffer implements Parcelable {
    @SerializedName("type")
    int type;
    @SerializedName("id")
    long id;
    @SerializedName("canModify")
    private boolean canModify;
    @SerializedName("secondsAgo")
    long secondsAgo;
    @SerializedName("authorType")
    int authorType;
    @SerializedName("authorId")
    String authorId;
    @SerializedName("authorPicture")
    String authorPicture;
    @SerializedName("authorName")
    String authorName;
    @SerializedName("picture")
    String picture;
    @SerializedName("pictureRatio")
    float pictureRatio;
    @SerializedName("pictureThumb")
    String pictureThumb;
    @SerializedName("latitude")
    double latitude;
    @SerializedName("longitude")
    double longitude;
    @SerializedName("linkType")
    int linkType;
    @SerializedName("linkId")
    int linkId;
    @SerializedName("linkPicture")
    String linkPicture;
    @SerializedName("name")
    String name;
    @SerializedName("userName")
    String userName;
    @SerializedName("likesCount")
    int likesCount;
    @SerializedName("hasLiked")
    boolean hasLiked;
    @SerializedName("commentsCount")
    int commentsCount;
    @SerializedName("text")
    String text;
    @SerializedName("price")
    int price;
    @SerializedName("originalPrice")
    int originalPrice;
    /**
     * Refers to the nested offer type of ProductDetails, not to this class; hasSpecialOffer
     * reports whether the JSON included it.
     */
    @SerializedName("specialOffer")
    private ProductDetails.SpecialOffer specialOffer;
    private boolean sponsored;
    private boolean hidden;
    private boolean reported;

    public long getId () { return id; }
    public String getAuthorId () { return authorId; }
    public String getAuthorPicture () { return authorPicture; }
    public String getAuthorName () { return authorName; }
    public String getPicture () { return picture; }
    public float getPictureRatio () { return pictureRatio; }
    public double getLatitude () { return latitude; }
    public double getLongitude () { return longitude; }
    public String getName () { return name; }
    public int getLikesCount () { return likesCount; }
    public boolean getHasLiked () { return hasLiked; }
    public int getCommentsCount () { return commentsCount; }
    public String getText () { return text; }
    public int getPrice () { return price; }
    public int getOriginalPrice () { return originalPrice; }
    public boolean hasSpecialOffer () { return specialOffer != null; }
    public ProductDetails.SpecialOffer getSpecialOffer () { return specialOffer; }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeByte(this.canModify ? (byte) 1 : (byte) 0);
        dest.writeLong(this.secondsAgo);
        dest.writeInt(this.authorType);
        dest.writeString(this.authorId);
        dest.writeString(this.authorPicture);
        dest.writeString(this.authorName);
        dest.writeString(this.picture);
        dest.writeFloat(this.pictureRatio);
        dest.writeString(this.pictureThumb);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.linkType);
        dest.writeInt(this.linkId);
        dest.writeString(this.linkPicture);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeInt(this.likesCount);
        dest.writeByte(this.hasLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentsCount);
        dest.writeString(this.text);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        // The three local flags are parceled last, so a hidden or reported state set through the
        // setters survives passing the object to another component.
        dest.writeByte(this.sponsored ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * Leaves every field at its default: zero, false or null.
     */
    public SpecialOffer () {
    }

    protected SpecialOffer (Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.canModify = in.readByte() != 0;
        this.secondsAgo = in.readLong();
        this.authorType = in.readInt();
        this.authorId = in.readString();
        this.authorPicture = in.readString();
        this.authorName = in.readString();
        this.picture = in.readString();
        this.pictureRatio = in.readFloat();
        this.pictureThumb = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.linkType = in.readInt();
        this.linkId = in.readInt();
        this.linkPicture = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.likesCount = in.readInt();
        this.hasLiked = in.readByte() != 0;
        this.commentsCount = in.readInt();
        this.text = in.readString();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
        this.sponsored = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.reported = in.readByte() != 0;
    }

    // Reads SpecialOffer instances from the parcel
    public static final Creator<SpecialOffer> CREATOR = new Creator<SpecialOffer>() {

        @Override
        public SpecialOffer createFromParcel (Parcel source) {
            return new SpecialOffer(source);
        }

        @Override
        public SpecialOffer[] newArray (int size) {
            return new SpecialOffer[size];
        }
    };

    public void setLikesCount (int likesCount) { this.likesCount = likesCount; }
    public void setHasLiked (boolean hasLiked) { this.hasLiked = hasLiked; }
    /**
     * sponsored has no setter, so its value comes only from JSON or from a parcel.
     */
    public boolean getSponsored () { return sponsored; }
    public boolean getCanModify () { return canModify; }
    public boolean getHidden () { return hidden; }
    /**
     * setHidden and setReported change only this object's flag and touch no other state.
     */
    public void setHidden (boolean hidden) { this.hidden = hidden; }
    public boolean getReported () { return reported; }
    public void setReported (boolean reported) { this.reported = reported; }
}
