/*
 * Holds the invitation summary: link, sharing text, referred users, reward milestones, counts and
 * award amounts, read from JSON under short keys. InviteOption.getShareIntent uses its sharing
 * text as the message. Parceling writes the whole object as one JSON string. As a result, the
 * nested ReferredUser and InvitationMilestone lists travel as plain Gson fields rather than
 * through their own Parcelable code.
 */
package com.drarotor.pasaj.model.profile.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;

public class ReferredUsers implements Parcelable
{
    @SerializedName("il")
    private String mInvitationLink;
    @SerializedName("st")
    private String mSharingText;
    @SerializedName("u")
    private ArrayList<ReferredUser> mUsers;
    @SerializedName("m")
    private ArrayList<InvitationMilestone> mMilestones;
    @SerializedName("rc")
    private int mReferredCount;
    @SerializedName("nu")
    private String mNextUsers;
    @SerializedName("ca")
    private int mCoinAward;
    @SerializedName("fpa")
    private int mFirstPurchaseAward;

    public ReferredUsers() {}
    public ReferredUsers(ReferredUsers referredUsers)
    {
        Clone.copyFields(referredUsers, this);
    }

    public String getInvitationLink() {
        return mInvitationLink;
    }

    public String getSharingText() {
        return mSharingText;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; the list
     * is null when the JSON had no "u" key.
     */
    public ArrayList<ReferredUser> getUsers() {
        return mUsers;
    }

    public ArrayList<InvitationMilestone> getMilestones() {
        return mMilestones;
    }

    /**
     * Returns false both for a null list and an empty one, so callers need not null-check
     * getMilestones first.
     */
    public boolean hasMilestones()
    {
        return mMilestones != null && !mMilestones.isEmpty();
    }

    public int getReferredCount() {
        return mReferredCount;
    }

    public String getNextUsers() {
        return mNextUsers;
    }

    public int getCoinAward() {
        return mCoinAward;
    }

    public int getFirstPurchaseAward() {
        return mFirstPurchaseAward;
    }

    public ReferredUsers(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), ReferredUsers.class));
    }

    public static final Creator<ReferredUsers> CREATOR = new Creator<ReferredUsers>() {
        @Override
        public ReferredUsers createFromParcel(Parcel in)
        {
            return new ReferredUsers(in);
        }

        @Override
        public ReferredUsers[] newArray(int size)
        {
            return new ReferredUsers[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, ReferredUsers.class));
    }
}
