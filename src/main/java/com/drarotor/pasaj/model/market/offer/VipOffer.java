/*
 * An offer with a period and a multiplier, read from the JSON keys "p" and "m". It crosses Parcel
 * boundaries as a single Gson JSON string and is rebuilt through the copy constructor.
 */
package com.drarotor.pasaj.model.market.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class VipOffer extends SelectablePersonalizedOffer implements Parcelable {
    @SuppressWarnings("unused")
    @SerializedName("p")
    private int mPeriod;
    @SuppressWarnings("unused")
    @SerializedName("m")
    private int mMultiplier;

    /**
     * Turns the JSON string written by writeToParcel into a temporary instance, then hands it to
     * the copy constructor, which fills this object.
     */
    public VipOffer(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VipOffer.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VipOffer.class));
    }

    public static final Creator<VipOffer> CREATOR = new Creator<VipOffer>() {
        @Override
        public VipOffer createFromParcel(Parcel source) {
            return new VipOffer(source);
        }

        @Override
        public VipOffer[] newArray(int size) {
            return new VipOffer[size];
        }
    };

    /**
     * The superclass copies its own part first, then Clone.copyFields fills this instance from the
     * source.
     */
    public VipOffer(VipOffer vipOffer) {
        super(vipOffer);
        Clone.copyFields(vipOffer, this);
    }

    public int getPeriod() {
        return mPeriod;
    }

    public int getMultiplier() {
        return mMultiplier;
    }

    /**
     * Integer division by 30 drops any remainder: 90 gives 3, and 45 gives 1.
     */
    public int getMonthPeriod() {
        return mPeriod / 30;
    }
}
