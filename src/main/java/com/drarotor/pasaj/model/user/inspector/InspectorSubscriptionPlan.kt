/*
 * Holds a subscription plan's id, title, original price and sale price, filled from JSON through
 * short keys, built from a special offer, or passed between Android components as a Parcelable.
 * The private Parcel constructor and writeToParcel must use the same field order: id, title,
 * original price, then sale price.
 */
package com.drarotor.pasaj.model.user.inspector

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.common.subscription.SubscriptionPlan
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import androidx.annotation.Keep

@Keep
data class InspectorSubscriptionPlan(@SerializedName("i") override var id: Int = 0,
                                     @SerializedName("t") override var title: String? = null,
                                     @SerializedName("op") override var originalPrice: Int = 0,
                                     @SerializedName("sp") override var salePrice: Int = 0) : SubscriptionPlan, Parcelable {

    companion object {
        @JvmStatic
        fun fromSpecialOffer(offer: SpecialOffer) = InspectorSubscriptionPlan().also {
            // The offer's period becomes the plan id, so equality and hashing of the converted
            // plan follow that period.
            it.id = offer.period
            it.title = offer.title
            it.originalPrice = offer.originalPrice
            it.salePrice = offer.salePrice
        }

        @JvmField val CREATOR: Parcelable.Creator<InspectorSubscriptionPlan> = object : Parcelable.Creator<InspectorSubscriptionPlan> {
            override fun createFromParcel(parcel: Parcel): InspectorSubscriptionPlan = InspectorSubscriptionPlan(parcel)
            override fun newArray(size: Int): Array<InspectorSubscriptionPlan?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        originalPrice = parcel.readInt()
        salePrice = parcel.readInt()
    }

    override fun describeContents() = 0

    /**
     * Plans with the same id are equal even when their titles or prices differ, and hashCode
     * returns the id so hashed collections agree with this.
     */
    override fun equals(other: Any?) = if (other is InspectorSubscriptionPlan) id == other.id else super.equals(other)

    override fun hashCode() = id

    override fun toString() = "InspectorSubscriptionPlan(id=$id, title=$title, originalPrice=$originalPrice, salePrice=$salePrice)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(originalPrice)
        parcel.writeInt(salePrice)
    }
}
