/*
 * Carries an EditClub payload, a flag saying whether it is a picture, and an upload request id, so
 * that the request can be passed through a Parcel. The two-argument constructor leaves the request
 * id at 0 until setUploadRequestId is called.
 */
package com.drarotor.pasaj.model.im.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.im.club.EditClub;

public class ClubInfoRequest implements Parcelable
{
    private EditClub mClubInfo;
    private boolean mIsPicture;
    private long mUploadRequestId;

    public EditClub getClubInfo() { return mClubInfo; }
    public long getUploadRequestId() { return mUploadRequestId; }

    public boolean isPicture() { return mIsPicture; }

    public void setClubInfo(EditClub clubInfo) { mClubInfo = clubInfo; }
    public void setPicture(boolean picture)
    {
        mIsPicture = picture;
    }
    public void setUploadRequestId(long requestId) { mUploadRequestId = requestId; }

    public ClubInfoRequest() { }

    public ClubInfoRequest(EditClub clubInfo, boolean isPicture)
    {
        mClubInfo = clubInfo;
        mIsPicture = isPicture;
    }

    public ClubInfoRequest(Parcel in)
    {
        mClubInfo = in.readParcelable(EditClub.class.getClassLoader());
        // The boolean travels as a byte written as 1 or 0, and any non-zero byte reads back as
        // true.
        mIsPicture = in.readByte() != 0;
        mUploadRequestId = in.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Fields are written as club info, then flag, then request id, the same order in which the
        // Parcel constructor reads them.
        out.writeParcelable(mClubInfo, flags);
        out.writeByte((byte)(mIsPicture ? 1 : 0));
        out.writeLong(mUploadRequestId);
    }

    public static final Creator<ClubInfoRequest> CREATOR = new Creator<ClubInfoRequest>()
    {
        @Override
        public ClubInfoRequest createFromParcel(Parcel in)
        {
            return new ClubInfoRequest(in);
        }

        @Override
        public ClubInfoRequest[] newArray(int size)
        {
            return new ClubInfoRequest[size];
        }
    };
}
