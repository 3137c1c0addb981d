/*
 * Holds one member of a group chat: a Friend extended with a role byte (JSON key "r") and user
 * flags (key "f"). To pass through a Parcel, the whole object is written as a single Gson JSON
 * string. Reading parses that string into a temporary GroupMember and copies its fields into the
 * new instance through the copy constructor. updateValues merges a partial member, such as one
 * parsed from an update message, into an existing one.
 */
package com.drarotor.pasaj.model.im.group.members;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.Clone;

public class GroupMember extends Friend
{
    /**
     * Roles are compared by exact byte value through is(), so they are distinct values rather than
     * combinable bits.
     */
    public static final byte
            ROLE_MEMBER = 0,
            ROLE_ADMIN = 1,
            ROLE_CREATOR = 2;

    @SerializedName("f")
    private UserFlags mUserFlags = UserFlags.NONE;

    /* Role can be one of the following:
     * @see #ROLE_MEMBER
     * @see #ROLE_ADMIN
     * @see #ROLE_CREATOR
     */
    @SerializedName("r")
    protected byte mRole = ROLE_MEMBER;

    public GroupMember() {
        setRole(ROLE_MEMBER);
    }

    /**
     * Only the Friend part is copied; the role stays ROLE_MEMBER and the flags stay UserFlags.NONE
     * from the field initializers.
     */
    public GroupMember(Friend friend)
    {
        super(friend);
    }
    public GroupMember(GroupMember member)
    {
        Clone.copyFields(member, this);
    }

    /**
     * Expects exactly one string, the JSON written by writeToParcel; a new Gson parses it and the
     * copy constructor moves every field into this instance.
     */
    public GroupMember(Parcel source)
    {
        this(new GsonBuilder().create().fromJson(source.readString(), GroupMember.class));
    }

    @Override
    public int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public byte getRole()
    {
        return mRole;
    }

    public String getTitleBasedOnRole(Context context)
    {
        // Creator is checked before admin; any other byte, including unknown values, gets the
        // member title.
        return context.getString(is(ROLE_CREATOR) ? R.string.creator : is(ROLE_ADMIN) ? R.string.admin : R.string.member);
    }

    public UserFlags getUserFlags()
    {
        return mUserFlags;
    }

    public boolean is(byte role)
    {
        return mRole == role;
    }

    public void setRole(byte role)
    {
        mRole = role;
    }

    /**
     * A null field in member means "not sent" and leaves this field as it is. An empty picture
     * clears it: "" becomes null, "a.png" stays "a.png". Only role -1 leaves the role unchanged,
     * so a member that keeps its default ROLE_MEMBER overwrites the role. User flags are never
     * merged.
     */
    public void updateValues(GroupMember member)
    {
        if (member.getId() != null) {
            setId(member.getId());
        }
        if (member.getName() != null) {
            setName(member.getName());
        }
        if (member.getPicture() != null) {
            setPicture(member.getPicture().isEmpty() ? null : member.getPicture());
        }
        if (member.getRole() != -1) {
            setRole(member.getRole());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flags argument is ignored; the object goes out as one JSON string under its
        // serialized names.
        dest.writeString(new GsonBuilder().create().toJson(this, GroupMember.class));
    }

    public static final Parcelable.Creator<GroupMember> CREATOR = new Parcelable.Creator<GroupMember>()
    {
        @Override
        public GroupMember createFromParcel(Parcel source)
        {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size)
        {
            return new GroupMember[size];
        }
    };
}
