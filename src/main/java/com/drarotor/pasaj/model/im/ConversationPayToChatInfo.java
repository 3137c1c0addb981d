package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * This class is used to represent the details of a pay to chat Conversation.
 */
public class ConversationPayToChatInfo implements Parcelable {
    /**
     * Underscore-prefixed keys are only used for the JSON that goes into the parcel.
     */
    @SerializedName("_conversation") private Conversation conversation;
    @SerializedName("_initializer") private int initializer;
    @SerializedName("_chattingPrice") private int chattingPrice;

    /**
     * Instantiate a conversation pay to chat info
     *
     * @param conversation The pay to chat conversation
     * @param initializer The user id of the initializer user
     * @param chattingPrice Chatting price
     */
    public ConversationPayToChatInfo(Conversation conversation, int initializer, int chattingPrice) {
        this.conversation = conversation;
        this.initializer = initializer;
        this.chattingPrice = chattingPrice;
    }

    /**
     * The pay to chat Conversation
     *
     * @return The pay to chat Conversation
     */
    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Initializer user id of the chat
     *
     * @return Initializer user id of the chat
     */
    public int getInitializer() {
        return initializer;
    }

    /**
     * Chatting price
     *
     * @return Chatting price
     */
    public int getChattingPrice() {
        return chattingPrice;
    }

    protected ConversationPayToChatInfo(ConversationPayToChatInfo copy) {
        // Copies fields by reflection rather than one by one, so fields added later are carried
        // over too.
        Clone.copyFields(copy, this);
    }

    protected ConversationPayToChatInfo(Parcel in) {
        // Parses the parcelled JSON into a temporary instance, then copies its fields into this
        // one through the copy constructor.
        this(new GsonBuilder().create().fromJson(in.readString(), ConversationPayToChatInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including the nested conversation, is written as one JSON string. The
        // reading constructor expects exactly this format.
        dest.writeString(new GsonBuilder().create().toJson(this, ConversationPayToChatInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationPayToChatInfo> CREATOR = new Creator<ConversationPayToChatInfo>() {
        @Override
        public ConversationPayToChatInfo createFromParcel(Parcel source) {
            return new ConversationPayToChatInfo(source);
        }

        @Override
        public ConversationPayToChatInfo[] newArray(int size) {
            return new ConversationPayToChatInfo[size];
        }
    };
}
