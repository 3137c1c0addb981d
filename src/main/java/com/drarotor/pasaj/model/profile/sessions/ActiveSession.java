/*
 * Models one entry in a list of signed-in sessions, or a header entry when a title resource id is
 * set. Instances cross a Parcel as a single Gson JSON string. That string is rebuilt by
 * deserializing into a temporary object, whose fields the copy constructor then copies in.
 * compareTo puts the session whose client id matches Config first, then orders the rest by
 * mOnlineData from largest to smallest.
 */
package com.drarotor.pasaj.model.profile.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;

public class ActiveSession implements Parcelable, Comparable<ActiveSession>
{
    /**
     * A nonzero value marks a header row made by createTitle, while real sessions keep 0.
     */
    @SerializedName("_titleResId")
    private int mTitleResId = 0;
    @SerializedName("ci")
    private String mClientId;
    @SerializedName("cv")
    private String mClientVersion;
    @SerializedName("di")
    private String mDeviceId;
    @SerializedName("od")
    private long mOnlineData; // 0 means that the session is online, -2 means that the session has no last seen
    /**
     * Serialized like the other fields, so the terminating flag survives a parcel round trip.
     */
    @SerializedName("_isBeingTerminated")
    private boolean mIsBeingTerminated;

    /**
     * isWebClient matches this exact version string.
     */
    private static final String WEB_CLIENT_VERSION = "100000";

    public ActiveSession() {

    }

    public ActiveSession(ActiveSession activeSession) {
        Clone.copyFields(activeSession, this);
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public long getOnlineData() {
        return mOnlineData;
    }

    public boolean hasLastSeen() {
        return mOnlineData != -2;
    }

    public boolean isOnline() {
        return mOnlineData == 0;
    }

    /**
     * Calls equals on mClientId, so the client id must be set before this is used.
     */
    public boolean isCurrentSession() {
        return this.mClientId.equals(Config.getClientId());
    }

    public boolean isBeingTerminated() {
        return mIsBeingTerminated;
    }

    public boolean isTitle() {
        return mTitleResId != 0;
    }

    public boolean isWebClient() {
        return WEB_CLIENT_VERSION.equals(mClientVersion);
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public String getTitle() {
        return mDeviceId;
    }

    public void setBeingTerminated(boolean beingTerminated) {
        mIsBeingTerminated = beingTerminated;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setOnlineData(long onlineData) {
        mOnlineData = onlineData;
    }

    /**
     * Only the resource id is set, and since mOnlineData stays 0, isOnline also reports true for a
     * header.
     */
    public static ActiveSession createTitle(@StringRes int titleResId) {
        ActiveSession title = new ActiveSession();
        title.mTitleResId = titleResId;
        return title;
    }



    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    // converts native object to passable object
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = new GsonBuilder().create().toJson(this, ActiveSession.class);
        dest.writeString(json);
    }

    // converts passed object to native object
    public static final Parcelable.Creator<ActiveSession> CREATOR = new Parcelable.Creator<ActiveSession>() {
        @Override
        public ActiveSession createFromParcel(Parcel in) {
            return new ActiveSession(in);
        }

        @Override
        public ActiveSession[] newArray(int size) {
            return new ActiveSession[size];
        }
    };

    // converts json to native object
    public ActiveSession(Parcel in) {
        // The JSON written by writeToParcel is parsed into a throwaway instance and copied field
        // by field into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), ActiveSession.class));
    }
    //endregion

    @Override
    public int compareTo(ActiveSession session) {
        // A missing id or a null argument makes the two compare as equal.
        if(this.mClientId == null || session == null || session.mClientId == null) return 0;
        // The offset of Integer.MAX_VALUE times 1000, about 2.1 trillion, is computed as a long
        // because of the 1000L factor, and it outweighs any mOnlineData gap, so the current
        // session sorts first.
        long additionalValue = isCurrentSession() ? -Integer.MAX_VALUE * 1000L : (session.isCurrentSession()) ? Integer.MAX_VALUE * 1000L : 0;
        // Example: with this at 100 and the other at 250, and neither current, value is 150, so
        // this returns 1 and this entry sorts after; larger mOnlineData comes first.
        long value = session.mOnlineData - this.mOnlineData + additionalValue;
        return value > 0 ? 1 : value == 0 ? 0 : -1;
    }
}
