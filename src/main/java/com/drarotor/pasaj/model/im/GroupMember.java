/*
 * Extends Friend with a single byte role, parsed by Gson from the "r" key, so a group's member
 * list can carry each member's role through Android Parcels. The Parcel form is the Friend data
 * first and then the role byte, and reading must follow that order.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class GroupMember extends Friend {
    @SerializedName("r")
    private byte role;

    protected GroupMember() {
        super();
        // A member built without data starts with role 0.
        setRole((byte) 0);
    }

    protected GroupMember(Parcel in) {
        // Rebuilds the Friend part through GsonParcelHelper, then reads the trailing role byte
        // that writeToParcel appends after the superclass data.
        super(GsonParcelHelper.readGsonFromParcel(in, GroupMember.class));
        role = in.readByte();

    }

    public static final Parcelable.Creator<GroupMember> CREATOR = new Parcelable.Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    public byte getRole() {
        return role;
    }

    public boolean hasRole(byte role) {
        // Compares against one exact role value rather than testing a bit flag.
        return this.role == role;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(role);
    }
}
