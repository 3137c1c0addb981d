/*
 * Bundles the follow-request list and the notification list into one Parcelable object. Gson fills
 * both lists by their keys. setFollowRequestsAndNotifications sets both at once and returns this
 * for chaining. The parcel path writes and reads both as typed lists, in the same order.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Notification implements Parcelable {


    @SerializedName("followRequests")
    private List<FollowRequest> followRequests;

    @SerializedName("notifications")
    private List<Notifications> notifications;

    public List<FollowRequest> getFollowRequests() {
        return followRequests;
    }

    public List<Notifications> getNotifications() {
        return notifications;
    }

    public Notification() {
    }

    protected Notification(Parcel in) {
        // The fields start null in this constructor, so new lists are created for readTypedList,
        // which adds into a given list rather than returning one.
        if (this.followRequests == null)
            this.followRequests = new ArrayList<>();
        in.readTypedList(this.followRequests, FollowRequest.CREATOR);
        if (this.notifications == null)
            this.notifications = new ArrayList<>();
        in.readTypedList(this.notifications, Notifications.CREATOR);
    }

    public Notification setFollowRequestsAndNotifications(List<FollowRequest> followRequests, List<Notifications> notifications) {
        this.followRequests = followRequests;
        // Stores the caller's lists as given, so later changes to those lists show through here.
        this.notifications = notifications;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.followRequests);
        dest.writeTypedList(this.notifications);
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
