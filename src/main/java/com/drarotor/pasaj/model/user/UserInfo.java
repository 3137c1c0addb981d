/*
 * Extends a user profile with state about that user relative to the viewer: following status,
 * call-request status, contact permissions and a batch-like bounty status, each mapped from a
 * short JSON key. It is parceled through GsonParcelHelper, so the object travels as Gson data and
 * only serialized fields survive. Contact permissions are a bit set tested with the
 * CONTACT_PERMISSION_TYPE constants, and isSelf compares the id with the one
 * MainApplication.getUserId_2 returns.
 */
package com.drarotor.pasaj.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus;
import com.drarotor.pasaj.model.profile.UserProfile;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class UserInfo extends UserProfile implements GsonParcelable<UserInfo> {

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return (UserInfo) GsonParcelHelper.readGsonFromParcel(parcel, UserInfo.class);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Contact permission flag for direct messages
     */
    public static final int CONTACT_PERMISSION_TYPE_CHAT = 1;

    /**
     * Contact permission flag for voice calls
     */
    public static final int CONTACT_PERMISSION_TYPE_VOICE_CALL = 2;

    /**
     * Story status flag: a story has been seen
     */
    private static final int STORY_STATUS_IS_SEEN = 0x01;

    /**
     * Story status flag: the story owner is muted
     */
    private static final int STORY_STATUS_IS_MUTED = 0x02;

    //region Initializations
    @SerializedName("i")
    private String mId;

    @SerializedName("blb")
    private BatchLikeBountyStatus mBatchLikeBountyStatus;

    @SerializedName("cp")
    private int mContactPermitted;

    @SerializedName("cr")
    private CallRequestStatus mCallRequestStatus;

    /**
     * Starts as FollowingStatus.NULL rather than null, so a freshly built object has a usable
     * status.
     */
    @SerializedName("fs")
    private FollowingStatus mFollowingStatus = FollowingStatus.NULL;

    @SerializedName("hrc")
    private boolean mHasRequestedCall;

    @SerializedName("si")
    private int mSId;

    /**
     * Transient, so Gson skips it; since parceling goes through Gson, it resets to false after a
     * parcel round trip.
     */
    private transient boolean mIsInFollowProgress;
    //endregion

    //region Setters
    public void setBatchLikeBountyStatus(BatchLikeBountyStatus batchLikeBountyStatus) {
        mBatchLikeBountyStatus = batchLikeBountyStatus;
    }

    public void setCallRequestStatus(CallRequestStatus callRequestStatus) {
        mCallRequestStatus = callRequestStatus;
    }

    public void setContactPermitted(int contactPermitted) {
        mContactPermitted = contactPermitted;
    }

    public void setFollowingStatus(FollowingStatus followingStatus) {
        mFollowingStatus = followingStatus;
    }

    public void setHasRequestedCall(boolean hasRequestedCall) {
        mHasRequestedCall = hasRequestedCall;
    }

    public void setInFollowProgress(boolean inProgress) {
        mIsInFollowProgress = inProgress;
    }

    /**
     * Copies only the follow-related parts of another UserInfo: following status, follower count
     * and contact permissions; the id, call status and other fields stay as they are.
     */
    public void updateFollowingStatus(UserInfo userInfo) {
        setFollowingStatus(userInfo.mFollowingStatus);
        setFollowersCount(userInfo.getFollowersCount());
        setContactPermitted(userInfo.mContactPermitted);
    }
    //endregion

    //region Getters
    public BatchLikeBountyStatus getBatchLikeBountyStatus() {
        return mBatchLikeBountyStatus;
    }

    public CallRequestStatus getCallRequestStatus() {
        return mCallRequestStatus;
    }

    public FollowingStatus getFollowingStatus() {
        return mFollowingStatus;
    }

    public String getId() {
        return mId;
    }

    public int getSId() {
        return mSId;
    }

    public boolean hasRequestedCall() {
        return mHasRequestedCall;
    }

    public boolean isContactPermitted(int permissionTypeConstant) {
        // Tests the given bits against the stored mask; with mContactPermitted 3, both CHAT (1)
        // and VOICE_CALL (2) are permitted, with 2 only VOICE_CALL; passing 0 is always false.
        return (permissionTypeConstant & mContactPermitted) != 0;
    }

    /**
     * True as soon as one type is permitted; an empty argument list returns false.
     */
    public boolean isContactPermitted(int... permissionTypeConstants) {
        for (int permissionTypeConstant : permissionTypeConstants) {
            if (isContactPermitted(permissionTypeConstant)) {
                return true;
            }
        }

        return false;
    }

    public boolean isInFollowProgress() {
        return mIsInFollowProgress;
    }
    //endregion

    public boolean isSelf() {
        // Both null checks come first, so a missing id on either side means not self instead of a
        // NullPointerException.
        return mId != null && MainApplication.getUserId_2() != null && mId.equals(MainApplication.getUserId_2());
    }
}
