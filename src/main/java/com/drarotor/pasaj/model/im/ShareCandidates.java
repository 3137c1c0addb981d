package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ShareCandidates implements Parcelable
{
	/**
	 * The highest number of candidates that may be selected at once.
	 */
	public static final int MAX_SELECTABLE_SHARE_CANDIDATES = 100;

	@SerializedName("c")
	private List<ShareCandidate> mCandidates = new ArrayList<>();
	@SerializedName("nc")
	private Object mNextCandidates;

	public ShareCandidates()
	{
		super();
		// Starts as an empty JSON object instead of null, so a new instance reports
		// hasNextCandidates() as true.
		mNextCandidates = new JsonObject();
	}

	public ShareCandidates(ShareCandidates candidates)
	{
		super();
		// Copies every field of the given instance into this one; the parcel constructor also
		// builds its result through this path.
		Clone.copyFields(candidates, this);
	}

	public boolean hasCandidates()
	{
		return (mCandidates != null && !mCandidates.isEmpty());
	}

	public List<ShareCandidate> getCandidates()
	{
		return mCandidates;
	}

	public void setCandidates(List<ShareCandidate> mCandidates)
	{
		this.mCandidates = mCandidates;
	}

	public ShareCandidate getCandidate(int i)
	{
		return mCandidates.get(i);
	}

	public boolean hasNextCandidates()
	{
		// Only null means there is no next page; an empty object still counts as a next page.
		return (mNextCandidates != null);
	}

	public Object getNextCandidates()
	{
		return mNextCandidates;
	}

	public void setNextCandidates(Object mNextCandidate)
	{
		this.mNextCandidates = mNextCandidate;
	}

	/**
	 * Serializes the cursor back to JSON so it can be sent unchanged in the next request.
	 */
	public String getNextCandidatesAsString()
	{
		return new GsonBuilder().create().toJson(mNextCandidates);
	}

	public static final Creator<ShareCandidates> CREATOR = new Creator<>()
	{
		@Override
		public ShareCandidates createFromParcel(@NonNull Parcel source)
		{
			return new ShareCandidates(source);
		}

		@NonNull
		@Override
		public ShareCandidates[] newArray(int size)
		{
			return new ShareCandidates[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel destination, int flags)
	{
		// The whole object travels through the parcel as a single JSON string, followed by a flag
		// telling whether a next-page cursor is present, and is read back by the parcel constructor.
		destination.writeString(new GsonBuilder().create().toJson(this, ShareCandidates.class));
		destination.writeByte((byte) (mNextCandidates != null ? 1 : 0));
	}

	public ShareCandidates(@NonNull Parcel source)
	{
		this(new GsonBuilder().create().fromJson(source.readString(), ShareCandidates.class));
		if (source.readByte() == 0)
		{
			mNextCandidates = null;
		}
	}
}
