/*
 * A placeholder message that marks where more messages must be loaded, placed in a message list in
 * the same way as real messages. It records the direction of the load (from top or bottom), the
 * window of message ids to fetch (after, before), and the id of the request in flight. The window
 * setters reject any value that would make "after" not below "before", so their call order matters
 * when the window moves. Setters return this for chaining, and parcels carry the whole object as
 * one Gson JSON string.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Clone;

public class MessageLoadMoreObject extends Message implements android.os.Parcelable {
    public static final byte FROM_BOTTOM = 0, FROM_TOP = 1;

    @SerializedName("_isVeryBottomObject")
    private boolean mIsVeryBottomObject; // this is the object put at the very bottom node of the messages
    @SerializedName("_requestId")
    private long mRequestId;
    @SerializedName("_from")
    private byte mFrom; // from top or bottom
    /**
     * The large default lets any non-negative "after" id pass the window check in
     * setAfterMessageId.
     */
    @SerializedName("_beforeMessageId")
    private long mBeforeMessageId = 922337203685477580L;
    @SerializedName("_afterMessageId")
    private long mAfterMessageId = 0;
    @SerializedName("_bottomBeforeReplacingRequestId")
    private long mBottomBeforeReplacingRequestId;

    public MessageLoadMoreObject() {
        super();
    }

    /**
     * Parses the JSON string that writeToParcel wrote, then copies its fields into this instance
     * through the copy constructor.
     */
    public MessageLoadMoreObject(Parcel source) {
        this(new GsonBuilder().create().fromJson(source.readString(), MessageLoadMoreObject.class));
    }

    /**
     * Copies every field from the source through Clone.copyFields after the default construction.
     */
    public MessageLoadMoreObject(MessageLoadMoreObject object) {
        super();
        Clone.copyFields(object, this);
    }

    public MessageLoadMoreObject clearRequestId() {
        mRequestId = 0;
        return this;
    }

    public long getAfterMessageId() {
        return mAfterMessageId;
    }

    public long getBeforeMessageId() {
        return mBeforeMessageId;
    }

    public long getBottomBeforeReplacingRequestId() {
        return mBottomBeforeReplacingRequestId;
    }

    public byte getFrom() {
        return mFrom;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /**
     * Checks the bottom-before-replacing request id, not a separate field.
     */
    public boolean hasBottomBeforeExtractingRequestId() {
        return mBottomBeforeReplacingRequestId > 0;
    }

    public boolean hasRequestId() {
        return mRequestId != 0;
    }

    public boolean isFromBottom() {
        return mFrom == FROM_BOTTOM;
    }

    public boolean isFromTop() {
        return mFrom == FROM_TOP;
    }

    public boolean isVeryBottomObject() {
        return mIsVeryBottomObject;
    }

    /**
     * Accepted only below the current "before" id; otherwise the value is logged and kept as it
     * was. For example, with before = 100, setAfterMessageId(150) leaves "after" unchanged.
     */
    public MessageLoadMoreObject setAfterMessageId(long afterMessageId) {
        if (afterMessageId < mBeforeMessageId)
            mAfterMessageId = afterMessageId;
        else {
            Logger.sLogStackTrace(false, MessageLoadMoreObject.class, "Trying to set \"after\" above \"before\" message id, currAfter:" + mAfterMessageId + ", newAfter: " + afterMessageId + ", before: " + mBeforeMessageId);
        }

        return this;
    }

    /**
     * Accepted only above the current "after" id. When moving the window upward, set "before"
     * first so the new "after" is not rejected.
     */
    public MessageLoadMoreObject setBeforeMessageId(long beforeMessageId) {
        if (beforeMessageId > mAfterMessageId)
            mBeforeMessageId = beforeMessageId;
        else {
            Logger.sLogStackTrace(false, MessageLoadMoreObject.class, "Trying to set \"before\" below \"after\" message id, currBefore:" + mBeforeMessageId + ", newBefore: " + beforeMessageId + ", after: " + mAfterMessageId);
        }

        return this;
    }

    public MessageLoadMoreObject setBottomBeforeReplacingRequestId(long bottomBeforeReplacingRequestId) {
        mBottomBeforeReplacingRequestId = bottomBeforeReplacingRequestId;
        return this;
    }

    public MessageLoadMoreObject setFrom(byte from) {
        mFrom = from;
        return this;
    }

    public MessageLoadMoreObject setRequestId(long requestId) {
        mRequestId = requestId;
        return this;
    }

    public MessageLoadMoreObject setVeryBottomObject(boolean veryBottomObject) {
        mIsVeryBottomObject = veryBottomObject;
        return this;
    }

    @Override
    public String toString() {
        // For example, after = 5, before = 100 and from top gives "LOAD MORE OBJECT for messages
        // after 5 and before 100 loading from top".
        return new StringBuilder().append("LOAD MORE OBJECT for messages")
                .append(mAfterMessageId > 0 ? new StringBuilder().append(" after ").append(mAfterMessageId).append(mBeforeMessageId > 0 ? " and" : "").toString() : "")
                .append(mBeforeMessageId > 0 ? " before " + mBeforeMessageId : "")
                .append(" loading from ").append(mFrom == FROM_BOTTOM ? "bottom" : "top").toString();
    }

    /* DESCRIBE CONTENTS */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one JSON string, which the Parcel constructor reads back.
        dest.writeString(new GsonBuilder().create().toJson(this, MessageLoadMoreObject.class));
    }

    public static final Parcelable.Creator<MessageLoadMoreObject> CREATOR = new Parcelable.Creator<MessageLoadMoreObject>() {
        @Override
        public MessageLoadMoreObject createFromParcel(Parcel source) {
            return new MessageLoadMoreObject(source);
        }

        @Override
        public MessageLoadMoreObject[] newArray(int size) {
            return new MessageLoadMoreObject[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Any message that reports itself as a load-more object is compared only by direction and
        // id window, so two objects with different request ids can still be equal.
        if (o instanceof Message && ((Message) o).isLoadMoreObject()) {
            MessageLoadMoreObject loadMoreObject = ((Message) o).getLoadMoreObject();
            return mFrom == loadMoreObject.mFrom && mBeforeMessageId == loadMoreObject.mBeforeMessageId && mAfterMessageId == loadMoreObject.mAfterMessageId;
        }

        return super.equals(o);
    }
}
