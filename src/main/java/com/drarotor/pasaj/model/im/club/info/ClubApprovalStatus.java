/*
 * Models a club's approval state as a fixed set of constants, each built from an integer code that
 * matches its serialized name "0" through "4". The type names itself as its Gson adapter. For
 * parcelling, the value is written as a JSON string and read back by decoding that string and
 * copying its fields into a newly built instance.
 */
package com.drarotor.pasaj.model.im.club.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(ClubApprovalStatus.class)
public class ClubApprovalStatus extends com.drarotor.pasaj.component.gson.Enum<ClubApprovalStatus> implements Parcelable {
    @SerializedName("0")
    public static final ClubApprovalStatus NA = new ClubApprovalStatus(0);
    @SerializedName("1")
    public static final ClubApprovalStatus NOT_APPROVED = new ClubApprovalStatus(1);
    @SerializedName("2")
    public static final ClubApprovalStatus APPROVED = new ClubApprovalStatus(2);
    @SerializedName("3")
    public static final ClubApprovalStatus APPROVED_AND_PROMOTING = new ClubApprovalStatus(3);
    @SerializedName("4")
    public static final ClubApprovalStatus APPROVAL_PENDING = new ClubApprovalStatus(4);

    private ClubApprovalStatus(int i) {
        super(i);
    }

    /**
     * Builds a new instance from an existing one: the base class receives it first, then
     * Clone.copyFields copies its fields onto this object.
     */
    private ClubApprovalStatus(ClubApprovalStatus approvalStatus) {
        super(approvalStatus);
        Clone.copyFields(approvalStatus, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, ClubApprovalStatus.class));
    }

    /**
     * Decodes the JSON before construction and hands the result to the copy constructor, so each
     * unparcelled value is a new object rather than one of the static constants.
     */
    private ClubApprovalStatus(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), ClubApprovalStatus.class));
    }

    public static final Creator<ClubApprovalStatus> CREATOR = new Creator<ClubApprovalStatus>() {
        @Override
        public ClubApprovalStatus createFromParcel(Parcel parcel) {
            return new ClubApprovalStatus(parcel);
        }

        @Override
        public ClubApprovalStatus[] newArray(int i) {
            return new ClubApprovalStatus[i];
        }
    };
}
