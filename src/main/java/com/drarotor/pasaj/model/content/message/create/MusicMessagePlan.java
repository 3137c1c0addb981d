/*
 * Describes one music message plan: an id, a title and a per-item cost, which
 * ComposingAttachmentsBundle.getPrice multiplies by the music count. It crosses parcels as a
 * single Gson JSON string under the short keys i, t and c. The Parcel constructor rebuilds it
 * through a temporary instance and the copy constructor.
 */
package com.drarotor.pasaj.model.content.message.create;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class MusicMessagePlan implements Parcelable
{
    public static final Creator<MusicMessagePlan> CREATOR = new Creator<MusicMessagePlan>()
    {
        @Override
        public MusicMessagePlan createFromParcel(Parcel source)
        {
            return new MusicMessagePlan(source);
        }

        @Override
        public MusicMessagePlan[] newArray(int size)
        {
            return new MusicMessagePlan[size];
        }
    };

    @SerializedName("i")
    private int mId;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("c")
    private int mCost;

    public MusicMessagePlan(Parcel in)
    {
        // Gson parses the string written by writeToParcel into a temporary plan, and the copy
        // constructor then copies its fields into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), MusicMessagePlan.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        // Plans compare equal when their ids match, whatever their titles or costs. For example,
        // two plans with id 4 and costs 10 and 12 are equal. Any other argument falls back to
        // Object's identity check, so null gives false.
        return obj instanceof MusicMessagePlan ? ((MusicMessagePlan)obj).mId == mId : super.equals(obj);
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
        dest.writeString(new GsonBuilder().create().toJson(this, MusicMessagePlan.class));
    }

    public MusicMessagePlan(MusicMessagePlan musicMessagePlan)
    {
        Clone.copyFields(musicMessagePlan, this);
    }
}
