/*
 * An incoming follow request read by Gson with the sender's id, picture, level and names, plus
 * accepted and ignored flags set by the app. Both flags are parceled with the rest, and a copy
 * constructor builds a separate object with the same values.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FollowRequest implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("senderPicture")
    private String senderPicture;
    @SerializedName("senderLevel")
    private int senderLevel;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("senderUserName")
    private String senderUserName;

    /**
     * Set through the chaining setters; both start false and are kept through parceling.
     */
    private boolean accepted = false;
    private boolean ignored = false;

    public FollowRequest() {}

    protected FollowRequest(Parcel in) {
        id = in.readString();
        senderPicture = in.readString();
        senderLevel = in.readInt();
        senderName = in.readString();
        senderUserName = in.readString();
        accepted = in.readByte() != 0;
        ignored = in.readByte() != 0;
    }

    /**
     * Copies through the getters, so a picture starting with a slash is stored already prefixed;
     * e.g. /a.jpg is stored as the host followed by /a.jpg, and since it no longer starts with a
     * slash, getSenderPicture returns it unchanged.
     */
    public FollowRequest(FollowRequest followRequest) {
        id = followRequest.getId();
        senderPicture = followRequest.getSenderPicture();
        senderLevel = followRequest.getSenderLevel();
        senderName = followRequest.getSenderName();
        senderUserName = followRequest.getSenderUserName();
        accepted = followRequest.isAccepted();
        ignored = followRequest.isIgnored();
    }

    public String getId() {
        return id;
    }

    public String getSenderPicture() {
        // Only values starting with a slash get the fixed host prefix; null and values already
        // holding a host come back as stored.
        return senderPicture != null && senderPicture.startsWith("/") ? "https://app.example" + senderPicture : senderPicture;
    }

    public int getSenderLevel() {
        return senderLevel;
    }
    public String getSenderName() {
        return senderName;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public FollowRequest setAccepted(boolean accepted) {
        this.accepted = accepted;
        return this;
    }

    public FollowRequest setIgnored(boolean ignored) {
        this.ignored = ignored;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(senderPicture);
        dest.writeInt(senderLevel);
        dest.writeString(senderName);
        dest.writeString(senderUserName);
        // Flags go out as 1 or 0 and are read back as nonzero meaning true; the field order must
        // match the Parcel constructor.
        dest.writeByte((byte) (accepted ? 1 : 0));
        dest.writeByte((byte) (ignored ? 1 : 0));
    }

    public static final Creator<FollowRequest> CREATOR =
            new Creator<FollowRequest>() {
        @Override
        public FollowRequest createFromParcel(Parcel in) {
            return new FollowRequest(in);
        }

        @Override
        public FollowRequest[] newArray(int size) {
            return new FollowRequest[size];
        }
    };
}
