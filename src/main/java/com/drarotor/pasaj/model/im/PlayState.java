/*
 * Holds the playback state of one media item. Only the duration is serialized; attachment,
 * readiness, the playing flags, buffer and play positions and the controls-hiding time are
 * transient. Because Gson skips transient fields, writing to a Parcel keeps only the duration, and
 * an object read back has every other field at its default. Whether the user asked for playback
 * has three states, and while it is unset the answer comes from an app-wide auto-download
 * preference.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class PlayState implements Parcelable
{
    @SerializedName("_duration")
    private int mDuration;

    /**
     * Marked transient so Gson leaves them out; after a Parcel round trip they are false or 0.
     */
    private transient boolean mIsAttached, mIsReady, mIsPlaying, mHasStartedPlaying, mPlayAfterResume, mIsSilent, mHasPreparedUri;
    private transient int mBufferPosition, mPlayPosition;
    private transient long mControlsHidingMillis;
    /**
     * Boxed so that null can mean the user has not chosen yet.
     */
    private transient Boolean mIsUserRequestedPlaying = null;

    public PlayState() { }

    public PlayState(int duration)
    {
        mDuration = duration;
    }

    public PlayState(PlayState playState)
    {
        Clone.copyFields(playState, this);
    }

    public PlayState(Parcel in)
    {
        // Only mDuration survives this round trip; mIsUserRequestedPlaying comes back null, so it
        // falls back to the preference again.
        this(new GsonBuilder().create().fromJson(in.readString(), PlayState.class));
    }

    @Override
    public int describeContents() { return 0; }

    public int getBufferPosition()
    {
        return mBufferPosition;
    }

    public long getControlsHidingMillis()
    {
        return mControlsHidingMillis;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public int getPlayPosition()
    {
        return mPlayPosition;
    }

    public boolean hasPreparedUri()
    {
        return mHasPreparedUri;
    }

    public boolean hasStartedPlaying()
    {
        return mHasStartedPlaying;
    }

    public boolean isAttached()
    {
        return mIsAttached;
    }

    public boolean isPlaying()
    {
        return mIsPlaying;
    }

    public boolean isReady()
    {
        return mIsReady;
    }

    public boolean isSilent()
    {
        return mIsSilent;
    }

    // Falls back to the auto download setting for video posts when the user hasn't chosen
    public boolean isUserRequestedPlaying()
    {
        // While the field is null the preference is read on every call, so a change to that
        // setting changes the result; once a value has been set it sticks, because nothing resets
        // the field to null.
        return mIsUserRequestedPlaying != null ? mIsUserRequestedPlaying : SharedPreference.AutoDownloadSettings.getInstance().areVideoPostsEnabled(true);
    }

    public void setAttached(boolean attached)
    {
        mIsAttached = attached;
    }

    public void setBufferPosition(int bufferPosition)
    {
        mBufferPosition = bufferPosition;
    }

    public void setControlsHidingMillis(long millis)
    {
        mControlsHidingMillis = millis;
    }

    public void setDuration(int duration)
    {
        mDuration = duration;
    }

    public void setHasPreparedUri(boolean hasPreparedUri)
    {
        mHasPreparedUri = hasPreparedUri;
    }

    public void setHasStartedPlaying(boolean hasStartedPlaying)
    {
        mHasStartedPlaying = hasStartedPlaying;
    }

    public void setPlayAfterResume(boolean playAfterResume)
    {
        mPlayAfterResume = playAfterResume;
    }

    public void setPlayPosition(int playPosition)
    {
        mPlayPosition = playPosition;
    }

    public void setPlaying(boolean playing)
    {
        mIsPlaying = playing;
    }

    public void setReady(boolean isReady)
    {
        mIsReady = isReady;
    }

    public void setSilent(boolean silent)
    {
        mIsSilent = silent;
    }

    public void setUserRequestedPlaying(boolean userRequestedPlaying)
    {
        // Autoboxes into the Boolean field, after which the preference fallback no longer applies
        // to this instance.
        mIsUserRequestedPlaying = userRequestedPlaying;
    }

    public boolean shouldPlayAfterResume()
    {
        return mPlayAfterResume;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new GsonBuilder().create().toJson(this, PlayState.class)); }

    public static final Creator<PlayState> CREATOR = new Creator<PlayState>()
    {
        @Override
        public PlayState createFromParcel(Parcel in) { return new PlayState(in); }

        @Override
        public PlayState[] newArray(int size) { return new PlayState[size]; }
    };
}
