/*
 * Pairs one Media with the recipients it should go to, and can be built from a single destination,
 * an existing list, or a collection of conversations. The convenience getters take the
 * conversation id, id type and reply id from the first recipient only. Like MediaRecipient, it
 * crosses a Parcel as one JSON string made by a default Gson; on read, that string is parsed and
 * the result's fields are copied into the new object.
 */
package com.drarotor.pasaj.model.im.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MediaRequest implements Parcelable
{
    private Media mMedia;
    private List<MediaRecipient> mRecipients;

    /**
     * With no recipients this returns a new Object on each call, so under Object's identity
     * equality it never equals an existing id or another call's result.
     */
    public Object getConversationId() { return hasRecipients() ? mRecipients.get(0).getConversationId() : new Object(); }
    public byte getConversationIdType() { return hasRecipients() ? mRecipients.get(0).getIdType() : 0;}
    public long getInReplyToId() { return hasRecipients() ? mRecipients.get(0).getInReplyToId() : 0; }
    public Media getMedia() { return mMedia; }
    public MediaRecipient getRecipient(int index) { return mRecipients.get(index); }
    public List<MediaRecipient> getRecipients() { return mRecipients; }

    public boolean hasRecipients() { return mRecipients != null && !mRecipients.isEmpty(); }

    public void setMedia(Media media) { mMedia = media; }
    public void setRecipients(List<MediaRecipient> recipients) { mRecipients = recipients; }

    public MediaRequest() { }

    public MediaRequest(MediaRequest request) { Clone.copyFields(request, this); }

    public MediaRequest(Media media, List<MediaRecipient> recipients)
    {
        mMedia = media;
        mRecipients = recipients;
    }

    public MediaRequest(byte conversationIdType, Object conversationId, byte conversationType, Media media, long inReplyToId)
    {
        mMedia = media;
        // singletonList gives a fixed-size list, so adding or removing recipients on a request
        // built this way throws UnsupportedOperationException.
        mRecipients = Collections.singletonList(new MediaRecipient(conversationIdType, conversationId, conversationType, inReplyToId));
    }

    public MediaRequest(Media media, Collection<Conversation> recipients)
    {
        mMedia = media;
        mRecipients = new ArrayList<>();
        // Each conversation becomes a recipient with id type 0 and reply id 0, in the collection's
        // iteration order.
        for(Conversation c : recipients) mRecipients.add(new MediaRecipient((byte)0, c.getId(), c.getType(), 0));
    }

	public MediaRequest(Parcel in)
	{
		this(new GsonBuilder().create().fromJson(in.readString(), MediaRequest.class));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(new GsonBuilder().create().toJson(this, MediaRequest.class));
	}

    public static final Parcelable.Creator<MediaRequest> CREATOR
            = new Parcelable.Creator<MediaRequest>()
    {
        @Override
        public MediaRequest createFromParcel(Parcel parcel)
        {
            return new MediaRequest(parcel);
        }

        @Override
        public MediaRequest[] newArray(int i)
        {
            return new MediaRequest[i];
        }
    };
}
