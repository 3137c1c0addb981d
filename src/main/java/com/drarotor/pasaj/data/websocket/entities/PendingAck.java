/*
 * A Room row in table PendingAcks, keyed by the tracking code alone. It has the same shape as the
 * handled-request row in a separate table. Parceling goes through a single Gson JSON string.
 * Reading a parcel parses that string into a temporary PendingAck and passes it to the copy
 * constructor, which hands it to Clone.copyFields.
 */
package com.drarotor.pasaj.data.websocket.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@Entity(tableName = "PendingAcks")
public class PendingAck implements Parcelable {
    /**
     * The primary key has no autoGenerate, so the caller supplies the value, for example through
     * the long constructor.
     */
    @PrimaryKey
    @ColumnInfo(name = "TrackingCode")
    @SerializedName("_trackingCode")
    private long mTrackingCode;

    public static final Creator<PendingAck> CREATOR = new Creator<PendingAck>() {
        @Override
        public PendingAck createFromParcel(Parcel parcel) {
            return new PendingAck(parcel);
        }

        @Override
        public PendingAck[] newArray(int size) {
            return new PendingAck[size];
        }
    };

    public PendingAck() {
    }

    @Ignore
    public PendingAck(PendingAck pendingAck) {
        Clone.copyFields(pendingAck, this);
    }

    @Ignore
    public PendingAck(Parcel in) {
        // Consumes the one string that writeToParcel writes; both sides must keep using the same
        // single-string format.
        this(new GsonBuilder().create().fromJson(in.readString(), PendingAck.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTrackingCode() {
        return mTrackingCode;
    }

    public void setTrackingCode(long trackingCode) {
        mTrackingCode = trackingCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored.
        parcel.writeString(new GsonBuilder().create().toJson(this, PendingAck.class));
    }

    @Ignore
    public PendingAck(long trackingCode) {
        mTrackingCode = trackingCode;
    }
}
