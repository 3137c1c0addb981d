/*
 * Describes one change to a group conversation's membership: the conversation id, a change in the
 * online count, the members added and the ids removed. Like GroupMember, it goes through a Parcel
 * as one Gson JSON string and comes back through the copy constructor. getMemberCountChanges
 * derives the net size change from the two collections. Both collections may be null, and the has*
 * checks treat null the same as empty.
 */
package com.drarotor.pasaj.model.im.group.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.HashSet;
import java.util.List;

public class UpdateGroupMembers implements Parcelable
{
    @SerializedName("c")
    private long mConversationId;
    @SerializedName("och")
    private int mOnlineChange;
    /**
     * May be null when the update adds nobody; hasAddedMembers covers both the null and the empty
     * case.
     */
    @SerializedName("am")
    private List<GroupMember> mAddedMembers;
    @SerializedName("rm")
    private HashSet<String> mRemovedMemberIds;

    public UpdateGroupMembers() {}
    /**
     * Clone.copyFields fills this object from details; the Parcel constructor relies on this to
     * adopt the freshly parsed instance.
     */
    public UpdateGroupMembers(UpdateGroupMembers details)
    {
        Clone.copyFields(details, this);
    }

    public UpdateGroupMembers(Parcel source)
    {
        this(new GsonBuilder().create().fromJson(source.readString(), UpdateGroupMembers.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * No null or bounds check: callers should test hasAddedMembers and the list size first, or
     * List.get throws.
     */
    public GroupMember getAddedMember(int index)
    {
        return mAddedMembers.get(index);
    }

    public List<GroupMember> getAddedMembers()
    {
        return mAddedMembers;
    }

    public long getConversationId()
    {
        return mConversationId;
    }

    /**
     * The result is added minus removed, with a null collection counting as 0. For example, 3
     * added and 1 removed gives 2, and none added with 2 removed gives -2.
     */
    public int getMemberCountChanges()
    {
        return (hasAddedMembers() ? mAddedMembers.size() : 0) - (hasRemovedMemberIds() ? mRemovedMemberIds.size() : 0);
    }

    public int getOnlineChange()
    {
        return mOnlineChange;
    }

    public HashSet<String> getRemovedMemberIds()
    {
        return mRemovedMemberIds;
    }

    public boolean hasAddedMembers()
    {
        return mAddedMembers != null && !mAddedMembers.isEmpty();
    }

    public boolean hasRemovedMemberIds()
    {
        return mRemovedMemberIds != null && !mRemovedMemberIds.isEmpty();
    }

    public void setAddedMembers(List<GroupMember> addedMembers)
    {
        mAddedMembers = addedMembers;
    }

    public void setConversationId(long conversationId)
    {
        mConversationId = conversationId;
    }

    public void setOnlineChange(int onlineChange)
    {
        mOnlineChange = onlineChange;
    }

    public void setRemovedMemberIds(HashSet<String> removedMemberIds)
    {
        mRemovedMemberIds = removedMemberIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flags argument is ignored; the Parcel constructor reads this single string back.
        dest.writeString(new GsonBuilder().create().toJson(this, UpdateGroupMembers.class));
    }

    public static final Creator<UpdateGroupMembers> CREATOR = new Creator<UpdateGroupMembers>()
    {
        @Override
        public UpdateGroupMembers createFromParcel(Parcel source)
        {
            return new UpdateGroupMembers(source);
        }

        @Override
        public UpdateGroupMembers[] newArray(int size)
        {
            return new UpdateGroupMembers[size];
        }
    };
}
