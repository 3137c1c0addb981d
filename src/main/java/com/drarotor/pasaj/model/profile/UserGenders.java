/*
 * Defines the gender codes 0, 1 and 2 as shared constants on the gson Enum base class, each with a
 * @SerializedName string equal to its code. Instances travel through Parcels as JSON:
 * writeToParcel writes one string from a default Gson, and the Parcel constructor parses it into a
 * temporary instance that the copy constructor copies into the new object.
 */
package com.drarotor.pasaj.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(UserGenders.class)
public class UserGenders extends com.drarotor.pasaj.component.gson.Enum<UserGenders> implements Parcelable {
    @SerializedName(value = "0")
    public static final UserGenders UNKNOWN = new UserGenders(0);
    @SerializedName(value = "1")
    public static final UserGenders MALE = new UserGenders(1);
    @SerializedName(value = "2")
    public static final UserGenders FEMALE = new UserGenders(2);

    private UserGenders(int i) {
        super(i);
    }

    /**
     * Hands the source to the base constructor, then copies its fields through Clone.
     */
    private UserGenders(UserGenders defaultGender) {
        super(defaultGender);

        Clone.copyFields(defaultGender, this);
    }


    // parcelable
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, UserGenders.class));
    }
    private UserGenders(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), UserGenders.class));
    }
    public UserGenders(Parcel in, int i) {
        this(in);
    }
    /**
     * Builds a new object for any given code instead of returning a shared constant.
     */
    @Override
    public UserGenders getUnsupportedObject(int i) {
        return new UserGenders(i);
    }
    public static final Parcelable.Creator<UserGenders> CREATOR = new Parcelable.Creator<UserGenders>() {
        public UserGenders createFromParcel(Parcel source) {
            return new UserGenders(source, 0);
        }

        public UserGenders[] newArray(int size) {
            return new UserGenders[size];
        }
    };
}
