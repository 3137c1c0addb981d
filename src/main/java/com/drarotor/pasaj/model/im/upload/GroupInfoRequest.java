/*
 * Wraps a single GroupInfo so that it can be passed on through a Parcel; the GroupInfo is written
 * as a nested Parcelable and read back with GroupInfo's class loader.
 */
package com.drarotor.pasaj.model.im.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public class GroupInfoRequest implements Parcelable
{
	private GroupInfo mGroupInfo;

	public GroupInfo getGroupInfo() { return mGroupInfo; }

	public void setGroupInfo(GroupInfo groupInfo)
	{
		mGroupInfo = groupInfo;
	}

	/**
	 * Leaves the group info null until setGroupInfo is called.
	 */
	public GroupInfoRequest() { }

	public GroupInfoRequest(GroupInfo groupInfo)
	{
		mGroupInfo = groupInfo;
	}

	public GroupInfoRequest(Parcel in)
	{
		mGroupInfo = in.readParcelable(GroupInfo.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeParcelable(mGroupInfo, flags);
	}

	public static final Creator<GroupInfoRequest> CREATOR = new Creator<GroupInfoRequest>()
	{
		@Override
		public GroupInfoRequest createFromParcel(Parcel in)
		{
			return new GroupInfoRequest(in);
		}

		@Override
		public GroupInfoRequest[] newArray(int size)
		{
			return new GroupInfoRequest[size];
		}
	};
}
