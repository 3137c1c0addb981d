/*
 * Records which message of which conversation a notification refers to, as a Room row whose
 * composite primary key is the conversation id plus the message id, so each pair is stored once.
 * Parceling goes entirely through GsonParcelHelper: writeToParcel and CREATOR call its Gson-based
 * write and read, and describeContents asks it as well. The c and i serialized names are the keys
 * in that JSON.
 */
package com.drarotor.pasaj.data.messaging.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

@Entity(tableName = "MessageNotifications", primaryKeys = {"Conversation_Id", "Message_Id"})
public class MessageNotification implements GsonParcelable<MessageNotification>
{
    @ColumnInfo(name = "Conversation_Id")
    @SerializedName("c")
    private long mConversationId;
    @ColumnInfo(name = "Message_Id")
    @SerializedName("i")
    private long mMessageId;

    public long getConversationId()
    {
        return mConversationId;
    }

    public long getMessageId()
    {
        return mMessageId;
    }

    public void setConversationId(long conversationId)
    {
        mConversationId = conversationId;
    }

    public void setMessageId(long messageId)
    {
        mMessageId = messageId;
    }


    /* parcelability starts here */
    public static final Parcelable.Creator<MessageNotification> CREATOR = new Parcelable.Creator<MessageNotification>()
    {
        @Override
        public MessageNotification createFromParcel(Parcel src)
        {
            // The cast is needed because the helper's result is not typed as MessageNotification;
            // it reads back what writeGsonToParcel wrote.
            return (MessageNotification) GsonParcelHelper.readGsonFromParcel(src, MessageNotification.class);
        }

        @Override
        public MessageNotification[] newArray(int size)
        {
            return new MessageNotification[size];
        }
    };

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
