/*
 * Summarizes one feed entry, either a post or an ad slot: type, id, picture and a position index
 * come from JSON, and a native banner ad can be attached at runtime. Parceling goes through JSON.
 * writeToParcel serializes the object with Gson into one string, and the Parcel constructor parses
 * that string and hands the result to the copy constructor, which copies its values in with
 * Clone.copyFields.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerAd;

public class PostDigest implements Parcelable {
    @SerializedName(value = "type")
    protected byte type;
    @SerializedName(value = "id")
    protected long digestId;
    @SerializedName(value = "picture")
    protected String picture;
    /**
     * -1 remains when the JSON has no "_index" key, because Gson builds through the no-arg
     * constructor, which keeps the initializer.
     */
    @SerializedName(value = "_index")
    protected int index = -1;

    /**
     * transient keeps the ad out of Gson output, so a parceled copy has no ad and hasAd returns
     * false on it.
     */
    private transient TapsellNativeBannerAd ad;

    /**
     * type 1 is the default, and toString reads 2 as an ad.
     */
    public PostDigest() {
        type = 1;
    }

    protected PostDigest(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), PostDigest.class));
    }

    protected PostDigest(PostDigest sample) { Clone.copyFields(sample, this); }

    public byte getType() {
        return type;
    }

    public long getDigestId() {
        return digestId;
    }

    public String getPictureUrl() {
        return picture != null && picture.startsWith("/")?
                "https://app-server.example" + picture : picture;
    }

    public int getIndex() {
        return index;
    }

    public TapsellNativeBannerAd getAd() {
        return ad;
    }
    public boolean hasAd() {
        return ad != null;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setDigestId(long digestId) {
        this.digestId = digestId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAd(TapsellNativeBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, PostDigest.class));
    }

    public static final Creator<PostDigest> CREATOR = new Creator<PostDigest>() {
        @Override
        public PostDigest createFromParcel(Parcel in) {
            return new PostDigest(in);
        }

        @Override
        public PostDigest[] newArray(int size) {
            return new PostDigest[size];
        }
    };

    /**
     * Prints "AD: " for type 2 and "POST: " for any other type, followed by index. For example,
     * type 2 at index 4 gives "AD: 4".
     */
    @Override
    public String toString() {
        return (type == 2? "AD: " : "POST: ") + index;
    }
}
