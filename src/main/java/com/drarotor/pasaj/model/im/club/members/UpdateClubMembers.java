/*
 * Carries one batch of changes to a club conversation's member list: members added, member ids
 * removed, a reputation value and an online-count change. Parceling writes the object as a single
 * JSON string. Reading parses that string into a temporary instance and copies its fields in
 * through the copy constructor. getMemberCountChanges reduces the two collections to one signed
 * count.
 */
package com.drarotor.pasaj.model.im.club.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.HashSet;

public class UpdateClubMembers implements Parcelable {
    @SerializedName("c") private long mConversationId;
    @SerializedName("r") private long mReputation;
    /**
     * String ids, the same type ClubMember.setId takes, so they can be matched against existing
     * members' ids.
     */
    @SerializedName("rm") private HashSet<String> mRemovedMemberIds;
    /**
     * When read back from a parcel, these are filled reflectively by the plain Gson below, not
     * through ClubMember.deserialize.
     */
    @SerializedName("am") private ArrayList<ClubMember> mAddedMembers;
    /**
     * A signed delta stored and returned as given; this class does no arithmetic on it.
     */
    @SerializedName("och") private int mOnlineChange;

    public UpdateClubMembers() {
    }

    public UpdateClubMembers(UpdateClubMembers reference) {
        Clone.copyFields(reference, this);
    }

    /**
     * Throws if mAddedMembers is null or the index is out of range; check hasAddedMembers first.
     */
    public ClubMember getAddedMember(int index) {
        return mAddedMembers.get(index);
    }

    public ArrayList<ClubMember> getAddedMembers() {
        return mAddedMembers;
    }

    public long getConversationId() {
        return mConversationId;
    }

    /**
     * Net change is added minus removed, with null or empty collections counting as zero. For
     * example, 1 added and 4 removed gives -3.
     */
    public int getMemberCountChanges() {
        return (hasAddedMembers() ? mAddedMembers.size() : 0) - (hasRemovedMemberIds() ? mRemovedMemberIds.size() : 0);
    }

    public int getOnlineChange() {
        return mOnlineChange;
    }

    public HashSet<String> getRemovedMemberIds() {
        return mRemovedMemberIds;
    }

    public long getReputation() {
        return mReputation;
    }

    public boolean hasAddedMembers() {
        return mAddedMembers != null && !mAddedMembers.isEmpty();
    }

    public boolean hasRemovedMemberIds() {
        return mRemovedMemberIds != null && !mRemovedMemberIds.isEmpty();
    }

    public void setAddedMembers(ArrayList<ClubMember> addedMembers) {
        mAddedMembers = addedMembers;
    }

    public void setConversationId(long conversationId) {
        mConversationId = conversationId;
    }

    public void setOnlineChange(int onlineChange) {
        mOnlineChange = onlineChange;
    }

    public void setRemovedMemberIds(HashSet<String> removedMemberIds) {
        mRemovedMemberIds = removedMemberIds;
    }

    public void setReputation(long reputation) {
        mReputation = reputation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UpdateClubMembers(Parcel in) {
        // Reads the single string written by writeToParcel, then copies the parsed fields into
        // this instance.
        this(new GsonBuilder().create().fromJson(in.readString(), UpdateClubMembers.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, UpdateClubMembers.class));
    }

    public static final Parcelable.Creator<UpdateClubMembers> CREATOR = new Parcelable.Creator<UpdateClubMembers>() {
        @Override
        public UpdateClubMembers createFromParcel(Parcel source) {
            return new UpdateClubMembers(source);
        }

        @Override
        public UpdateClubMembers[] newArray(int size) {
            return new UpdateClubMembers[size];
        }
    };
}
