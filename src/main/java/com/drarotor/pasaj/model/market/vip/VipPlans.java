/*
 * Holds the VIP period and multiplier options with the ids the server marks as selected, and
 * crosses Parcel boundaries as one Gson JSON string. VipMembershipStatus reads these lists and ids
 * to resolve its default period and multiplier.
 */
package com.drarotor.pasaj.model.market.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class VipPlans implements Parcelable {
    @SerializedName("p")
    private List<VipPeriodPlan> mPeriods;
    /**
     * This is an id, not a list position; VipMembershipStatus compares it with each period's
     * getId.
     */
    @SerializedName("sp")
    private int mSelectedPeriod;
    @SerializedName("m")
    private List<VipMultiplierPlan> mMultipliers;
    /**
     * Also an id; VipMembershipStatus matches it against each multiplier's getId to find its
     * index.
     */
    @SerializedName("sm")
    private int mSelectedMultiplier;

    public VipPlans(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VipPlans.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VipPlans.class));
    }

    public static final Creator<VipPlans> CREATOR = new Creator<VipPlans>() {
        @Override
        public VipPlans createFromParcel(Parcel source) {
            return new VipPlans(source);
        }

        @Override
        public VipPlans[] newArray(int size) {
            return new VipPlans[size];
        }
    };

    /**
     * Gson builds instances through this no-arg constructor, so field defaults apply.
     */
    public VipPlans() {
    }

    public VipPlans(VipPlans vipPlans) {
        Clone.copyFields(vipPlans, this);
    }

    /**
     * Throws if the list is absent or the index is out of range; hasMultipliers tells whether the
     * list has any entries.
     */
    public VipMultiplierPlan getMultiplier(int index) {
        return mMultipliers.get(index);
    }

    public List<VipMultiplierPlan> getMultipliers() {
        return mMultipliers;
    }

    public VipPeriodPlan getPeriod(int index) {
        return mPeriods.get(index);
    }

    public List<VipPeriodPlan> getPeriods() {
        return mPeriods;
    }

    public int getSelectedMultiplier() {
        return mSelectedMultiplier;
    }

    public int getSelectedPeriod() {
        return mSelectedPeriod;
    }

    /**
     * False for both a missing and an empty list. The resolution code in VipMembershipStatus
     * checks this before it loops.
     */
    public boolean hasMultipliers() {
        return mMultipliers != null && !mMultipliers.isEmpty();
    }

    public boolean hasPeriods() {
        return mPeriods != null && !mPeriods.isEmpty();
    }
}
