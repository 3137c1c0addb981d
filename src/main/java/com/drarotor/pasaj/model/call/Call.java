/*
 * Holds one call-log entry that Room stores as table columns and Gson serializes under short keys.
 * The same Gson form also carries the object across a Parcel: writeToParcel and CREATOR both go
 * through GsonParcelHelper. Flags that exist only on screen live in fields excluded from both Room
 * and Gson. Call objects sort newest first.
 */
package com.drarotor.pasaj.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.user.UserFlags;

import org.jetbrains.annotations.NotNull;

/**
 * These converters let Room store the CallType, CallStatus and UserFlags fields.
 */
@TypeConverters({CallType.TypeConverter.class, CallStatus.TypeConverter.class, UserFlags.class})
public class Call implements GsonParcelable<Call>, Comparable<Call> {
    // This must read back exactly what writeToParcel writes. Any field that Gson skips comes back
    // at its default value.
    public static final Parcelable.Creator<Call> CREATOR = new Parcelable.Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {
            return GsonParcelHelper.readGsonFromParcel(in, Call.class);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };

    @NonNull
    @SerializedName("i")
    @ColumnInfo(name = "Id")
    private String mId;

    // The value is in seconds; getDateInMillis scales it to milliseconds.
    @NonNull
    @SerializedName("d")
    @ColumnInfo(name = "Date", index = true)
    private long mDate;

    @NonNull
    @SerializedName("s")
    @ColumnInfo(name = "Status")
    private CallStatus mStatus;

    @NonNull
    @SerializedName("t")
    @ColumnInfo(name = "Type")
    private CallType mType;

    @NonNull
    @SerializedName("n")
    @ColumnInfo(name = "User_Name")
    private String mUserName;

    @SerializedName("usi")
    @ColumnInfo(name = "User_SId")
    private int mUserSId;

    @SerializedName("pv")
    @ColumnInfo(name = "User_PictureVersion")
    private int mUserPictureVersion;

    @NonNull
    @SerializedName("si")
    @ColumnInfo(name = "SelfInitiated")
    private boolean mSelfInitiated;

    // Starts as NONE rather than null. An object built through the no-arg constructor with no "f"
    // key keeps NONE.
    @SerializedName("f")
    @ColumnInfo(name = "User_Flags")
    private UserFlags mUserFlags = UserFlags.NONE;

    // @Ignore keeps this out of Room. Under Gson's default settings, transient also keeps it out
    // of JSON and parcels, so a copy read back reports false.
    @Ignore
    private transient boolean mIsBeingDeleted = false;

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @NotNull
    public long getDate() {
        return mDate;
    }

    // For example, 1700000000 seconds gives 1700000000000 ms. The multiplication is done in long,
    // so it does not overflow int.
    @NonNull
    public long getDateInMillis() {
        return mDate * 1000;
    }

    @NotNull
    public String getId() {
        return mId;
    }

    @NotNull
    public CallStatus getStatus() {
        return mStatus;
    }

    @NotNull
    public CallType getType() {
        return mType;
    }

    public UserFlags getUserFlags() {
        return mUserFlags;
    }

    @NotNull
    public String getUserName() {
        return mUserName;
    }

    // The URL is rebuilt on every call from mUserSId and mUserPictureVersion, so changing either
    // one changes the result.
    public String getUserPictureFull() {
        return Endpoints.bindUserPicture(mUserSId, mUserPictureVersion);
    }

    public int getUserPictureVersion() {
        return mUserPictureVersion;
    }

    public int getUserSId() {
        return mUserSId;
    }

    public boolean isBeingDeleted() {
        return mIsBeingDeleted;
    }

    public boolean isSelfInitiated() {
        return mSelfInitiated;
    }

    public void setBeingDeleted(boolean beingDeleted) {
        mIsBeingDeleted = beingDeleted;
    }

    public void setDate(@NotNull long mDate) {
        this.mDate = mDate;
    }

    public void setId(@NotNull String mId) {
        this.mId = mId;
    }

    public void setSelfInitiated(boolean selfInitiated) {
        mSelfInitiated = selfInitiated;
    }

    public void setStatus(@NotNull CallStatus mStatus) {
        this.mStatus = mStatus;
    }

    public void setType(@NotNull CallType mType) {
        this.mType = mType;
    }

    public void setUserFlags(UserFlags userFlags) {
        mUserFlags = userFlags;
    }

    public void setUserName(@NotNull String mUserName) {
        this.mUserName = mUserName;
    }

    public void setUserPictureVersion(int userPictureVersion) {
        mUserPictureVersion = userPictureVersion;
    }

    public void setUserSId(int userSId) {
        mUserSId = userSId;
    }

    // Delegates to Gson so the parcel format matches the JSON keys declared on the fields.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    // Orders by date, descending. If this.mDate is 200 and call.mDate is 100, the difference is
    // -100 and its signum gives -1, so this sorts first. Taking the signum avoids truncating a
    // large long difference into a wrong int.
    @Override
    public int compareTo(@NonNull Call call) {
        return (int) Math.signum(call.mDate - mDate);
    }
}
