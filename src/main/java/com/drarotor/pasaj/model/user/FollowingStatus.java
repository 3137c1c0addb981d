/*
 * Names seven relationship states between users, each keyed by its numeric server code from -1 to
 * 5, with the class serving as its own Gson adapter through the project's Enum base. Parceling
 * goes through JSON text: writeToParcel writes this status with a fresh Gson, and the parcel
 * constructor parses that string, then hands the parsed status to the copy constructor.
 */
package com.drarotor.pasaj.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(FollowingStatus.class)
public class FollowingStatus extends com.drarotor.pasaj.component.gson.Enum<FollowingStatus> implements Parcelable {

    /**
     * Code -1; UserInfo uses it as the starting following status, so that field is not null before
     * data arrives.
     */
    @SerializedName("-1")
    public static final FollowingStatus NULL = new FollowingStatus(-1);

    @SerializedName("0")
    public static final FollowingStatus NOT_FOLLOWING = new FollowingStatus(0);

    @SerializedName("1")
    public static final FollowingStatus REQUESTED = new FollowingStatus(1);

    @SerializedName("2")
    public static final FollowingStatus FOLLOWING = new FollowingStatus(2);

    @SerializedName("3")
    public static final FollowingStatus BLOCKED = new FollowingStatus(3);

    @SerializedName("4")
    public static final FollowingStatus HAVE_BLOCKED = new FollowingStatus(4);

    @SerializedName("5")
    public static final FollowingStatus NOT_FOLLOWING_BACK = new FollowingStatus(5);

    public static final Creator<FollowingStatus> CREATOR = new Creator<>() {
        @Override
        public FollowingStatus createFromParcel(Parcel parcel) {
            return new FollowingStatus(parcel);
        }

        @Override
        public FollowingStatus[] newArray(int size) {
            return new FollowingStatus[size];
        }
    };

    //region Constructor
    private FollowingStatus(int value) {
        super(value);
    }

    /**
     * Called only from the parcel constructor; super copies the base state and Clone.copyFields
     * copies the remaining fields.
     */
    private FollowingStatus(FollowingStatus followingStatus) {
        super(followingStatus);
        Clone.copyFields(followingStatus, this);
    }

    private FollowingStatus(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), FollowingStatus.class));
    }
    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, FollowingStatus.class));
    }
    //endregion
}
