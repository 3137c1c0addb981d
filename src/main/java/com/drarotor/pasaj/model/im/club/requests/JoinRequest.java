/*
 * One user's request to join, carrying the user's name, id, photo and request time under
 * single-letter Gson keys. Parceling goes through GsonParcelHelper in CREATOR. The selected flag
 * is local UI state: it is transient, so it is left out of the JSON and reads back as false after
 * a parcel round trip.
 */
package com.drarotor.pasaj.model.im.club.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class JoinRequest implements GsonParcelable<JoinRequest>
{
    @SerializedName("n")
    private String userName;
    @SerializedName("i")
    private String userId;
    @SerializedName("p")
    private String photo;
    @SerializedName("r")
    private long requestTime;
    /**
     * Transient, so Gson skips it; selection is lost whenever the request is parcelled or
     * serialized.
     */
    private transient boolean selected;

    public String getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPhoto()
    {
        return photo;
    }

    public String getPhotoUrl()
    {
        // Passes the stored photo value as it is to Endpoints.bindContent and returns what that
        // gives back.
        return Endpoints.bindContent(photo);
    }

    public long getRequestTime()
    {
        return requestTime;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two requests are equal when they share a non-null userId. A request whose userId is null
        // is unequal to every JoinRequest, itself included. Any other type falls back to Object
        // identity.
        return obj instanceof JoinRequest ? userId != null && userId.equals(((JoinRequest)obj).userId) : super.equals(obj);
    }

    public static final Parcelable.Creator<JoinRequest> CREATOR = new Parcelable.Creator<JoinRequest>()
    {
        @Override
        public JoinRequest createFromParcel(Parcel in)
        {
            return (JoinRequest) GsonParcelHelper.readGsonFromParcel(in, JoinRequest.class);
        }

        @Override
        public JoinRequest[] newArray(int size)
        {
            return new JoinRequest[size];
        }
    };
}
