/*
 * A VIP membership period option with a title, a hint, an original price and a sale price,
 * parceled as one Gson JSON string. It works out a whole-number discount percentage from its two
 * prices. Like VipMultiplierPlan, it compares equal by id alone.
 */
package com.drarotor.pasaj.model.market.vip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class VipPeriodPlan implements Parcelable {
    @SerializedName("i")
    private int mId;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("h")
    private String mHint;
    @SerializedName("ov")
    private float mOriginalValue;
    /**
     * VipMembershipStatus.getSelectedPlansPrice reads this as the period's price.
     */
    @SerializedName("sv")
    private float mSaleValue;

    public VipPeriodPlan(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VipPeriodPlan.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VipPeriodPlan.class));
    }

    public static final Creator<VipPeriodPlan> CREATOR = new Creator<VipPeriodPlan>() {
        @Override
        public VipPeriodPlan createFromParcel(Parcel source) {
            return new VipPeriodPlan(source);
        }

        @Override
        public VipPeriodPlan[] newArray(int size) {
            return new VipPeriodPlan[size];
        }
    };

    public VipPeriodPlan(VipPeriodPlan vipPeriodPlan) {
        Clone.copyFields(vipPeriodPlan, this);
    }

    /**
     * The percent saved, truncated toward zero by the cast. Sale 75 of original 100 gives 25, and
     * sale 66.5 of 100 gives 100 − 66.5 = 33.5, which becomes 33.
     */
    public int getDiscount() {
        return (int)(100 - mSaleValue*100/mOriginalValue);
    }

    public String getHint() {
        return mHint;
    }

    public int getId() {
        return mId;
    }

    public float getOriginalValue() {
        return mOriginalValue;
    }

    public float getSaleValue() {
        return mSaleValue;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The same id means equal regardless of prices or text; anything that is not a VipPeriodPlan,
     * including null, compares unequal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof VipPeriodPlan)
            return ((VipPeriodPlan) obj).mId == mId;

        return super.equals(obj);
    }
}
