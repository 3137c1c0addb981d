/*
 * A contact read by Gson with type, id, names and picture, plus online, hidden and state fields
 * set by the app. The parcel carries online and hidden but not state.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Contact implements Parcelable {
    @SerializedName("type")
    private byte type;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("userName")
    private String userName;
    @SerializedName("picture")
    private String picture;

    /**
     * Starts at 0, which hasState reads as no state; it is not parceled, so it is 0 again after a
     * parcel round trip.
     */
    private byte state = 0;
    private boolean online;
    private boolean hidden;

    protected Contact(Parcel in) {
        type = in.readByte();
        id = in.readString();
        name = in.readString();
        userName = in.readString();
        picture = in.readString();
        online = in.readByte() != 0;
        hidden = in.readByte() != 0;
    }

    public byte getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPictureUrl() {
        // A picture starting with a slash gets a fixed host prefix; e.g. /p/1.jpg becomes that
        // host followed by /p/1.jpg. Null and any other value come back as stored.
        return picture != null && picture.startsWith("/") ? "https://app.example" + picture : picture;
    }

    public boolean hasPicture() {
        // Also treats the literal text null as no picture.
        return picture != null && !picture.isEmpty() && !picture.equals("null");
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public byte getState() {
        return state;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean hasState() {
        return state != 0;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: type, id, name, userName, picture, online,
        // hidden.
        dest.writeByte(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(picture);
        dest.writeByte(online ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Contact> CREATOR =
            new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
