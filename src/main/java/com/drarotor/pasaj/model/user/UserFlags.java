package com.drarotor.pasaj.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

/**
 * The flags are bits and may combine, e.g. VERIFIED | MESSAGING_GOLD_BUBBLE = 0x05. Each constant
 * holds exactly one bit.
 */
@JsonAdapter(UserFlags.class)
public class UserFlags extends BitMask<UserFlags> implements Parcelable {

    /**
     * This is the empty mask, built with the no-argument constructor.
     */
    public static final UserFlags NONE = new UserFlags();

    /**
     * Indicates if the user is verified
     */
    public static final UserFlags VERIFIED = new UserFlags(0x01);

    /**
     * Indicates if the user is using the ghost mode for messaging
     */
    public static final UserFlags MESSAGING_GHOST_MODE = new UserFlags(0x02);

    /**
     * Indicates if the user has activated the gold bubble for messaging
     */
    public static final UserFlags MESSAGING_GOLD_BUBBLE = new UserFlags(0x04);

    /**
     * Indicates if the user has activated the signature bubble for messaging
     */
    public static final UserFlags MESSAGING_SIGNATURE_BUBBLE = new UserFlags(0x08);

    public static final Creator<UserFlags> CREATOR = new Creator<>() {
        @Override
        public UserFlags createFromParcel(Parcel parcel) {
            return new UserFlags(parcel);
        }

        @Override
        public UserFlags[] newArray(int size) {
            return new UserFlags[size];
        }
    };

    //region Constructors
    private UserFlags(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), UserFlags.class));
    }

    public UserFlags() {
        super();
    }

    public UserFlags(int value) {
        super(value);
    }

    /**
     * This copy constructor copies the value and, through Clone.copy, the other fields, so
     * changing the copy leaves the original as it was.
     */
    public UserFlags(UserFlags userFlags) {
        super(userFlags);
        Clone.copyFields(userFlags, this);
    }
    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel carries the Gson form of the mask, which createFromParcel parses back.
        parcel.writeString(new GsonBuilder().create().toJson(this, UserFlags.class));
    }
    //endregion
}
