/*
 * Holds one user entry of a list as parsed from JSON with short keys, exposing the profile fields
 * read-only and letting callers change only the following status and two local flags. Both the raw
 * photo value and its Endpoints.bindContent form are offered. Rebuilding from a Parcel hands the
 * parcel and this class to GsonParcelHelper.readGsonFromParcel and casts what it returns.
 */
package com.drarotor.pasaj.model.user.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.UserFlags;

public class UserListItem implements GsonParcelable<UserListItem> {
    @SerializedName("i") private String itemId;
    @SerializedName("p") private String photo;
    @SerializedName("n") private String name;
    @SerializedName("u") private String username;
    /**
     * Defaults to UserFlags.NONE when the JSON has no "f" key, so this is not null in that
     * case.
     */
    @SerializedName("f") private UserFlags flags = UserFlags.NONE;
    @SerializedName("ip") private boolean isPrivate;
    @SerializedName("fs") private FollowingStatus followingStatus;

    /**
     * Both flags are transient, so Gson neither reads nor writes them: every item built from JSON
     * starts with false, and only setPending and setProcessing change them.
     */
    private transient boolean pending;
    private transient boolean processing;

    public String getItemId() {
        return itemId;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * getPhoto returns the same value untouched, before bindContent is applied.
     */
    public String getPhotoUrl() {
        return Endpoints.bindContent(photo);
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public UserFlags getFlags() {
        return flags;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public FollowingStatus getFollowingStatus() {
        return followingStatus;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Replaces the status in place, so any code holding this same instance sees the new value at
     * once.
     */
    public void setFollowingStatus(FollowingStatus followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public static final Parcelable.Creator<UserListItem> CREATOR = new Parcelable.Creator<UserListItem>() {
        @Override
        public UserListItem createFromParcel(Parcel in) {
            return (UserListItem) GsonParcelHelper.readGsonFromParcel(in, UserListItem.class);
        }

        @Override
        public UserListItem[] newArray(int size) {
            return new UserListItem[size];
        }
    };
}
