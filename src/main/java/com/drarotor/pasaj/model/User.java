/*
 * Holds a user entry with id, type, user name, title, image path and location. Gson fills it from
 * the annotated keys, and it is parceled field by field in one fixed order shared by the Parcel
 * constructor and writeToParcel.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    @SerializedName(value = "id")
    private String userId;
    @SerializedName(value = "type")
    private byte type;
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "latitude")
    private double latitude;
    @SerializedName(value = "longitude")
    private double longitude;

    public String getUserId() {
        return userId;
    }

    public byte getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No null check here: a null image gives the host followed by "null", so check hasImage first.
     */
    public String getImageUrl() {
        return "https://app-server.example" + image;
    }

    /**
     * null, empty and the literal "null" all count as no image.
     */
    public boolean hasImage() {
        return image != null && !image.isEmpty() && !image.equals("null");
    }

    public String getUserName() {
        return userName;
    }


    /**
     * Reads type second to mirror writeToParcel. latitude and longitude have no getters but still
     * travel in the parcel.
     */
    protected User(Parcel in) {
        userId = in.readString();
        type = in.readByte();
        userName = in.readString();
        title = in.readString();
        image = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeByte(type);
        dest.writeString(userName);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
