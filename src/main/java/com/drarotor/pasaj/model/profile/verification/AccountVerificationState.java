/*
 * Defines the account verification states as fixed instances of a Gson-aware enum base, each
 * holding an integer code from 0 to 6 whose serialized name is that code as text. @JsonAdapter
 * names the class itself, and Gson requires such a class to be an adapter, serializer or
 * deserializer, so that role comes from the inherited Enum base. Parcelling writes the value as
 * JSON and reads it back through the private constructors.
 */
package com.drarotor.pasaj.model.profile.verification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(AccountVerificationState.class)
public class AccountVerificationState extends com.drarotor.pasaj.component.gson.Enum<AccountVerificationState> implements Parcelable
{
    @SerializedName("0")
    public static final AccountVerificationState NA = new AccountVerificationState(0);
    @SerializedName("1")
    public static final AccountVerificationState VERIFIED = new AccountVerificationState(1);
    @SerializedName("2")
    public static final AccountVerificationState PENDING_ID_REVIEW = new AccountVerificationState(2);
    @SerializedName("3")
    public static final AccountVerificationState PENDING_PROFILE_REVIEW = new AccountVerificationState(3);
    @SerializedName("4")
    public static final AccountVerificationState INVALID_ID = new AccountVerificationState(4);
    @SerializedName("5")
    public static final AccountVerificationState CHANGED_NUMBER = new AccountVerificationState(5);
    @SerializedName("6")
    public static final AccountVerificationState INVALID_PROFILE_INFO = new AccountVerificationState(6);

    private AccountVerificationState(int value) {
        super(value);
    }

    /**
     * Runs the base copy, then copies any remaining fields reflectively from the source.
     */
    private AccountVerificationState(AccountVerificationState enumValue) {
        super(enumValue);
        Clone.copyFields(enumValue, this);
    }

    //region PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    // converts native object to passable object
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = new GsonBuilder().create().toJson(this, AccountVerificationState.class);
        dest.writeString(json);
    }

    // converts passed object to native object
    public static final Parcelable.Creator<AccountVerificationState> CREATOR = new Parcelable.Creator<AccountVerificationState>() {
        @Override
        public AccountVerificationState createFromParcel(Parcel in) {
            return new AccountVerificationState(in);
        }

        @Override
        public AccountVerificationState[] newArray(int size) {
            return new AccountVerificationState[size];
        }
    };

    // converts json to native object
    private AccountVerificationState(Parcel in) {
        // Because this delegates to the copy constructor, an unparcelled state is always a new
        // object, never the same reference as VERIFIED or any other constant.
        this(new GsonBuilder().create().fromJson(in.readString(), AccountVerificationState.class));
    }
    //endregion
}
