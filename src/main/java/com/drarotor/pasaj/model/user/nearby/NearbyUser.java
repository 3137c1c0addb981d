/*
 * Holds one nearby account for a radar-style display and passes it between Android components as a
 * Parcelable. The id, name, username, picture, VIP flag and distance come from short JSON keys.
 * The radar position and radius sit under underscore keys and are set by callers. Parcelling goes
 * through GsonParcelHelper in both directions, so writeToParcel and CREATOR must stay paired.
 */
package com.drarotor.pasaj.model.user.nearby;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class NearbyUser implements GsonParcelable<NearbyUser>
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
	 * The class has an implicit no-argument constructor, so when Gson uses it this initializer
	 * runs, and JSON without the "iv" key leaves the user non-VIP.
	 */
	@SerializedName("iv")
	private boolean mIsVip = false;
	/**
	 * An int, so Gson fails to parse a fractional number under "d" instead of rounding it.
	 */
	@SerializedName("d")
	private int mDistance;

	/**
	 * Filled by setRadarPosition rather than by the server's keys. It is mapped with
	 * SerializedName, so Gson includes it, with PointF's x and y, whenever the object is turned
	 * into JSON.
	 */
	@SerializedName("_radarPosition")
	private PointF mRadarPosition;
	/**
	 * Stays 0 until setRadarRadius is called, unless the JSON carries the "_radarRadius" key.
	 */
	@SerializedName("_radarRadius")
	private int mRadarRadius;

	public int getDistance()
	{
		return mDistance;
	}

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

	public PointF getRadarPosition()
	{
		return mRadarPosition;
	}

	public int getRadarRadius()
	{
		return mRadarRadius;
	}

	public String getUsername()
	{
		return mUsername;
	}

	public boolean isVip()
	{
		return mIsVip;
	}

	public void setDistance(int distance)
	{
		this.mDistance = distance;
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

	public void setRadarPosition(PointF radarPosition)
	{
		this.mRadarPosition = radarPosition;
	}

	public void setRadarRadius(int radarRadius)
	{
		this.mRadarRadius = radarRadius;
	}

	public void setUsername(String username)
	{
		this.mUsername = username;
	}

	public void setVip(boolean vip)
	{
		this.mIsVip = vip;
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
	 * Reads with readGsonFromParcel and NearbyUser.class, mirroring writeGsonToParcel in
	 * writeToParcel.
	 */
	public static final Creator<NearbyUser> CREATOR = new Creator<NearbyUser>()
	{
		@Override
		public NearbyUser createFromParcel(Parcel in)
		{
			return GsonParcelHelper.readGsonFromParcel(in, NearbyUser.class);
		}

		@Override
		public NearbyUser[] newArray(int size)
		{
			return new NearbyUser[size];
		}
	};
	/* Parcelable */
}
