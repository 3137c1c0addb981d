/*
 * A VIP multiplier option with an id, a title and a numeric value, parceled as one Gson JSON
 * string and rebuilt through a copy constructor. Two options are equal when their ids match.
 */
package com.drarotor.pasaj.model.market.vip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class VipMultiplierPlan implements Parcelable {
    @SerializedName("i")
    private int mId;
    @SerializedName("t")
    private String mTitle;
    /**
     * VipMembershipStatus multiplies the period's sale value by this when pricing. Zero-valued
     * options at the start of the list form the restricted run.
     */
    @SerializedName("v")
    private float mValue;

    public VipMultiplierPlan(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VipMultiplierPlan.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VipMultiplierPlan.class));
    }

    public static final Creator<VipMultiplierPlan> CREATOR = new Creator<VipMultiplierPlan>() {
        @Override
        public VipMultiplierPlan createFromParcel(Parcel source) {
            return new VipMultiplierPlan(source);
        }

        @Override
        public VipMultiplierPlan[] newArray(int size) {
            return new VipMultiplierPlan[size];
        }
    };

    public VipMultiplierPlan(VipMultiplierPlan vipMultiplierPlan) {
        Clone.copyFields(vipMultiplierPlan, this);
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public float getValue() {
        return mValue;
    }

    /**
     * Two plans with the same id are equal even if their titles or values differ. Other types and
     * null fall through to Object identity and give false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof VipMultiplierPlan)
            return ((VipMultiplierPlan) obj).mId == mId;

        return super.equals(obj);
    }
}
