/*
 * Identifies one destination for a media upload: an id type, a conversation id of any type, a
 * conversation type and the id of the message it replies to. Instead of writing each field, the
 * whole object is turned into JSON by a default Gson and stored in the Parcel as one string. On
 * read, that string is parsed into a temporary MediaRecipient whose fields the copying constructor
 * transfers.
 */
package com.drarotor.pasaj.model.im.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class MediaRecipient implements Parcelable
{
    /**
     * These SerializedName keys are what appear in the JSON written to the Parcel, so renaming
     * them changes that format.
     */
    @SerializedName("_idType") private byte mIdType;
    @SerializedName("_conversationId") private Object mConversationId;
    @SerializedName("_conversationType") private byte mConversationType;
    @SerializedName("_inReplyToId") private long mInReplyToId;
    public static final byte CONVERSATION_TYPE_UNKNOWN = -1;

    public byte getIdType() { return mIdType; }
    public Object getConversationId() { return mConversationId; }
    public byte getConversationType() { return mConversationType; }
    public long getInReplyToId() { return mInReplyToId; }

	/**
	 * Compares against -1, the same value as CONVERSATION_TYPE_UNKNOWN; the no-argument
	 * constructor leaves the type at 0, which counts as valid.
	 */
	public boolean isConversationTypeValid() { return mConversationType != -1; }

    public void setIdType(byte idType) { mIdType = idType; }
    public void setInReplyToId(long inReplyToId) { mInReplyToId = inReplyToId; }

    public MediaRecipient() { }

    public MediaRecipient(MediaRecipient recipient) { Clone.copyFields(recipient, this); }

    public MediaRecipient(byte idType, Object conversationId, byte conversationType, long inReplyToId)
    {
        mIdType = idType;
        mConversationId = conversationId;
        mConversationType = conversationType;
        mInReplyToId = inReplyToId;
    }

    public MediaRecipient(Parcel in)
    {
		this(new GsonBuilder().create().fromJson(in.readString(), MediaRecipient.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(new GsonBuilder().create().toJson(this, MediaRecipient.class));
	}

	public static final Parcelable.Creator<MediaRecipient> CREATOR
			= new Parcelable.Creator<MediaRecipient>()
	{
		@Override
		public MediaRecipient createFromParcel(Parcel parcel)
		{
			return new MediaRecipient(parcel);
		}

		@Override
		public MediaRecipient[] newArray(int i)
		{
			return new MediaRecipient[i];
		}
	};

}
