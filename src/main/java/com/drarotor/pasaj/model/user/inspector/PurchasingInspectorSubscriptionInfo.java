/*
 * Wraps an Inspector so that it can be passed between Android components, by writing the whole
 * object into the parcel as one JSON string and reading it back. The parcel constructor parses
 * that string with Gson into a temporary instance. It then hands that instance to the copy
 * constructor, which moves its fields into the new object through Clone.copyFields.
 */
package com.drarotor.pasaj.model.user.inspector;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class PurchasingInspectorSubscriptionInfo implements Parcelable
{
	@SerializedName("_inspector")
	private Inspector mInspector;

	public PurchasingInspectorSubscriptionInfo(Inspector inspector)
	{
		mInspector = inspector;
	}

	/**
	 * Fills this instance from reference with Clone.copyFields, so mInspector is set here without
	 * a direct assignment. The parcel constructor depends on it.
	 */
	public PurchasingInspectorSubscriptionInfo(PurchasingInspectorSubscriptionInfo reference)
	{
		Clone.copyFields(reference, this);
	}

	public Inspector getInspector()
	{
		return mInspector;
	}

	/**
	 * Reads exactly one string, which is the JSON that writeToParcel wrote, so the parcel must
	 * hold nothing else between the two calls.
	 */
	public PurchasingInspectorSubscriptionInfo(Parcel in)
	{
		this(new GsonBuilder().create().fromJson(in.readString(), PurchasingInspectorSubscriptionInfo.class));
	}

	public static final Creator<PurchasingInspectorSubscriptionInfo> CREATOR = new Creator<PurchasingInspectorSubscriptionInfo>()
	{
		@Override
		public PurchasingInspectorSubscriptionInfo createFromParcel(Parcel in)
		{
			return new PurchasingInspectorSubscriptionInfo(in);
		}

		@Override
		public PurchasingInspectorSubscriptionInfo[] newArray(int size)
		{
			return new PurchasingInspectorSubscriptionInfo[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes with a plain Gson instance while reading uses new GsonBuilder().create(), so both must agree on the
		// "_inspector" key.
		dest.writeString(new GsonBuilder().create().toJson(this, PurchasingInspectorSubscriptionInfo.class));
	}
}
