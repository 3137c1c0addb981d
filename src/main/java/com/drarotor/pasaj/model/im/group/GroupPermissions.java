/*
 * Group-specific permission values built on Permissions, with named constants for single rights
 * and two Room type converters that map a stored Integer to and from a GroupPermissions. Parcel
 * transport writes the object as a Gson JSON string. The JsonAdapter annotation names this class
 * itself as the Gson adapter for that type.
 */
package com.drarotor.pasaj.model.im.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.TypeConverter;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.model.im.Permissions;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(GroupPermissions.class)
public class GroupPermissions extends Permissions implements Parcelable {
    public GroupPermissions() {
    }

    private GroupPermissions(int permissions) {
        super(permissions);
    }

    public GroupPermissions(Permissions permissions) {
        super(permissions);
    }

    /**
     * NONE uses the no-argument constructor. Each other constant holds a distinct power of two
     * from 1 up to 128, so every right sits in its own bit.
     */
    public static final GroupPermissions NONE = new GroupPermissions();
    public static final GroupPermissions ADD_MEMBERS = new GroupPermissions(1);
    public static final GroupPermissions KICK_MEMBERS = new GroupPermissions(2);
    public static final GroupPermissions DELETE_MESSAGES = new GroupPermissions(4);
    public static final GroupPermissions EDIT_INFO = new GroupPermissions(8);
    public static final GroupPermissions MANAGE_ADMINS = new GroupPermissions(16);
    public static final GroupPermissions DELETE_GROUP = new GroupPermissions(32);
    public static final GroupPermissions MANAGE_INVITATION_LINK = new GroupPermissions(64);
    public static final GroupPermissions PIN_MESSAGES = new GroupPermissions(128);

    private GroupPermissions(GroupPermissions other) {
        super(other);
        Clone.copyFields(other, this);
    }

    private GroupPermissions(Parcel in) {
        // Overload resolution picks the private GroupPermissions copy constructor here, since it
        // is more specific than the public Permissions one. As a result, both super(other) and
        // Clone.copyFields run on the parsed instance.
        this(new GsonBuilder().create().fromJson(in.readString(), GroupPermissions.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupPermissions> CREATOR = new Creator<GroupPermissions>() {
        @Override
        public GroupPermissions createFromParcel(Parcel in) {
            return new GroupPermissions(in);
        }

        @Override
        public GroupPermissions[] newArray(int size) {
            return new GroupPermissions[size];
        }
    };

    @TypeConverter
    @Override
    public GroupPermissions toEnum(Integer identifier) {
        // Wraps whatever Permissions the base converter returns in a new GroupPermissions, so the
        // converter's declared return type holds.
        return new GroupPermissions(super.toEnum(identifier));
    }

    @TypeConverter
    public Integer toInt(GroupPermissions value) {
        return super.toInt(value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, GroupPermissions.class));
    }
}
