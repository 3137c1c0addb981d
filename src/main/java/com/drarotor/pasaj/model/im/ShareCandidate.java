package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * A share target is one of three kinds, checked in a fixed order: a conversation, then a user,
 * then a phone number.
 */
public class ShareCandidate implements GsonParcelable<ShareCandidate>
{
	@SerializedName("c")
	private long mConversationId;
	@SerializedName("u")
	private String mUserId;
	@SerializedName("n")
	private String mPhoneNumber;
	@SerializedName("t")
	private String mTitle;
	@SerializedName("p")
	private String mPicture;

	@SerializedName("ct")
	private byte mConversationType;

	public String getIdentifier()
	{
		// Joins all three ids, so two candidates match only if every id matches; a null id becomes
		// the text "null".
		return mConversationId + "," + mUserId + "," + mPhoneNumber;
	}

	public byte getIdType()
	{
		// Follows the same priority as getGlobalConversationId: 0 for a conversation, 1 for a
		// user, 2 for everything else, including a candidate with no id set.
		return isConversation() ? (byte) 0 : isUser() ? (byte) 1 : (byte) 2;
	}

	public Object getGlobalConversationId()
	{
		// Returns a Long for a conversation and a String otherwise, so callers must check the type
		// before casting.
		return isConversation() ? getConversationId() : isUser() ? getUserId() : getPhoneNumber();
	}

	public long getConversationId()
	{
		return mConversationId;
	}

	public void setConversationId(long mConversationId)
	{
		this.mConversationId = mConversationId;
	}

	public String getUserId()
	{
		return mUserId;
	}

	public void setUserId(String mUserId)
	{
		this.mUserId = mUserId;
	}

	public String getPhoneNumber()
	{
		return mPhoneNumber;
	}

	public void setPhoneNumber(String mPhoneNumber)
	{
		this.mPhoneNumber = mPhoneNumber;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public void setTitle(String mName)
	{
		mTitle = mName;
	}

	public boolean isConversation()
	{
		// Zero means no conversation id, so a real conversation can never have id 0.
		return mConversationId != 0;
	}

	public boolean isUser()
	{
		// The literal "null" is treated as absent, which covers a null id that was turned into
		// text somewhere else.
		return mUserId != null && !mUserId.isEmpty() && !mUserId.equals("null");
	}

	public boolean isUninvited()
	{
		return mPhoneNumber != null && !mPhoneNumber.isEmpty() && !mPhoneNumber.equals("null");
	}

	public String getPicture()
	{
		return mPicture;
	}

	public String getPictureFull()
	{
		return Endpoints.bindContent(mPicture);
	}

	public void setPicture(String mPhoto)
	{
		mPicture = mPhoto;
	}

	public byte getConversationType()
	{
		return mConversationType;
	}

	public void setConversationType(byte mConversationType)
	{
		this.mConversationType = mConversationType;
	}

	@Override
	public final int describeContents()
	{
		return GsonParcelHelper.describeParcelableContents(this);
	}

	@Override
	public final void writeToParcel(@NonNull Parcel dest, int flags)
	{
		GsonParcelHelper.writeGsonToParcel(this , dest, flags);
	}

	public static final Parcelable.Creator<ShareCandidate> CREATOR = new Parcelable.Creator<ShareCandidate>()
	{
		public ShareCandidate createFromParcel(Parcel source)
		{
			return (ShareCandidate) GsonParcelHelper.readGsonFromParcel(source , ShareCandidate.class);
		}

		public ShareCandidate[] newArray(int size)
		{
			return new ShareCandidate[size];
		}
	};
}
