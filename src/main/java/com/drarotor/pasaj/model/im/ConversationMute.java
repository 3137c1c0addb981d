/*
 * Keeps one conversation's mute flag and its unseen counters, and carries them across a Parcel as
 * a single JSON string. writeToParcel serializes the whole object with Gson, and the Parcel
 * constructor reads that string back into a temporary instance, then hands it to the copy
 * constructor, which passes it to Clone.copyFields with this instance as the target. Both
 * directions rely on the same @SerializedName keys.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class ConversationMute implements Parcelable
{
    @SerializedName("i")
    private long mId;
    @SerializedName("im")
    private boolean mIsMuted;
    @SerializedName("uc")
    private int mUnseenCount;
    @SerializedName("_generalNotifyingUnseenCount")
    private int mGeneralNotifyingUnseenCount;
    @SerializedName("_generalMutedUnseenCount")
    private int mGeneralMutedUnseenCount;

    public ConversationMute(ConversationMute conversationMute)
    {
        Clone.copyFields(conversationMute, this);
    }

    public long getId()
    {
        return mId;
    }

    public boolean isMuted()
    {
        return mIsMuted;
    }

    public int getUnseenCount()
    {
        return mUnseenCount;
    }

    public int getGeneralNotifyingUnseenCount()
    {
        return mGeneralNotifyingUnseenCount;
    }

    public int getGeneralMutedUnseenCount()
    {
        return mGeneralMutedUnseenCount;
    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setMuted(boolean isMuted)
    {
        mIsMuted = isMuted;
    }

    public void setUnseenCount(int unseenCount)
    {
        mUnseenCount = unseenCount;
    }

    public void setGeneralNotifyingUnseenCount(int generalNotifyingUnseenCount)
    {
        mGeneralNotifyingUnseenCount = generalNotifyingUnseenCount;
    }

    public void setGeneralMutedUnseenCount(int generalMutedUnseenCount)
    {
        mGeneralMutedUnseenCount = generalMutedUnseenCount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Exactly one string is written, and the Parcel constructor reads exactly one, so any
        // further write here needs a matching read there in the same order.
        dest.writeString(new GsonBuilder().create().toJson(this, ConversationMute.class));
    }

    public static final Creator<ConversationMute> CREATOR = new Creator<ConversationMute>() {
        @Override
        public ConversationMute createFromParcel(Parcel source) {
            return new ConversationMute(source);
        }

        @Override
        public ConversationMute[] newArray(int size) {
            return new ConversationMute[size];
        }
    };

    public ConversationMute(Parcel parcel)
    {
        // A temporary instance is parsed first because a constructor cannot replace this; if the
        // string read is null, Gson's fromJson returns null, and that null reaches
        // Clone.copyFields.
        this(new GsonBuilder().create()
                .fromJson(parcel.readString(), ConversationMute.class));
    }
}
