/*
 * Pairs a VIP membership status with a special offer and passes the pair across Parcel boundaries
 * as one Gson JSON string. Both parts are written as nested JSON under "_status" and "_offer", so
 * their own Parcelable code is not used on this path. The transient mIsPurchasing flag of the
 * status is not carried.
 */
package com.drarotor.pasaj.model.market.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;
import com.drarotor.pasaj.util.Clone;

public class PurchasingVipMembershipInfo implements Parcelable {
    @SerializedName("_status")
    private VipMembershipStatus mStatus;
    @SerializedName("_offer")
    private SpecialOffer mOffer;

    /**
     * Private, so only CREATOR calls it. It parses the JSON into a temporary instance and copies
     * that into this one through the private copy constructor.
     */
    private PurchasingVipMembershipInfo(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), PurchasingVipMembershipInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, PurchasingVipMembershipInfo.class));
    }

    public static final Creator<PurchasingVipMembershipInfo> CREATOR = new Creator<PurchasingVipMembershipInfo>() {
        @Override
        public PurchasingVipMembershipInfo createFromParcel(Parcel source) {
            return new PurchasingVipMembershipInfo(source);
        }

        @Override
        public PurchasingVipMembershipInfo[] newArray(int size) {
            return new PurchasingVipMembershipInfo[size];
        }
    };

    public PurchasingVipMembershipInfo(VipMembershipStatus status, SpecialOffer offer) {
        mStatus = status;
        mOffer = offer;
    }

    private PurchasingVipMembershipInfo(PurchasingVipMembershipInfo purchasingVipMembershipInfo) {
        Clone.copyFields(purchasingVipMembershipInfo, this);
    }

    public VipMembershipStatus getStatus() {
        return mStatus;
    }

    public SpecialOffer getOffer() {
        return mOffer;
    }
}
