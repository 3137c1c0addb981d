/*
 * Describes a user entry from the server: a byte type, string id, image path, title, user name,
 * privacy flag and numeric following status, plus a separate local following boolean. Gson fills
 * the fields through the @SerializedName keys, and the Parcel constructor rebuilds them in the
 * order writeToParcel writes them, with each boolean as a single byte. getImage turns a
 * server-relative path into an absolute URL.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeneralUser implements Parcelable {

    @SerializedName("type")
    private byte type;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("userName")
    private String userName;

    @SerializedName("isPrivate")
    private boolean isPrivate;

    @SerializedName("followingStatus")
    private int followingStatus;

    /**
     * Not linked to followingStatus: the two setters are independent, so a caller that changes one
     * must update the other itself.
     */
    private boolean following;

    /**
     * The stored byte widens to int here, so a negative byte stays negative.
     */
    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        // Only a value starting with "/" gets the host prefix; null and full URLs come back as
        // stored.
        return image != null && image.startsWith("/") ? "https://server.example" + image : image;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowingStatus(int followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and widths here (byte, four strings, byte, int, byte) must match
        // GeneralUser(Parcel) exactly.
        dest.writeByte(this.type);
        dest.writeString(this.id);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followingStatus);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
    }

    public GeneralUser() {
    }

    protected GeneralUser(Parcel in) {
        this.type = in.readByte();
        this.id = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.isPrivate = in.readByte() != 0;
        this.followingStatus = in.readInt();
        this.following = in.readByte() != 0;
    }

    public static final Creator<GeneralUser> CREATOR = new Creator<GeneralUser>() {
        @Override
        public GeneralUser createFromParcel(Parcel source) {
            return new GeneralUser(source);
        }

        @Override
        public GeneralUser[] newArray(int size) {
            return new GeneralUser[size];
        }
    };

}
