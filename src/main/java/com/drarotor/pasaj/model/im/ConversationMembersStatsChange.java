package com.drarotor.pasaj.model.im;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * The object to hold information regarding the changes of a conversation members stats
 */
public class ConversationMembersStatsChange implements GsonParcelable<ConversationMembersStatsChange>
{
    /**
     * The id of the conversation that these specified values belong to
     */
    @SerializedName("c")
    private long mId;
    /**
     * The online count change of this conversation
     */
    @SerializedName("ch")
    private int mOnlineChange;
    /**
     * The total member count change of specified conversation
     */
    @SerializedName("_countChange")
    private int mCountChange;

    /**
     * Constructs an instance of {@link ConversationMembersStatsChange}.
     *
     * @param updateGroupMembers The object for our server-side command that carries info regarding
     *                           the changes made to a group members stats.
     */
    public ConversationMembersStatsChange(UpdateGroupMembers updateGroupMembers)
    {
        // The group command's fields map one to one: conversation id, online delta and
        // member-count delta.
        mId = updateGroupMembers.getConversationId();
        mOnlineChange = updateGroupMembers.getOnlineChange();
        mCountChange = updateGroupMembers.getMemberCountChanges();
    }

    /**
     * Constructs an instance of {@link ConversationMembersStatsChange}.
     *
     * @param updateClubMembers The object for our server-side command that carries info regarding
     *                          the changes made to a club members stats.
     */
    public ConversationMembersStatsChange(UpdateClubMembers updateClubMembers)
    {
        // Same mapping as the group constructor, taken from the club command, so both kinds of
        // conversation yield the same change shape.
        mId = updateClubMembers.getConversationId();
        mOnlineChange = updateClubMembers.getOnlineChange();
        mCountChange = updateClubMembers.getMemberCountChanges();
    }

    /**
     * Gets the id of the conversation that these specified values belong to.
     *
     * @return The id of the conversation that these specified values belong to.
     */
    public long getId()
    {
        return mId;
    }

    /**
     * Gets the online count change of this conversation.
     *
     * @return The online count change of this conversation.
     */
    public int getOnlineChange()
    {
        // This value is meant to be added to the online count, and may be negative when members go
        // offline.
        return mOnlineChange;
    }

    /**
     * Gets the total member count change of specified conversation.
     *
     * @return The total member count change of specified conversation.
     */
    public int getCountChange()
    {
        // This value is meant to be added to the total member count, and may be negative when
        // members leave.
        return mCountChange;
    }

    /**
     * Sets the id of the conversation that these specified values belong to.
     *
     * @param id The id of the conversation that these specified values belong to.
     */
    public void setId(long id)
    {
        mId = id;
    }

    /**
     * Sets the online count change of this conversation.
     *
     * @param onlineChange The online count change of this conversation.
     */
    public void setOnlineChange(int onlineChange)
    {
        mOnlineChange = onlineChange;
    }

    /**
     * Sets the total member count change of specified conversation.
     *
     * @param countChange The total member count change of specified conversation.
     */
    public void setCountChange(int countChange)
    {
        mCountChange = countChange;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only fields carrying serialized names are written by the Gson helper; the id is under
        // "c" and the online delta under "ch".
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    /**
     * The creator must read with the same helper used in writeToParcel, or the stored JSON would
     * not match.
     */
    public static final Creator<ConversationMembersStatsChange> CREATOR = new Creator<ConversationMembersStatsChange>() {
        @Override
        public ConversationMembersStatsChange createFromParcel(Parcel parcel) {
            // The object is rebuilt by Gson without calling either constructor, so no command
            // object is needed when reading from a Parcel.
            return GsonParcelHelper.readGsonFromParcel(parcel, ConversationMembersStatsChange.class);
        }

        @Override
        public ConversationMembersStatsChange[] newArray(int i) {
            return new ConversationMembersStatsChange[i];
        }
    };
}
