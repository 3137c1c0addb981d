/*
 * A queued websocket message stored in Room, keyed by request id, with a payload, a dependence id
 * and an encoded send date. The send date packs two values into one long. The time is multiplied
 * by 1000, and the low three digits carry the current retry timeout, capped at 32. Each call to
 * updateSendDateToRetry reads that timeout back with modulo 1000, doubles it and re-encodes from
 * the current time. That call also pushes the date later by the timeout in thousand-unit steps.
 * Parceling goes through one Gson JSON string, as in the other entities.
 */
package com.drarotor.pasaj.data.websocket.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * The composite index on DependenceId then SendDate suits lookups that filter by dependence id and
 * order or range by the encoded date.
 */
@Entity(tableName = "WsMessages", indices = {@Index(value = {"DependenceId", "SendDate"})})
public class WsMessage implements Parcelable {

    // Multiplier that frees the low three decimal digits of mSendDate for the timeout; it is
    // public so callers can decode the date with division or modulo.
    public static final int TIME_SHIFTING_THRESHOLD = 1000;
    private static final int TIME_OMITTING_THRESHOLD = 1000;
    // The cap of 32 stays below 1000, so the timeout never spills out of the low three digits.
    private static final int MAX_TIMEOUT = 32;

    @PrimaryKey
    @ColumnInfo(name = "RequestId")
    @SerializedName("_requestId")
    private long mRequestId;

    @ColumnInfo(name = "SendDate")
    @SerializedName("_sendDate")
    private long mSendDate;

    @NonNull
    @ColumnInfo(name = "Payload")
    @SerializedName("_payload")
    private String mPayload;

    @ColumnInfo(name = "DependenceId")
    @SerializedName("_dependenceId")
    private long mDependenceId = 0;

    public static final Creator<WsMessage> CREATOR = new Creator<WsMessage>() {
        @Override
        public WsMessage createFromParcel(Parcel parcel) {
            return new WsMessage(parcel);
        }

        @Override
        public WsMessage[] newArray(int size) {
            return new WsMessage[size];
        }
    };

    public WsMessage() {
    }

    @Ignore
    public WsMessage(long sendDate, int timeout, long requestId, String payload, long dependenceId) {
        // Integer division turns the timeout into whole units of 2000: timeout 5000 gives 2, while
        // any timeout under 2000 gives 0. A stored 0 stays 0 on every retry, because doubling zero
        // is zero.
        setSendDateWithTimeout(sendDate, timeout / TIME_SHIFTING_THRESHOLD / 2, false);
        mRequestId = requestId;
        mPayload = payload;
        mDependenceId = dependenceId;
    }

    @Ignore
    public WsMessage(WsMessage message) {
        Clone.copyFields(message, this);
    }

    @Ignore
    public WsMessage(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), WsMessage.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDependenceId() {
        return mDependenceId;
    }

    public String getPayload() {
        return mPayload;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public long getSendDate() {
        return mSendDate;
    }

    // Zero or negative request ids mean the message is not retried.
    public boolean needToRetry() {
        return mRequestId > 0;
    }

    public void setDependenceId(long dependenceId) {
        mDependenceId = dependenceId;
    }

    public void setPayload(@NonNull String payload) {
        mPayload = payload;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    public void setSendDate(long sendDate) {
        mSendDate = sendDate;
    }

    public void setSendDateWithTimeout(long sendDate, int timeout, boolean shift) {
        int omittedTimeout = Math.min(timeout, MAX_TIMEOUT);
        // Example: sendDate 5000, timeout 4, shift true gives 5,000,000 + 4,000,000 + 4 =
        // 9,000,004. With a millisecond clock around 1.7e12, the product 1.7e15 still fits in a
        // long.
        mSendDate = sendDate * TIME_SHIFTING_THRESHOLD + (shift ? omittedTimeout * TIME_OMITTING_THRESHOLD * TIME_OMITTING_THRESHOLD : 0) + omittedTimeout;
    }

    public void updateSendDateToRetry() {
        // Recovers the timeout from the low three digits. After 9,000,004 it reads 4, so the next
        // call passes 8; the sequence goes 1, 2, 4, 8, 16, 32, 32.
        int lastTimeout = (int) (mSendDate % TIME_SHIFTING_THRESHOLD);
        setSendDateWithTimeout(System.currentTimeMillis(), lastTimeout * 2, true);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, WsMessage.class));
    }
}
