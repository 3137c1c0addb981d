package com.drarotor.pasaj.model.call;

import com.drarotor.pasaj.api.Endpoints;
import com.google.gson.annotations.SerializedName;

/**
 * The other side of a call as the call's "u" object names it: short id, name, picture, and
 * whether this user started the call (false for an incoming call).
 */
public class CallerInfo
{
    @SerializedName("si")
    private int mSId;
    @SerializedName("n")
    private String mName;
    @SerializedName("p")
    private String mPicture;
    @SerializedName("ci")
    private boolean mIsCallInitiator;

    public int getSId()
    {
        return mSId;
    }

    public String getName()
    {
        return mName;
    }

    public String getPictureFull()
    {
        return Endpoints.bindContent(mPicture);
    }

    public boolean isCallInitiator()
    {
        return mIsCallInitiator;
    }
}
