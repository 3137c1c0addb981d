/*
 * Carries the parameters of one message-loading request: a set of requested message ids, a
 * conversation id and the two ends of a batch, all held in plain mutable fields. Parcelling goes
 * through Gson. writeToParcel writes the whole object as one JSON string. The Parcel constructor
 * reads that string into a temporary instance and then copies its fields into the new object
 * through the copy constructor. The JSON keys come from the SerializedName annotations, so the
 * writing and reading sides must agree on them.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.HashSet;

public class MessageLoadProperties implements Parcelable
{
    @SerializedName("_requestedMessageIds")
    private HashSet<Long> mRequestedMessageIds;
    @SerializedName("_conversationId")
    private long mConversationId;
    @SerializedName("_batchStartingPoint")
    private long mBatchStartingPoint;
    @SerializedName("_batchEndPoint")
    private long mBatchEndPoint;

    public MessageLoadProperties(HashSet<Long> requestedMessageIds, long conversationId, long batchStartingPoint, long batchEndPoint)
    {
        super();

        // The set is stored by reference, not copied, so later changes the caller makes to it show
        // here; null is accepted.
        mRequestedMessageIds = requestedMessageIds;
        mConversationId = conversationId;
        mBatchStartingPoint = batchStartingPoint;
        mBatchEndPoint = batchEndPoint;
    }

    public MessageLoadProperties(MessageLoadProperties properties)
    {
        // Used by the Parcel constructor to move the fields of the instance Gson built into this
        // one.
        Clone.copyFields(properties, this);
    }

    public MessageLoadProperties(Parcel in)
    {
        // A constructor cannot return the instance Gson deserialized, so that instance is built
        // first and its fields are then transferred into this object.
        this(new GsonBuilder().create().fromJson(in.readString(), MessageLoadProperties.class));
    }

    @Override
    public int describeContents() { return 0; }

    public long getBatchEndPoint()
    {
        return mBatchEndPoint;
    }

    public long getBatchStartingPoint()
    {
        return mBatchStartingPoint;
    }

    public long getConversationId()
    {
        return mConversationId;
    }

    public HashSet<Long> getRequestedMessageIds()
    {
        // Returns the stored set itself, so changes made through it alter this object.
        return mRequestedMessageIds;
    }

    public void setBatchEndPoint(long batchEndPoint)
    {
        mBatchEndPoint = batchEndPoint;
    }

    public void setBatchStartingPoint(long batchStartingPoint)
    {
        mBatchStartingPoint = batchStartingPoint;
    }

    public void setConversationId(long conversationId)
    {
        mConversationId = conversationId;
    }

    public void setRequestedMessageIds(HashSet<Long> requestedMessageIds)
    {
        mRequestedMessageIds = requestedMessageIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new GsonBuilder().create().toJson(this, MessageLoadProperties.class)); }

    public static final Creator<MessageLoadProperties> CREATOR = new Creator<MessageLoadProperties>()
    {
        @Override
        public MessageLoadProperties createFromParcel(Parcel in) { return new MessageLoadProperties(in); }

        @Override
        public MessageLoadProperties[] newArray(int size) { return new MessageLoadProperties[size]; }
    };
}
