/*
 * Defines the verification states 0, 1 and 2 as shared constants on the gson Enum base class, each
 * tagged with a @SerializedName string equal to its code. Parcelling goes through JSON:
 * writeToParcel writes one string from a default Gson, and the Parcel constructor parses it into a
 * temporary instance that the copy constructor then copies into the new object.
 */
package com.drarotor.pasaj.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(VerificationStatus.class)
public class VerificationStatus extends com.drarotor.pasaj.component.gson.Enum<VerificationStatus> implements Parcelable {
    @SerializedName(value = "0")
    public static final VerificationStatus NOT_VERIFIED = new VerificationStatus(0);
    @SerializedName(value = "1")
    public static final VerificationStatus VERIFIED = new VerificationStatus(1);
    @SerializedName(value = "2")
    public static final VerificationStatus VERIFIED_AND_PENDING = new VerificationStatus(2);

    private VerificationStatus(int i) {
        super(i);
    }

    /**
     * Hands the source to the base constructor, then copies its fields through Clone.
     */
    private VerificationStatus(VerificationStatus defaultStatus) {
        super(defaultStatus);

        Clone.copyFields(defaultStatus, this);
    }

    // parcelable
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VerificationStatus.class));
    }
    /**
     * Reads the single string that writeToParcel wrote, so the two must stay in step.
     */
    private VerificationStatus(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VerificationStatus.class));
    }
    public VerificationStatus(Parcel in, int i) {
        this(in);
    }
    /**
     * Returns a fresh object for the code, so it is never the same reference as NOT_VERIFIED,
     * VERIFIED or VERIFIED_AND_PENDING.
     */
    @Override
    public VerificationStatus getUnsupportedObject(int i) {
        return new VerificationStatus(i);
    }
    public static final Parcelable.Creator<VerificationStatus> CREATOR = new Parcelable.Creator<VerificationStatus>() {
        public VerificationStatus createFromParcel(Parcel source) {
            return new VerificationStatus(source, 0);
        }

        public VerificationStatus[] newArray(int size) {
            return new VerificationStatus[size];
        }
    };
}
