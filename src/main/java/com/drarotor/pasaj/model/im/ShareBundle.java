/*
 * Packs what is being shared, the ClubProperties theme to show it with, and a byte source code
 * into one Parcelable. It is parcelled as a single Gson JSON string and copied with
 * Clone.copyFields in the same way as the other message models.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Clone;

public class ShareBundle implements Parcelable
{
    @SerializedName("_sharingObjects")
    private Object mSharingObjects;

    @SerializedName("_themeProvider")
    private ClubProperties mThemeProvider = new ClubProperties();

    @SerializedName("_from")
    private byte mFrom;

    public ShareBundle(ShareBundle bundle)
    {
        Clone.copyFields(bundle, this);
    }

    public ShareBundle(Parcel in)
    {
        // Reads back the single JSON string from writeToParcel and copies the parsed instance's
        // fields into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), ShareBundle.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, ShareBundle.class));
    }

    public static final Creator<ShareBundle> CREATOR = new Creator<ShareBundle>() {
        @Override
        public ShareBundle createFromParcel(Parcel in)
        {
            return new ShareBundle(in);
        }

        @Override
        public ShareBundle[] newArray(int size)
        {
            return new ShareBundle[size];
        }
    };

    public ShareBundle(Object sharingObjects, ClubProperties themeProvider, byte from)
    {
        mSharingObjects = sharingObjects;
        mThemeProvider = themeProvider;
        mFrom = from;
    }

    public Object getSharingObjects()
    {
        return mSharingObjects;
    }

    public void setSharingObjects(Object sharingObjects)
    {
        mSharingObjects = sharingObjects;
    }

    public ClubProperties getThemeProvider()
    {
        return mThemeProvider;
    }

    public void setThemeProvider(ClubProperties themeProvider)
    {
        mThemeProvider = themeProvider;
    }

    public byte getFrom()
    {
        return mFrom;
    }

    public void setFrom(byte from)
    {
        mFrom = from;
    }
}
