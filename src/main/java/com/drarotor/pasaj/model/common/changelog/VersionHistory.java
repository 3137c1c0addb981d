package com.drarotor.pasaj.model.common.changelog;

import androidx.annotation.ArrayRes;

/**
 * One release in the change log: its version code and name and the string array of its changes.
 */
public class VersionHistory
{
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
}
