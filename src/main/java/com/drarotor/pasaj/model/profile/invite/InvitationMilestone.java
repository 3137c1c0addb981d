/*
 * Holds a milestone that pairs a count with an award, read from JSON under the short keys "c" and
 * "a". It is passed between Android components as a Parcelable. Parceling writes the whole object
 * as one JSON string. Reading parses that string into a temporary instance and copies it into the
 * new one through the copy constructor.
 */
package com.drarotor.pasaj.model.profile.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class InvitationMilestone implements Parcelable
{
    @SerializedName("c")
    private int mCount;
    @SerializedName("a")
    private int mAward;

    public InvitationMilestone() {}
    /**
     * The Parcel constructor calls this with the Gson-built instance, and Clone.copyFields
     * receives that instance as source and this as target.
     */
    public InvitationMilestone(InvitationMilestone invitationMilestone)
    {
        Clone.copyFields(invitationMilestone, this);
    }

    public int getCount() {
        return mCount;
    }

    public int getAward() {
        return mAward;
    }

    public InvitationMilestone(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), InvitationMilestone.class));
    }

    public static final Creator<InvitationMilestone> CREATOR = new Creator<InvitationMilestone>() {
        @Override
        public InvitationMilestone createFromParcel(Parcel in)
        {
            return new InvitationMilestone(in);
        }

        @Override
        public InvitationMilestone[] newArray(int size)
        {
            return new InvitationMilestone[size];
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
        dest.writeString(new GsonBuilder().create().toJson(this, InvitationMilestone.class));
    }
}
