/*
 * Pairs a radar subscription status with an anonymous id, and both are fixed by the public
 * constructor. writeToParcel stores the whole object as one JSON string from a fresh Gson
 * instance, under the underscore-prefixed keys. The Parcel constructor parses that string into a
 * temporary instance, and the copy constructor then moves its fields into the new one with
 * Clone.copyFields.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class PurchasingRadarSubscriptionInfo implements Parcelable {
    @SerializedName("_status") private RadarSubscriptionStatus status;
    @SerializedName("_anonymousId") private String anonymousId;

    public PurchasingRadarSubscriptionInfo(RadarSubscriptionStatus status, String anonymousId) {
        this.status = status;
        this.anonymousId = anonymousId;
    }

    public RadarSubscriptionStatus getStatus() {
        return status;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    protected PurchasingRadarSubscriptionInfo(PurchasingRadarSubscriptionInfo copy) {
        Clone.copyFields(copy, this);
    }

    protected PurchasingRadarSubscriptionInfo(Parcel in) {
        // Reads exactly one string, the one writeToParcel wrote, so the two methods must change
        // together; a string that is not valid JSON makes Gson throw.
        this(new GsonBuilder().create().fromJson(in.readString(), PurchasingRadarSubscriptionInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, PurchasingRadarSubscriptionInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchasingRadarSubscriptionInfo> CREATOR = new Creator<PurchasingRadarSubscriptionInfo>() {
        @Override
        public PurchasingRadarSubscriptionInfo createFromParcel(Parcel source) {
            return new PurchasingRadarSubscriptionInfo(source);
        }

        @Override
        public PurchasingRadarSubscriptionInfo[] newArray(int size) {
            return new PurchasingRadarSubscriptionInfo[size];
        }
    };
}
