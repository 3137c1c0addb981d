/*
 * A suggestion entry with an id, a byte type, a user name, a title, an image and a count, read
 * from JSON and passed as a Parcelable. The only constructor reads from a Parcel. writeToParcel
 * writes the same six fields in the same order: id, type, userName, title, image, count. Changing
 * one side without the other shifts every later field.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;

public class Suggestion implements Parcelable {
    public static final Parcelable.Creator<Suggestion> CREATOR = new Parcelable.Creator<Suggestion>() {
        @Override
        public Suggestion createFromParcel(Parcel source) {
            return new Suggestion(source);
        }

        @Override
        public Suggestion[] newArray(int size) {
            return new Suggestion[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private byte type;
    @SerializedName("userName")
    private String userName;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("count")
    private int count;

    public Suggestion(Parcel in) {
        // The read order mirrors writeToParcel field for field.
        id = in.readString();
        type = in.readByte();
        userName = in.readString();
        title = in.readString();
        image = in.readString();
        count = in.readInt();
    }

    //region Getters
    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageFull() {
        // Passes the stored image value to Endpoints.bindContent, while getImage returns it
        // unchanged.
        return Endpoints.bindContent(image);
    }

    public String getTitle() {
        return title;
    }

    public byte getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public boolean hasAvatar() {
        // Same rule as Challenge.hasIcon: null, empty and the literal string "null" all mean there
        // is no image.
        return image != null && !image.isEmpty() && !image.equals("null");
    }
    //endregion

    //region Setters
    public Suggestion setType(byte type) {
        // Returns this so a type change can be chained right after construction or a parcel read.
        this.type = type;
        return this;
    }
    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte(type);
        dest.writeString(userName);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(count);
    }
}
