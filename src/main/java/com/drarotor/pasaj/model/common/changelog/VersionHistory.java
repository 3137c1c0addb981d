/*
 * Holds one change-log entry (version code, version name and the array resource of its change
 * lines) and moves it through a Parcel. The only constructor is private, so instances come from
 * of(). writeToParcel and CREATOR must keep the same field order: int, string, int.
 */
package com.drarotor.pasaj.model.common.changelog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ArrayRes;

/**
 * One release in the change log: its version code and name and the string array of its changes.
 */
public class VersionHistory implements Parcelable
{
    // The change log dialog hands the histories on in its arguments.
    public static final Creator<VersionHistory> CREATOR = new Creator<VersionHistory>()
    {
        @Override
        public VersionHistory createFromParcel(Parcel in)
        {
            // Reads in the order writeToParcel writes: code, name, then resource id. Reordering
            // either side would swap the two ints silently, since both are plain ints.
            return new VersionHistory(in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public VersionHistory[] newArray(int size)
        {
            return new VersionHistory[size];
        }
    };

    private final int mVersionCode;
    private final String mVersionName;
    @ArrayRes
    private final int mChangeLogsArrayResId;

    private VersionHistory(int versionCode, String versionName, @ArrayRes int changeLogsArrayResId)
    {
        mVersionCode = versionCode;
        mVersionName = versionName;
        mChangeLogsArrayResId = changeLogsArrayResId;
    }

    public static VersionHistory of(int versionCode, String versionName, @ArrayRes int changeLogsArrayResId)
    {
        return new VersionHistory(versionCode, versionName, changeLogsArrayResId);
    }

    public int getVersionCode()
    {
        return mVersionCode;
    }

    public String getVersionName()
    {
        return mVersionName;
    }

    @ArrayRes
    public int getChangeLogsArrayResId()
    {
        return mChangeLogsArrayResId;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mVersionCode);
        dest.writeString(mVersionName);
        dest.writeInt(mChangeLogsArrayResId);
    }
}
