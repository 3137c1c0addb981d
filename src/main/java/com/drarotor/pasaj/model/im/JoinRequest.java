/*
 * Holds one pending request to join a group (request id, request time, requester name and
 * picture), parsed by Gson from short keys and passed between Android components as a Parcel. The
 * seen flag is transient, so Gson's default field mapping never fills it, but it is parceled and
 * so survives being passed on. The Parcel constructor and writeToParcel share one field order,
 * which differs from the declaration order.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;

public class JoinRequest implements Parcelable {
    @SerializedName("i")
    private String requestId;
    @SerializedName("r")
    private long requestedAt;
    @SerializedName("n")
    private String name;
    @SerializedName("p")
    private String picture;
    private transient boolean seen;


    public String getRequestId() {
        return requestId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        // A picture path beginning with "/" is relative and gets the base API URL prepended, e.g.
        // "/r/7.png" becomes base URL + "/r/7.png". Any other value, including null, is returned
        // unchanged.
        if (picture != null && picture.startsWith("/"))
            return Endpoints.INSTANCE.getBaseApiUrl() + picture;

        return picture;
    }

    public long getRequestedAt() {
        return requestedAt;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }


    public JoinRequest() {
    }

    /**
     * Reads requestId, name, picture, requestedAt and seen, exactly in the order writeToParcel
     * writes them. Changing one side alone shifts every field read after the change.
     */
    protected JoinRequest(Parcel in) {
        requestId = in.readString();
        name = in.readString();
        picture = in.readString();
        requestedAt = in.readLong();
        seen = in.readByte() != 0;
    }

    public static final Creator<JoinRequest> CREATOR = new Creator<JoinRequest>() {
        @Override
        public JoinRequest createFromParcel(Parcel in) {
            return new JoinRequest(in);
        }

        @Override
        public JoinRequest[] newArray(int size) {
            return new JoinRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. seen is written as one byte, 1 for true.
        dest.writeString(requestId);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeLong(requestedAt);
        dest.writeByte((byte) (seen ? 1 : 0));
    }
}
