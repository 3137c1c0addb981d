/*
 * A batch of join requests for one group, plus the set of user ids already rejected, an immediate
 * flag and a creation time in milliseconds. The pending count is taken as the number of requests
 * minus the number of rejections. The object is parcelled as one Gson JSON string and rebuilt
 * through the copy constructor, in the same way as the other Gson-backed models.
 */
package com.drarotor.pasaj.model.im.club.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.util.Clone;

import java.util.HashSet;
import java.util.List;

public class UpdateJoinRequests implements Parcelable
{
    @SerializedName("g")
    private Group group;
    /**
     * There is no setter, so the value is false unless it comes in from JSON or through the copy
     * constructor.
     */
    @SerializedName("im")
    private boolean immediate = false;
    @SerializedName("ar")
    private List<JoinRequest> joinRequests;
    @SerializedName("rr")
    private HashSet<String> rejectedRequests;
    @SerializedName("_creationDate")
    private long creationDate = System.currentTimeMillis();

    public UpdateJoinRequests()
    {
    }

    public UpdateJoinRequests(UpdateJoinRequests other)
    {
        Clone.copyFields(other, this);
    }

    public Group getGroup()
    {
        return group;
    }

    public boolean isImmediate()
    {
        return immediate;
    }

    public List<JoinRequest> getJoinRequests()
    {
        return joinRequests;
    }

    public boolean hasJoinRequests()
    {
        // False for both a null list and an empty one, so callers can skip their own null check.
        return joinRequests != null && joinRequests.size() > 0;
    }

    public HashSet<String> getRejectedRequests()
    {
        return rejectedRequests;
    }

    public boolean hasRejectedRequests()
    {
        return rejectedRequests != null && rejectedRequests.size() > 0;
    }

    public int getPendingCount()
    {
        // Each side counts as 0 when null or empty. With 5 requests and 2 rejections the result is
        // 3. The ids in the set are not matched against the list, so 0 requests and 1 rejection
        // gives -1.
        return (hasJoinRequests() ? joinRequests.size() : 0) - (hasRejectedRequests() ? rejectedRequests.size() : 0);
    }

    public long getCreationDate()
    {
        return creationDate;
    }

    public void setJoinRequests(List<JoinRequest> joinRequests)
    {
        // Keeps the given list itself, so later changes the caller makes to it show up here.
        this.joinRequests = joinRequests;
    }

    public void setRejectedRequests(HashSet<String> rejectedRequests)
    {
        this.rejectedRequests = rejectedRequests;
    }

    /////////////
    //PARCELABLE
    /////////////
    protected UpdateJoinRequests(Parcel in)
    {
        // Parses the string written by writeToParcel into a temporary instance, which the copy
        // constructor then copies into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), UpdateJoinRequests.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, UpdateJoinRequests.class));
    }

    public static final Creator<UpdateJoinRequests> CREATOR = new Creator<UpdateJoinRequests>()
    {
        @Override
        public UpdateJoinRequests createFromParcel(Parcel in)
        {
            return new UpdateJoinRequests(in);
        }

        @Override
        public UpdateJoinRequests[] newArray(int size)
        {
            return new UpdateJoinRequests[size];
        }
    };
}
