/*
 * Holds one blocked account as a Gson-mapped model and passes it between Android components as a
 * Parcelable. The id, name, username and picture come from single-letter JSON keys, and the
 * sending-request flag is mapped under a key of its own. Both writing and reading the parcel go
 * through GsonParcelHelper, so each side of the round trip depends on the other.
 */
package com.drarotor.pasaj.model.user.blocked;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class BlockedUser implements GsonParcelable<BlockedUser>
{
	@SerializedName("i")
	private String mId;
	@SerializedName("n")
	private String mName;
	@SerializedName("u")
	private String mUsername;
	@SerializedName("p")
	private String mPicture;

	/**
	 * Set and read only through setSendingRequest and isSendingRequest. It carries a
	 * SerializedName like the server fields, so Gson includes it whenever the object is turned
	 * into JSON.
	 */
	@SerializedName("_isSendingRequest")
	private boolean mIsSendingRequest;

	public String getId()
	{
		return mId;
	}

	public String getName()
	{
		return mName;
	}

	public String getPicture()
	{
		return mPicture;
	}

	/**
	 * Passes the stored picture value through Endpoints.bindContent, while getPicture returns the
	 * stored value unchanged.
	 */
	public String getPictureFull()
	{
		return Endpoints.bindContent(mPicture);
	}

	public String getUsername()
	{
		return mUsername;
	}

	public boolean isSendingRequest()
	{
		return mIsSendingRequest;
	}

	public void setId(String id)
	{
		this.mId = id;
	}

	public void setName(String name)
	{
		this.mName = name;
	}

	public void setPicture(String picture)
	{
		this.mPicture = picture;
	}

	public void setSendingRequest(boolean isSendingRequest)
	{
		this.mIsSendingRequest = isSendingRequest;
	}

	public void setUsername(String username)
	{
		this.mUsername = username;
	}

	/* Parcelable */
	@Override
	public final int describeContents()
	{
		return GsonParcelHelper.describeParcelableContents(this);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		GsonParcelHelper.writeGsonToParcel(this, dest, flags);
	}

	/**
	 * Reads with readGsonFromParcel and the concrete class, so it must stay paired with
	 * writeGsonToParcel in writeToParcel.
	 */
	public static final Creator<BlockedUser> CREATOR = new Creator<BlockedUser>()
	{
		@Override
		public BlockedUser createFromParcel(Parcel in)
		{
			return GsonParcelHelper.readGsonFromParcel(in, BlockedUser.class);
		}

		@Override
		public BlockedUser[] newArray(int size)
		{
			return new BlockedUser[size];
		}
	};
	/* Parcelable */
}
