/*
 * A Room row in table HandledRequests whose only column, TrackingCode, is also its primary key. It
 * is made Parcelable by writing the whole object into the parcel as one Gson JSON string. The
 * parcel constructor parses that string back into a temporary instance and hands it to the copy
 * constructor. That constructor passes it to Clone.copyFields together with the new object.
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

@Entity(tableName = "HandledRequests")
public class HandledRequest implements Parcelable {
    /**
     * Serialized under "_trackingCode", so the JSON parcel round trip carries the key along with
     * the Room column.
     */
    @PrimaryKey
    @ColumnInfo(name = "TrackingCode")
    @SerializedName("_trackingCode")
    private long mTrackingCode;

    public static final Creator<HandledRequest> CREATOR = new Creator<HandledRequest>() {
        @Override
        public HandledRequest createFromParcel(Parcel parcel) {
            return new HandledRequest(parcel);
        }

        @Override
        public HandledRequest[] newArray(int size) {
            return new HandledRequest[size];
        }
    };

    public HandledRequest() {
    }

    @Ignore
    public HandledRequest(HandledRequest handledRequest) {
        Clone.copyFields(handledRequest, this);
    }

    @Ignore
    public HandledRequest(Parcel in) {
        // Reads exactly one string, matching the single writeString in writeToParcel; adding any
        // other parcel write on one side without the other would misalign reads.
        this(new GsonBuilder().create().fromJson(in.readString(), HandledRequest.class));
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
        // The flags argument is not used; a new Gson instance is built on every write.
        parcel.writeString(new GsonBuilder().create().toJson(this, HandledRequest.class));
    }

    @Ignore
    public HandledRequest(long trackingCode) {
        mTrackingCode = trackingCode;
    }
}
