/*
 * Groups the messages of one linked conversation for a notification, together with a running
 * message count. The full list mMessages is split on demand into own and not-own lists. Each split
 * is computed once from mMessages and cached in its own field, and the setters can replace any of
 * the three lists independently, so a cached split is not recomputed when mMessages changes. Room
 * embeds the conversation's columns and stores only the count, ignoring the lists. Parcelling
 * sends the whole object, lists included, as a Gson JSON string that is rebuilt through the copy
 * constructor.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Arrays;

public class MessageNotification implements Parcelable
{
    @Ignore
    @SerializedName("ml")
    private ArrayList<Message> mMessages;
    @Ignore
    @SerializedName("_ownMessages")
    private ArrayList<Message> mOwnMessages;
    @Ignore
    @SerializedName("_notOwnMessages")
    private ArrayList<Message> mNotOwnMessages;

    @Embedded
    @SerializedName("lc")
    private Conversation mLinkedConversation;

    // Total number of messages notified so far; mMessages may hold fewer of them
    @ColumnInfo(name = "Count")
    @SerializedName("_messagesCount")
    private int mMessagesCount;

    /**
     * No-argument constructor; it is the only one not marked Ignore, so it is the one Room can
     * use.
     */
    public MessageNotification() { }

    @Ignore
    public MessageNotification(MessageNotification notification)
    {
        Clone.copyFields(notification, this);
    }

    @Ignore
    public MessageNotification(Conversation conversation, ArrayList<Message> messages)
    {
        super();

        mLinkedConversation = conversation;
        // mMessagesCount stays 0 and both split lists stay null, so the splits are derived from
        // messages on first access.
        mMessages = messages;
    }

    /**
     * Creates a {@link MessageNotification} object holding the given messages as its not own messages
     *
     * @param conversation A conversation object so the notification can be attached to
     * @param messages An array list of the up to date messages of a conversation
     * @param messagesCount The number of messages that the conversation is notified of till the moment
     * @return A MessageNotification object
     */
    @Ignore
    public static MessageNotification createLimitedObject(Conversation conversation, ArrayList<Message> messages, int messagesCount)
    {
        MessageNotification notification = new MessageNotification(conversation, messages);
        notification.mMessagesCount = messagesCount;
        // Presetting both lists skips the lazy split: no message counts as own, and every given
        // message counts as not own, without any isMessage or isOwn check. For example, passing
        // three messages gives hasOwnMessages false and a not-own list of size 3.
        notification.mOwnMessages = new ArrayList<>();
        notification.mNotOwnMessages = messages;

        return notification;
    }

    @Ignore
    public MessageNotification(Parcel in)
    {
        // Gson rebuilds every field, including the cached split lists, and the copy constructor
        // then copies them into this object.
        this(new GsonBuilder().create().fromJson(in.readString(), MessageNotification.class));
    }

    @Override
    public int describeContents() { return 0; }

    public Conversation getLinkedConversation()
    {
        return mLinkedConversation;
    }

    public Message getMessage(int position)
    {
        // Indexes the full list, which also holds entries the split lists filter out, so the same
        // position can point to different messages across these getters.
        return mMessages.get(position);
    }

    public ArrayList<Message> getMessages()
    {
        return mMessages;
    }

    public int getMessagesCount()
    {
        return mMessagesCount;
    }

    public Message getNotOwnMessage(int position)
    {
        return getNotOwnMessages().get(position);
    }

    public ArrayList<Message> getNotOwnMessages()
    {
        // A null field means the split has not been computed yet; an empty list is a valid cached
        // result and is returned as it is.
        if (mNotOwnMessages != null)
            return mNotOwnMessages;

        mNotOwnMessages = new ArrayList<>();
        // Keeps only the entries for which isMessage is true and isOwn(true) is false; a null
        // mMessages at this point throws a NullPointerException.
        for (Message message : mMessages)
            if (message.isMessage() && !message.isOwn(true))
                mNotOwnMessages.add(message);

        return mNotOwnMessages;
    }

    public Message getOwnMessage(int position)
    {
        return getOwnMessages().get(position);
    }

    public ArrayList<Message> getOwnMessages()
    {
        if (mOwnMessages != null)
            return mOwnMessages;

        mOwnMessages = new ArrayList<>();
        // Mirrors the not-own split with the isOwn test inverted; an entry that fails isMessage
        // ends up in neither list.
        for (Message message : mMessages)
            if (message.isMessage() && message.isOwn(true))
                mOwnMessages.add(message);

        return mOwnMessages;
    }

    /**
     * The first call triggers the lazy split if it has not already run.
     */
    public boolean hasNotOwnMessages() { return !getNotOwnMessages().isEmpty(); }

    public boolean hasOwnMessages() { return !getOwnMessages().isEmpty(); }

    public void setLinkedConversation(Conversation linkedConversation)
    {
        mLinkedConversation = linkedConversation;
    }

    public void setMessages(ArrayList<Message> messages)
    {
        mMessages = messages;
    }

    public void setMessagesCount(int messagesCount)
    {
        mMessagesCount = messagesCount;
    }

    public void setNotOwnMessages(ArrayList<Message> notOwnMessages)
    {
        // Replaces the cached split directly; nothing keeps it in step with mMessages.
        mNotOwnMessages = notOwnMessages;
    }

    public void setOwnMessages(ArrayList<Message> ownMessages)
    {
        mOwnMessages = ownMessages;
    }

    @Override
    public String toString()
    {
        // Falls back to Object.toString unless both the conversation and the message list are set.
        return mLinkedConversation != null && mMessages != null ? "{cId=" + mLinkedConversation.getId() + ": " + Arrays.toString(mMessages.toArray()) + "}" : super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) { dest.writeString(new GsonBuilder().create().toJson(this, MessageNotification.class)); }

    public static final Creator<MessageNotification> CREATOR = new Creator<MessageNotification>()
    {
        @Override
        public MessageNotification createFromParcel(Parcel in) { return new MessageNotification(in); }

        @Override
        public MessageNotification[] newArray(int size) { return new MessageNotification[size]; }
    };
}
