/*
 * Carries the details of a sent message: its id, date and conversation, attachment data, and the
 * message it was forwarded from, if any. It is parcelled as one Gson JSON string and copied field
 * by field through Clone.copyFields. getRequestId maps a request id for forwarded messages, and
 * compareTo orders instances by forwarded message id first and own id second.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class SentMessage implements Parcelable, Comparable<SentMessage>
{
    @SerializedName("i")
    private long mId;

    @SerializedName("d")
    private long mDate;

    @SerializedName("c")
    private long mConversationId;

    @SerializedName("a")
    private String mAttachment;

    @SerializedName("ae")
    private long mAttachmentExpiry;

    @SerializedName("ar")
    private float mAttachmentRatio;

    @SerializedName("f")
    private long mForwardedMessageId;

    @SerializedName("fsi")
    private int mForwardedUserSId;

    /**
     * The keys with a leading underscore also travel in the parcel JSON, so the attached
     * Conversation and its index survive parcelling.
     */
    @SerializedName("_conversation")
    private Conversation mConversation;

    @SerializedName("_conversationIndex")
    private int mConversationIndex;

    public SentMessage(SentMessage sentMessage)
    {
        Clone.copyFields(sentMessage, this);
    }

    public SentMessage(Parcel in)
    {
        // Parses the single JSON string written by writeToParcel and copies that temporary
        // instance's fields into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), SentMessage.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, SentMessage.class));
    }

    public static final Creator<SentMessage> CREATOR = new Creator<SentMessage>() {
        @Override
        public SentMessage createFromParcel(Parcel in)
        {
            return new SentMessage(in);
        }

        @Override
        public SentMessage[] newArray(int size)
        {
            return new SentMessage[size];
        }
    };

    public long getId()
    {
        return mId;
    }

    public long getDate()
    {
        return mDate;
    }

    public long getConversationId()
    {
        return mConversationId;
    }

    public boolean hasConversation()
    {
        return mConversation != null;
    }

    public String getAttachment()
    {
        return mAttachment;
    }

    public boolean hasAttachment()
    {
        return mAttachment != null && !mAttachment.isEmpty();
    }

    public long getAttachmentExpiry()
    {
        return mAttachmentExpiry;
    }

    public boolean hasAttachmentExpiry()
    {
        // Any nonzero value counts as set, negatives included.
        return mAttachmentExpiry != 0;
    }

    public float getAttachmentRatio()
    {
        return mAttachmentRatio;
    }

    public boolean hasAttachmentRatio()
    {
        return mAttachmentRatio != 0;
    }

    public Conversation getConversation()
    {
        return mConversation;
    }

    public void setConversation(Conversation conversation)
    {
        mConversation = conversation;
    }

    public int getConversationIndex()
    {
        return mConversationIndex;
    }

    public void setConversationIndex(int conversationIndex)
    {
        mConversationIndex = conversationIndex;
    }

    public long getForwardedMessageId()
    {
        return mForwardedMessageId;
    }

    public int getForwardedUserSId()
    {
        return mForwardedUserSId;
    }

    /**
     * Only a positive forwarded message id marks the message as forwarded; 0 or negative means it
     * is not.
     */
    public boolean isForwarded()
    {
        return mForwardedMessageId > 0;
    }

    public long getRequestId(long requestId)
    {
        // Forwarded messages get their id from Message.getForwardedMessageSendingId using the
        // forwarded message id; others return the given id unchanged.
        return isForwarded() ? Message.getForwardedMessageSendingId(requestId, mForwardedMessageId) : requestId;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Sent info: id=" + mId  + ", date=" + mDate  + " , conversationId=" + mConversationId + ", conversationIndex=" + mConversationIndex;
    }

    @Override
    public int compareTo(@NonNull SentMessage sentMessage)
    {
        // Sorts by forwarded message id first and breaks ties by id, for example (5, 9) comes
        // before (5, 12) and after (3, 99); signum reduces each difference to -1, 0 or 1.
        long diff = mForwardedMessageId - sentMessage.mForwardedMessageId;
        if(diff != 0)
            return (int) Math.signum(diff);
        return (int) Math.signum(mId - sentMessage.mId);
    }
}
