/*
 * Describes a posting from the server with its store, image, title, price, bonus points, count and
 * location. Gson reads it from the annotated keys, and it is passed between components as a
 * Parcelable. The Parcel constructor reads the fields in the same order writeToParcel writes them,
 * so both must change together.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Posting implements Parcelable {
    @SerializedName(value = "type")
    private byte type;
    @SerializedName(value = "id")
    private String postingId;
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "storeId")
    private String storeId;
    @SerializedName(value = "storePicture")
    private String storePicture;
    @SerializedName(value = "storeName")
    private String storeName;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "price")
    private int price;
    @SerializedName(value = "bonusPoints")
    private int bonusPoints;
    @SerializedName(value = "count")
    private int count;
    @SerializedName(value = "latitude")
    private double latitude;
    @SerializedName(value = "longitude")
    private double longitude;

    /**
     * Gson builds instances through this no-arg constructor before filling the fields.
     */
    public Posting() {
    }

    public byte getType() {
        return type;
    }

    public String getPostingId() {
        return postingId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The host is prepended without any check, so a null image yields the host followed by "null".
     * Call hasImage first.
     */
    public String getImageUrl() {
        return "https://app-server.example" + image;
    }

    /**
     * null, the empty string and the literal text "null" all count as no image.
     */
    public boolean hasImage() {
        return image != null && !image.isEmpty() && !image.equals("null");
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }


    /**
     * type is read as a raw byte, matching writeByte(type), and is not turned into a boolean.
     */
    protected Posting(Parcel in) {
        type = in.readByte();
        postingId = in.readString();
        userName = in.readString();
        storeId = in.readString();
        storePicture = in.readString();
        storeName = in.readString();
        image = in.readString();
        title = in.readString();
        price = in.readInt();
        bonusPoints = in.readInt();
        count = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(type);
        dest.writeString(postingId);
        dest.writeString(userName);
        dest.writeString(storeId);
        dest.writeString(storePicture);
        dest.writeString(storeName);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(bonusPoints);
        dest.writeInt(count);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Posting> CREATOR = new Creator<Posting>() {
        @Override
        public Posting createFromParcel(Parcel in) {
            return new Posting(in);
        }

        @Override
        public Posting[] newArray(int size) {
            return new Posting[size];
        }
    };
}
