/*
 * Models a distance that is either one of three named negative statuses or an actual distance
 * number, and the class serves as its own Gson adapter through the NumericalEnum base. Parceling
 * goes through JSON text: writeToParcel stores what a fresh Gson writes for this instance, and the
 * parcel constructor parses that string back and copies the parsed object's state into the new
 * one.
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

@JsonAdapter(DistanceStatus.class)
public class DistanceStatus extends NumericalEnum<DistanceStatus> implements Parcelable {

    @SerializedName("-1")
    public static final DistanceStatus NOT_AVAILABLE = new DistanceStatus(-1);

    @SerializedName("-2")
    public static final DistanceStatus SUBSCRIPTION_REQUIRED = new DistanceStatus(-2);

    @SerializedName("-3")
    public static final DistanceStatus LOCATION_REQUIRED = new DistanceStatus(-3);

    public static final DistanceStatus ACTUAL_DISTANCE = new DistanceStatus();

    public static final Creator<DistanceStatus> CREATOR = new Creator<>() {
        @Override
        public DistanceStatus createFromParcel(Parcel parcel) {
            return new DistanceStatus(parcel);
        }

        @Override
        public DistanceStatus[] newArray(int size) {
            return new DistanceStatus[size];
        }
    };

    //region Constructors
    private DistanceStatus() {
        super();
    }

    private DistanceStatus(int value) {
        super(value);
    }

    private DistanceStatus(long actualDistance) {
        super(actualDistance);
    }

    private DistanceStatus(DistanceStatus distanceStatus) {
        super(distanceStatus);
        Clone.copyFields(distanceStatus, this);
    }

    private DistanceStatus(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), DistanceStatus.class));
    }
    //endregion

    public boolean isTooFar() {
        // Integer.MAX_VALUE in the numerical value marks the too-far case; only that exact value
        // counts, so a larger long does not.
        return getNumericalValue() == Integer.MAX_VALUE;
    }

    public boolean isVeryClose() {
        return getNumericalValue() == 0;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, DistanceStatus.class));
    }
    //endregion

    //region NumericalEnum implementation
    @NonNull
    @Override
    public DistanceStatus getNumericalObject(long value) {
        // Wraps any long in a fresh DistanceStatus, so each actual distance is its own instance
        // rather than a shared constant.
        return new DistanceStatus(value);
    }
    //endregion
}
