package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Reading and writing JSON goes through TypeConverter, which the base Enum uses to map numeric
 * values to these constants.
 */
@JsonAdapter(WebSocketConnectionStatus.TypeConverter.class)
public class WebSocketConnectionStatus extends com.drarotor.pasaj.component.gson.Enum<WebSocketConnectionStatus> implements Parcelable
{
	@SerializedName("0")
	public static final WebSocketConnectionStatus NONE = new WebSocketConnectionStatus(0);
	@SerializedName("1")
	public static final WebSocketConnectionStatus UPDATE_FINISHED = new WebSocketConnectionStatus(1);

	private WebSocketConnectionStatus(int value)
	{
		super(value);
	}

	public WebSocketConnectionStatus()
	{
		// Integer.MIN_VALUE is a placeholder for instances built by reflection before their real
		// value is filled in.
		this(Integer.MIN_VALUE);
	}

	private WebSocketConnectionStatus(WebSocketConnectionStatus roles)
	{
		super(roles);
		Clone.copyFields(roles, this);
	}

	@Override
	public WebSocketConnectionStatus getUnsupportedObject(int value)
	{
		// Any value the server sends that is not recognized becomes NONE.
		return NONE;
	}

	public static class TypeConverter extends WebSocketConnectionStatus {}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel destination, int flags)
	{
		// Written as the enum's JSON form and read back through the adapter in the private parcel
		// constructor.
		destination.writeString(new GsonBuilder().create().toJson(this, WebSocketConnectionStatus.class));
	}

	private WebSocketConnectionStatus(@NonNull Parcel source)
	{
		this(new GsonBuilder().create().fromJson(source.readString(), WebSocketConnectionStatus.class));
	}

	public static final Creator<WebSocketConnectionStatus> CREATOR = new Creator<>()
	{
		@Override
		public WebSocketConnectionStatus createFromParcel(@NonNull Parcel source)
		{
			return new WebSocketConnectionStatus(source);
		}

		@Override
		public WebSocketConnectionStatus[] newArray(int size)
		{
			return new WebSocketConnectionStatus[size];
		}
	};
}
