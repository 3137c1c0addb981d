/*
 * Holds a user's coin balance, either the NOT_AVAILABLE status (code -1) or an actual amount
 * wrapped as a numerical value, and the class serves as its own Gson adapter through
 * NumericalEnum. It parcels as JSON text: written with a fresh Gson, parsed back, then copied into
 * the new instance by the copy constructor.
 */
package com.drarotor.pasaj.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.NumericalEnum;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(UserCoinBalance.class)
public class UserCoinBalance extends NumericalEnum<UserCoinBalance> implements Parcelable {

    @SerializedName("-1")
    public static final UserCoinBalance NOT_AVAILABLE = new UserCoinBalance(-1);

    public static final UserCoinBalance ACTUAL_COINS_BALANCE = new UserCoinBalance();

    public static final Creator<UserCoinBalance> CREATOR = new Creator<>() {
        @Override
        public UserCoinBalance createFromParcel(Parcel parcel) {
            return new UserCoinBalance(parcel);
        }

        @Override
        public UserCoinBalance[] newArray(int size) {
            return new UserCoinBalance[size];
        }
    };

    //region Constructors
    private UserCoinBalance() {
        super();
    }

    private UserCoinBalance(int value) {
        super(value);
    }

    /**
     * The only public value constructor, so code outside the class can build a balance from a long
     * amount; the int constructor stays private for the named status.
     */
    public UserCoinBalance(long actualBalance) {
        super(actualBalance);
    }

    private UserCoinBalance(UserCoinBalance userCoinBalance) {
        super(userCoinBalance);
        Clone.copyFields(userCoinBalance, this);
    }

    private UserCoinBalance(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), UserCoinBalance.class));
    }
    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, UserCoinBalance.class));
    }
    //endregion

    //region NumericalEnum implementation
    @NonNull
    @Override
    public UserCoinBalance getNumericalObject(long value) {
        // Each wrapped amount becomes a new instance, never one of the shared constants.
        return new UserCoinBalance(value);
    }
    //endregion
}
