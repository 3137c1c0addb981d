package com.drarotor.pasaj.model.im;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * The conversation members stats information
 */

public class ConversationMembersStats implements GsonParcelable<ConversationMembersStats>
{
    /**
     * The id of the conversation that this group information object belongs to
     */
    @SerializedName("c")
    private long mId;
    /**
     * The online member count of this conversation
     */
    @SerializedName("oc")
    private int mOnlineCount;
    /**
     * The total member count of this conversation
     */
    @SerializedName("mc")
    private int mMembersCount;

    /**
     * Gets the id of the conversation that this group information object belongs to.
     *
     * @return The id of the conversation that this group information object belongs to.
     */
    public long getId()
    {
        return mId;
    }

    /**
     * Gets the online member count of this conversation.
     *
     * @return The online member count of this conversation.
     */
    public int getOnlineCount()
    {
        return mOnlineCount;
    }

    /**
     * Gets the total member count of this conversation.
     *
     * @return The total member count of this conversation.
     */
    public int getMembersCount()
    {
        return mMembersCount;
    }

    /**
     * Sets the id of the conversation that this group information object belongs to.
     *
     * @param id The id of the conversation that this group information object belongs to.
     */
    public void setId(long id)
    {
        mId = id;
    }

    /**
     * Sets the online member count of this conversation.
     *
     * @param onlineCount The online member count of this conversation.
     */
    public void setOnlineCount(int onlineCount)
    {
        mOnlineCount = onlineCount;
    }

    /**
     * Sets the total member count of this conversation.
     *
     * @param membersCount The total member count of this conversation.
     */
    public void setMembersCount(int membersCount)
    {
        mMembersCount = membersCount;
    }

    /**
     * Updates the values of this object by manipulating them with the changes of the parameter
     * object.
     *
     * @param membersStatsChange The changes of the values that needs to be updated for this
     *                           object.
     */
    public void updateValues(ConversationMembersStatsChange membersStatsChange)
    {
        // Both counters are adjusted by signed deltas rather than replaced, so applying the same
        // change twice counts it twice. Nothing clamps the result, so a negative delta larger than
        // the current value leaves a negative count. The change's conversation id is not compared
        // with this object's id, so the caller must pair them.
        mOnlineCount += membersStatsChange.getOnlineChange();
        mMembersCount += membersStatsChange.getCountChange();
    }

    @Override
    public final int describeContents() {
        // Parceling is delegated to the shared Gson helper, so only the serialized fields ("c",
        // "oc", "mc") survive a trip through a Parcel.
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    /**
     * The creator rebuilds the object through Gson from the parcel, matching what writeToParcel
     * wrote; both sides must use the same helper.
     */
    public static final Creator<ConversationMembersStats> CREATOR = new Creator<ConversationMembersStats>() {
        @Override
        public ConversationMembersStats createFromParcel(Parcel parcel) {
            return GsonParcelHelper.readGsonFromParcel(parcel, ConversationMembersStats.class);
        }

        @Override
        public ConversationMembersStats[] newArray(int i) {
            // The array is returned empty (all null entries), as the Parcelable contract requires.
            return new ConversationMembersStats[i];
        }
    };
}
