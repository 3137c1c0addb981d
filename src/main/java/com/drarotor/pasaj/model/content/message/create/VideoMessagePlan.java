/*
 * Describes one video message plan: an id, a title and a per-item cost, which
 * ComposingAttachmentsBundle.getPrice multiplies by the video count. Across parcels it travels as
 * one Gson JSON string keyed i, t and c. Reading it back goes through a temporary instance and the
 * copy constructor, which copies its fields with Clone.copyFields.
 */
package com.drarotor.pasaj.model.content.message.create;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class VideoMessagePlan implements Parcelable
{
    public static final Creator<VideoMessagePlan> CREATOR = new Creator<VideoMessagePlan>()
    {
        @Override
        public VideoMessagePlan createFromParcel(Parcel source)
        {
            return new VideoMessagePlan(source);
        }

        @Override
        public VideoMessagePlan[] newArray(int size)
        {
            return new VideoMessagePlan[size];
        }
    };

    @SerializedName("i")
    private int mId;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("c")
    private int mCost;

    public VideoMessagePlan(Parcel in)
    {
        // Expects exactly one string, the JSON that writeToParcel wrote. The parsed temporary
        // object is handed to the copy constructor.
        this(new GsonBuilder().create().fromJson(in.readString(), VideoMessagePlan.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        // Equality rests on the id alone, so a plan with id 7 and cost 3 equals another with id 7
        // and cost 9. A null or non-plan argument gets Object's identity comparison, which is
        // false for null.
        return obj instanceof VideoMessagePlan ? ((VideoMessagePlan)obj).mId == mId : super.equals(obj);
    }

    public int getCost()
    {
        return mCost;
    }

    public int getId()
    {
        return mId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, VideoMessagePlan.class));
    }

    public VideoMessagePlan(VideoMessagePlan videoMessagePlan)
    {
        Clone.copyFields(videoMessagePlan, this);
    }
}
