/*
 * Carries one batch of changes to a club's join requests: requests added, requester ids removed, a
 * muted flag and the club itself. Parceling writes the whole object as a single JSON string from a
 * fresh Gson. Reading parses that string into a temporary instance and copies its fields into the
 * new one through the copy constructor. getRequestCountChanges turns the two collections into one
 * net count.
 */
package com.drarotor.pasaj.model.im.club.join.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.HashSet;

public class UpdateJoinRequests implements Parcelable {
    /**
     * Set when the object is constructed; after a parcel round trip the parsed "_creationDate"
     * overwrites it, so the first time survives when that key is present.
     */
    @SerializedName("_creationDate") private long mCreationDate = System.currentTimeMillis();
    /**
     * Ids match JoinRequest.getSId, so they identify requests the same way JoinRequest.equals
     * does.
     */
    @SerializedName("dr") private HashSet<Integer> mRemovedRequestSIds;
    @SerializedName("ar") private ArrayList<JoinRequest> mAddedRequests;
    @SerializedName("im") private boolean mIsMuted = false;
    @SerializedName("g") private Group mClub;

    public UpdateJoinRequests() {
    }

    public UpdateJoinRequests(UpdateJoinRequests reference) {
        Clone.copyFields(reference, this);
    }

    /**
     * Throws if mAddedRequests is null or the index is out of range; check hasAddedRequests first.
     */
    public JoinRequest getAddedRequest(int index) {
        return mAddedRequests.get(index);
    }

    public ArrayList<JoinRequest> getAddedRequests() {
        return mAddedRequests;
    }

    public Group getClub() {
        return mClub;
    }

    public long getCreationDate() {
        return mCreationDate;
    }

    public HashSet<Integer> getRemovedRequestSIds() {
        return mRemovedRequestSIds;
    }

    /**
     * Net change is added minus removed, with null or empty collections counting as zero. For
     * example, 3 added and 1 removed gives 2; 0 added and 2 removed gives -2.
     */
    public int getRequestCountChanges() {
        return (hasAddedRequests() ? mAddedRequests.size() : 0) - (hasRemovedRequestIds() ? mRemovedRequestSIds.size() : 0);
    }

    public boolean hasAddedRequests() {
        return mAddedRequests != null && !mAddedRequests.isEmpty();
    }

    public boolean hasRemovedRequestIds() {
        return mRemovedRequestSIds != null && !mRemovedRequestSIds.isEmpty();
    }

    public boolean isMuted() {
        return mIsMuted;
    }

    public void setAddedRequests(ArrayList<JoinRequest> addedRequests) {
        mAddedRequests = addedRequests;
    }

    public void setClub(Group club) {
        mClub = club;
    }

    public void setMuted(boolean muted) {
        mIsMuted = muted;
    }

    public void setRemovedRequestSIds(HashSet<Integer> removedRequestSIds) {
        mRemovedRequestSIds = removedRequestSIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UpdateJoinRequests(Parcel in) {
        // Reads the single string that writeToParcel wrote. Gson builds a temporary instance, and
        // the copy constructor moves its fields into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), UpdateJoinRequests.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including mClub, is serialized reflectively into one string, so the
        // read side must consume exactly one string.
        dest.writeString(new GsonBuilder().create().toJson(this, UpdateJoinRequests.class));
    }

    public static final Parcelable.Creator<UpdateJoinRequests> CREATOR = new Parcelable.Creator<UpdateJoinRequests>() {
        @Override
        public UpdateJoinRequests createFromParcel(Parcel source) {
            return new UpdateJoinRequests(source);
        }

        @Override
        public UpdateJoinRequests[] newArray(int size) {
            return new UpdateJoinRequests[size];
        }
    };
}
