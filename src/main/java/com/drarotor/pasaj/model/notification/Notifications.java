/*
 * Holds the two lists a notifications response carries, follow requests under "fr" and
 * notifications under "n", and moves them across Parcels as one JSON string. The static factories
 * fill one or both lists and leave the rest null, and the has methods treat null and empty alike.
 * Reading a Parcel parses a temporary instance with Gson and copies its fields in through the copy
 * constructor, so both directions depend on the same Gson field names.
 */
package com.drarotor.pasaj.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;

/**
 * The model of notification response from web
 */
public class Notifications implements Parcelable {
    @SerializedName("fr")
    private ArrayList<FollowRequest> mFollowRequests;
    @SerializedName("n")
    private ArrayList<Notification> mNotifications;

    public Notifications() {
    }
    public Notifications(Notifications notifications) {
        Clone.copyFields(notifications, this);
    }

    /**
     * Gets the follow requests
     *
     * @return the follow requests
     */
    public ArrayList<FollowRequest> getFollowRequests() {
        return mFollowRequests;
    }

    /**
     * Sets the follow requests
     *
     * @param followRequests the follow requests to set
     */
    public void setFollowRequests(ArrayList<FollowRequest> followRequests) {
        mFollowRequests = followRequests;
    }

    /**
     * Gets the notifications
     *
     * @return the notifications
     */
    public ArrayList<Notification> getNotifications() {
        return mNotifications;
    }

    /**
     * Sets the notifications
     *
     * @param notifications the notifications to set
     */
    public void setNotifications(ArrayList<Notification> notifications) {
        mNotifications = notifications;
    }

    public boolean hasFollowRequests() {
        // Returns false both for a missing list and for an empty one; for example, a response with
        // "fr": [] gives false.
        return mFollowRequests != null && !mFollowRequests.isEmpty();
    }
    public boolean hasNotifications() {
        return mNotifications != null && !mNotifications.isEmpty();
    }

    public static Notifications create(ArrayList<FollowRequest> followRequests, ArrayList<Notification> notifications) {
        Notifications target = new Notifications();
        target.setFollowRequests(followRequests);
        target.setNotifications(notifications);
        return target;
    }
    /**
     * Leaves mNotifications null, so hasNotifications returns false on the result.
     */
    public static Notifications createFromFollowRequest(ArrayList<FollowRequest> followRequests) {
        Notifications target = new Notifications();
        target.setFollowRequests(followRequests);
        return target;
    }
    public static Notifications createFromNotification(ArrayList<Notification> notifications) {
        Notifications target = new Notifications();
        target.setNotifications(notifications);
        return target;
    }

    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        public Notifications createFromParcel(Parcel source) {
            return new Notifications(source);
        }

        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A default Gson skips transient fields, so the being-deleted and sending-request flags of
        // each FollowRequest are not written and come back false after the round trip.
        dest.writeString(new GsonBuilder().create().toJson(this, Notifications.class));
    }
    public Notifications(Parcel in) {
        // Parses the string that writeToParcel wrote and passes the temporary object to the copy
        // constructor.
        this(new GsonBuilder().create().fromJson(in.readString(), Notifications.class));
    }
}
