package com.drarotor.pasaj.model.im;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

import java.util.HashSet;
import java.util.List;

/**
 * A class to collectively hold the conversation status of users in the chat page with an expected
 * duration of valid status
 */
public class ConversationStatus implements GsonParcelable<ConversationStatus>
{
    /**
     * Stop typing status.
     */
    public static final int STATUS_STOP_TYPING = 0;
    /**
     * Is typing status.
     */
    public static final int STATUS_TYPING = 1;
    /**
     * Stop recording voice status.
     */
    public static final int STATUS_STOP_RECORDING_VOICE = 10;
    /**
     * Is recording voice status.
     */
    public static final int STATUS_RECORDING_VOICE = 11;
    /**
     * Stop uploading voice status.
     */
    public static final int STATUS_STOP_UPLOADING_VOICE = 20;
    /**
     * Is uploading voice status.
     */
    public static final int STATUS_UPLOADING_VOICE = 21;
    /**
     * Stop uploading photo status.
     */
    public static final int STATUS_STOP_UPLOADING_PHOTO = 30;
    /**
     * Is uploading photo status.
     */
    public static final int STATUS_UPLOADING_PHOTO = 31;
    /**
     * Stop uploading video status.
     */
    public static final int STATUS_STOP_UPLOADING_VIDEO = 40;
    /**
     * Is uploading video status.
     */
    public static final int STATUS_UPLOADING_VIDEO = 41;
    /**
     * Stop uploading music status.
     */
    public static final int STATUS_STOP_UPLOADING_MUSIC = 50;
    /**
     * Is uploading music status.
     */
    public static final int STATUS_UPLOADING_MUSIC = 51;

    /**
     * Delay duration to for the next check for user typing. In milliseconds.
     */
    public static final long TYPING_CHECK_INTERVAL = 5000;
    /**
     * Half of TYPING_CHECK_INTERVAL: 5000 / 2 = 2500 ms.
     */
    public static final long STOP_TYPING_DELAY = 2500;
    /**
     * Delay duration to send stop typing to the server. In milliseconds.
     */
    public static final long STOP_TYPING_SERVER_DELAY = 7500;
    /**
     * Each media status uses the same 5000 ms check interval and the same 7500 ms server stop
     * delay as typing.
     */
    public static final long VOICE_RECORD_CHECK_INTERVAL = 5000;
    public static final long STOP_RECORDING_VOICE_SERVER_DELAY = 7500;
    public static final long VOICE_UPLOAD_CHECK_INTERVAL = 5000;
    public static final long STOP_UPLOADING_VOICE_SERVER_DELAY = 7500;
    public static final long PHOTO_UPLOAD_CHECK_INTERVAL = 5000;
    public static final long STOP_UPLOADING_PHOTO_SERVER_DELAY = 7500;
    public static final long VIDEO_UPLOAD_CHECK_INTERVAL = 5000;
    public static final long STOP_UPLOADING_VIDEO_SERVER_DELAY = 7500;
    public static final long MUSIC_UPLOAD_CHECK_INTERVAL = 5000;
    public static final long STOP_UPLOADING_MUSIC_SERVER_DELAY = 7500;

    /**
     * The id of the conversations that a user has currently set the status from
     */
    @SerializedName("cl")
    private List<Long> mConversationIds;
    /**
     * The user's actual name
     */
    @SerializedName("n")
    private String mUserName;
    /**
     * The user's actual picture
     */
    @SerializedName("p")
    private String mUserPicture;
    /**
     * The user's internal id as it was stored on the server
     */
    @SerializedName("si")
    private int mUserSId;
    /**
     * The last received status from the server
     */
    @SerializedName("s")
    private int mLastReceivedStatus;
    /**
     * The keeper of the active statuses of this instance that are still available for updating the
     * chat activity
     */
    private transient HashSet<Integer> mActiveTypes = new HashSet<>();

    /**
     * Gets the id of the conversation in the specified index of ids.
     *
     * @param index The index of the conversation in question.
     * @return The id of the conversation in the specified index of ids.
     */
    public long getConversationId(int index)
    {
        // This throws when there are no conversation ids or the index is out of range;
        // hasConversationIds can be checked first.
        return mConversationIds.get(index);
    }

    /**
     * Gets the ids of the conversations that a user has currently set the status from.
     *
     * @return The ids of the conversations that a user has currently set the status from.
     */
    public List<Long> getConversationIds()
    {
        return mConversationIds;
    }

    /**
     * Checks if this instance is holding conversation ids.
     *
     * @return True if this instance is holding conversation ids; otherwise false.
     */
    public boolean hasConversationIds()
    {
        // A null or empty list both count as having no ids.
        return mConversationIds != null && !mConversationIds.isEmpty();
    }

    /**
     * Gets the user's actual name.
     *
     * @return The user's actual name.
     */
    public String getUserName()
    {
        return mUserName;
    }

    /**
     * Gets the user's actual picture.
     *
     * @return The user's actual picture.
     */
    public String getUserPicture()
    {
        return mUserPicture;
    }

    /**
     * Gets the full path version of user's actual internal picture.
     *
     * @return The full path version of user's actual internal picture.
     */
    public String getUserPictureFull()
    {
        return Endpoints.bindContent(mUserPicture);
    }

    /**
     * Gets the user's internal id as it was stored on the server.
     *
     * @return The user's internal id as it was stored on the server.
     */
    public int getUserSId()
    {
        return mUserSId;
    }

    /**
     * Sets the ids of the conversations that a user has currently set the status from.
     *
     * @param ids The ids of the conversations that a user has currently set the status from
     * @return This instance of ConversationStatus that had assigned the conversation ids
     */
    public ConversationStatus setConversationIds(List<Long> ids)
    {
        mConversationIds = ids;
        return this;
    }

    /**
     * Sets the user's actual name.
     *
     * @param name The user's actual name.
     * @return This instance of ConversationStatus that had assigned the user name
     */
    public ConversationStatus setUserName(String name)
    {
        mUserName = name;
        return this;
    }

    /**
     * Sets the user's actual picture.
     *
     * @param picture The user's actual picture.
     * @return This instance of ConversationStatus that had assigned the user picture
     */
    public ConversationStatus setUserPicture(String picture)
    {
        mUserPicture = picture;
        return this;
    }

    /**
     * Sets the user's internal id.
     *
     * @param id The user's internal id as it was stored on the server
     * @return This instance of ConversationStatus that had assigned the user si
     */
    public ConversationStatus setUserSId(int id)
    {
        mUserSId = id;
        return this;
    }

    private int getLastReceivedStatus()
    {
        return mLastReceivedStatus;
    }

    /**
     * Updates all the members of this instance with the specified instance, and does the meaningful
     * updates for this instance.
     *
     * @param status The instance to update the values of this instance from
     */
    public ConversationStatus updateValues(ConversationStatus status)
    {
        // The last status is set first because addActiveType and removeActiveType both read this
        // field rather than the argument.
        mLastReceivedStatus = status.getLastReceivedStatus();
        mUserSId = status.getUserSId();
        mUserName = status.getUserName();
        mUserPicture = status.getUserPicture();
        // An odd status code marks an "in progress" state and an even one its "stop" counterpart,
        // with each stop code one below its start code. For example, 11 (recording voice) is added
        // and 10 removes 11.
        if (status.getLastReceivedStatus() % 2 == 1)
            addActiveType();
        else
            removeActiveType();
        return this;
    }

    /**
     * Adds the new status types as active and meaningful.
     * If this instance's last received server status is not a valid status that belongs to "in
     * progress" status types then this function will not do anything.
     */
    public void addActiveType()
    {
        // Even codes are ignored here, so calling this after a stop status changes nothing.
        if (mLastReceivedStatus % 2 == 1 && !mActiveTypes.contains(mLastReceivedStatus))
            mActiveTypes.add(mLastReceivedStatus);
    }

    /**
     * Removes the new status types as active and meaningful.
     * If this instance's last received server status is not a valid status that belongs to "stop"
     * status types then this function will not do anything. Otherwise only the matching "in
     * progress" status is removed from the active statuses.
     */
    private void removeActiveType()
    {
        // Only the matching start code (this value plus one) is removed; other active types stay.
        // For example, 20 removes 21 only.
        if (mLastReceivedStatus % 2 == 0) {
            if (mActiveTypes.contains(mLastReceivedStatus + 1))
                mActiveTypes.remove(mLastReceivedStatus + 1);
        }
    }

    /**
     * Sets the active status types of this instance.
     *
     * @param activeTypes A HashSet of status types that are active.
     */
    public void setActiveTypes(HashSet<Integer> activeTypes)
    {
        // The given set is stored as-is, so later changes to it by the caller show up here.
        mActiveTypes = activeTypes;
    }

    /**
     * Gets the active status types of this instance.
     *
     * @return A HashSet of status types that are active.
     */
    public HashSet<Integer> getActiveTypes()
    {
        // The live set is returned, so changes to it by the caller alter this instance's active
        // types.
        return mActiveTypes;
    }

    /**
     * Sets the server status of this instance.
     *
     * @param status The server status to be set.
     */
    public ConversationStatus setLastReceivedStatus(int status)
    {
        mLastReceivedStatus = status;
        return this;
    }

    /**
     * Checks if the last received status equals the specified status.
     *
     * @param status The status to be checked
     * @return True if the last received status equals the specified status; otherwise false
     */
    public boolean is(int status)
    {
        return mLastReceivedStatus == status;
    }

    /**
     * Checks if the last received status equals any of the specified expected statuses.
     *
     * @param statuses The statuses to be checked
     * @return True if the last received status equals any of the specified expected statuses;
     * otherwise false
     */
    public boolean is(int... statuses)
    {
        for (int status : statuses) {
            // The first matching status ends the loop; an empty argument list gives false.
            if (is(status))
                return true;
        }
        return false;
    }

    /**
     * Checks if the last received status is a supported status, i.e. a status that is being
     * handled by us.
     *
     * @return True if the last received status is a supported status; otherwise false
     */
    public boolean isSupported()
    {
        // Only these twelve codes are handled; any other code received from the server counts as
        // unsupported.
        return is(STATUS_STOP_TYPING, STATUS_TYPING, STATUS_STOP_RECORDING_VOICE, STATUS_RECORDING_VOICE, STATUS_STOP_UPLOADING_VOICE, STATUS_UPLOADING_VOICE,
                STATUS_STOP_UPLOADING_PHOTO, STATUS_UPLOADING_PHOTO, STATUS_STOP_UPLOADING_VIDEO, STATUS_UPLOADING_VIDEO, STATUS_STOP_UPLOADING_MUSIC,
                STATUS_UPLOADING_MUSIC);
    }

    /**
     * Checks if the "typing" status is present in the active status types, i.e.
     * checks if "typing" is active.
     *
     * @return True if the "typing" status is present in the active status types; otherwise false
     */
    public boolean isTyping()
    {
        return mActiveTypes.contains(STATUS_TYPING);
    }

    /**
     * Checks if the "recording a voice" status is present in the active status types, i.e.
     * checks if "recording a voice" is active.
     *
     * @return True if the "recording a voice" status is present in the active status types;
     * otherwise false
     */
    public boolean isRecordingVoice()
    {
        return mActiveTypes.contains(STATUS_RECORDING_VOICE);
    }

    /**
     * Checks if the "uploading a voice" status is present in the active status types, i.e. checks
     * if "uploading a voice" is active.
     *
     * @return True if the "uploading a voice" status is present in the active status types;
     * otherwise false
     */
    public boolean isUploadingVoice()
    {
        return mActiveTypes.contains(STATUS_UPLOADING_VOICE);
    }

    /**
     * Checks if the "uploading a photo" status is present in the active status types, i.e. checks
     * if "uploading a photo" is active.
     *
     * @return True if the "uploading a photo" status is present in the active status types;
     * otherwise false
     */
    public boolean isUploadingPhoto()
    {
        return mActiveTypes.contains(STATUS_UPLOADING_PHOTO);
    }

    /**
     * Checks if the "uploading a video" status is present in the active status types, i.e. checks
     * if "uploading a video" is active.
     *
     * @return True if the "uploading a video" status is present in the active status types;
     * otherwise false
     */
    public boolean isUploadingVideo()
    {
        return mActiveTypes.contains(STATUS_UPLOADING_VIDEO);
    }

    /**
     * Checks if the "uploading a music" status is present in the active status types, i.e. checks
     * if "uploading a music" is active.
     *
     * @return True if the "uploading a music" status is present in the active status types;
     * otherwise false
     */
    public boolean isUploadingMusic()
    {
        return mActiveTypes.contains(STATUS_UPLOADING_MUSIC);
    }

    /**
     * Checks if there are no active statuses.
     *
     * @return True if there are no active statuses; otherwise false
     */
    public boolean isNone()
    {
        // This looks only at the active set, not at the last received status.
        return mActiveTypes.isEmpty();
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    public static final Creator<ConversationStatus> CREATOR = new Creator<ConversationStatus>() {
        @Override
        public ConversationStatus createFromParcel(Parcel parcel) {
            return GsonParcelHelper.readGsonFromParcel(parcel, ConversationStatus.class);
        }

        @Override
        public ConversationStatus[] newArray(int i) {
            return new ConversationStatus[i];
        }
    };
}
