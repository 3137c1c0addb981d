/*
 * Room entity for the Calls table that also crosses process boundaries as a Parcelable by writing
 * itself as one Gson JSON string. The parcel constructor parses that string into a temporary Call
 * and passes it to the copy constructor, so both paths fill fields through Clone.copyFields.
 * Fields are serialized under short keys, so renaming a key stops old parcels from reading back.
 * Sorting uses compareTo, which orders calls by date.
 */
package com.drarotor.pasaj.data.calls.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.call.CallType;
import com.drarotor.pasaj.util.Clone;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "Calls")
@TypeConverters({ CallType.TypeConverter.class, CallStatus.TypeConverter.class })
public class Call implements Parcelable, Comparable<Call> {

    public Call() {
    }

    @Ignore
    public Call(Call call) {
        Clone.copyFields(call, this);
    }

    // Expects exactly one string, the JSON that writeToParcel writes; the @Ignore annotations make
    // Room use the no-argument constructor instead.
    @Ignore
    public Call(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), Call.class));
    }

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {
            return new Call(in);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };

    @ColumnInfo(name = "Id")
    @PrimaryKey
    @NonNull
    @SerializedName("i")
    private String mId;

    @ColumnInfo(name = "Type")
    @NonNull
    @SerializedName("t")
    private CallType mType;

    @ColumnInfo(name = "Status")
    @NonNull
    @SerializedName("s")
    private CallStatus mStatus;

    @ColumnInfo(name = "SelfInitiated")
    @NonNull
    @SerializedName("si")
    private boolean mSelfInitiated;

    @ColumnInfo(name = "User_SId", index = true)
    @SerializedName("usi")
    private int mUserSId;

    @ColumnInfo(name = "Date", index = true)
    @NonNull
    @SerializedName("d")
    private long mDate;

    @NotNull
    public String getId() {
        return mId;
    }

    @NotNull
    public CallType getType() {
        return mType;
    }

    @NotNull
    public CallStatus getStatus() {
        return mStatus;
    }

    public boolean isSelfInitiated() {
        return mSelfInitiated;
    }

    public int getUserSId() {
        return mUserSId;
    }

    public long getDate() {
        return mDate;
    }

    public void setId(@NotNull String id) {
        mId = id;
    }

    public void setType(@NotNull CallType type) {
        mType = type;
    }

    public void setStatus(@NotNull CallStatus status) {
        mStatus = status;
    }

    public void setSelfInitiated(boolean selfInitiated) {
        mSelfInitiated = selfInitiated;
    }

    public void setUserSId(int userSId) {
        mUserSId = userSId;
    }

    public void setDate(long date) {
        mDate = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Builds a new Gson instance on each call and puts the whole object into a single string,
        // so createFromParcel must read it back with exactly one readString.
        dest.writeString(new GsonBuilder().create().toJson(this, Call.class));
    }

    @Override
    public int compareTo(@NonNull Call call) {
        // Orders newest first: with this date 100 and the other 200, signum(100) gives 1, so this
        // call sorts after the newer one; equal dates give 0.
        return (int) Math.signum(call.mDate - mDate);
    }
}
