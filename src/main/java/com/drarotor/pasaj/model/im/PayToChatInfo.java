/*
 * Holds a conversation, an initializer value and a chatting price, and sends all three through a
 * Parcel as a single Gson JSON string. Writing serializes the whole object. Reading parses that
 * string into a temporary instance and copies its fields into the new one through the protected
 * copy constructor.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class PayToChatInfo implements Parcelable
{
    @SerializedName("_conversation")
    private Conversation conversation;
    @SerializedName("_initializer")
    private int initializer;
    @SerializedName("_chattingPrice")
    private int chattingPrice;

    public PayToChatInfo(Conversation conversation, int initializer, int chattingPrice)
    {
        this.conversation = conversation;
        this.initializer = initializer;
        this.chattingPrice = chattingPrice;
    }

    public Conversation getConversation()
    {
        return conversation;
    }

    public int getInitializer()
    {
        return initializer;
    }

    public int getChattingPrice()
    {
        return chattingPrice;
    }

    protected PayToChatInfo(PayToChatInfo other)
    {
        Clone.copyFields(other, this);
    }

    /**
     * Reads the one string written by writeToParcel, parses it into a temporary PayToChatInfo,
     * then hands it to the copy constructor, which fills this instance from it.
     */
    protected PayToChatInfo(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), PayToChatInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The JSON keys come from the SerializedName annotations, so the reading side depends on
        // those names; the conversation is serialized inside the same string.
        dest.writeString(new GsonBuilder().create().toJson(this, PayToChatInfo.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PayToChatInfo> CREATOR = new Creator<PayToChatInfo>()
    {
        @Override
        public PayToChatInfo createFromParcel(Parcel in)
        {
            return new PayToChatInfo(in);
        }

        @Override
        public PayToChatInfo[] newArray(int size)
        {
            return new PayToChatInfo[size];
        }
    };
}
