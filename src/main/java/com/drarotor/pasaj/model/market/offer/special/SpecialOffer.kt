/*
 * Models one special offer that Gson decodes from short JSON keys, with a nested Type that wraps
 * an int code, and makes both Parcelable. writeToParcel puts Type's int first and then the fields,
 * and CREATOR reads them back in exactly that order, so adding or moving a field means changing
 * both together. discount derives a percentage from the two prices, isSupported checks type
 * against the three declared codes, and SPECIAL_OFFER_PURCHASED is a string key built from the
 * app's package name.
 */
package com.drarotor.pasaj.model.market.offer.special

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.Enum
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import androidx.annotation.Keep

@Keep
data class SpecialOffer(
    @SerializedName("ty") var type: Type,
    @SerializedName("t") var title: String,
    @SerializedName("h") var hint: String?,
    @SerializedName("ot") var offerText: String?,
    @SerializedName("cp") var coinPack: Int,
    @SerializedName("sr") var secondsRemaining: RemainingSecondsEpoch?,
    @SerializedName("op") var originalPrice: Int,
    @SerializedName("sp") var salePrice: Int,
    @SerializedName("c") var coupon: String?,
    @SerializedName("rm") var reputationMultiplier: Int,
    @SerializedName("p") var period: Int,
    @SerializedName("o") var offer: String?
): Parcelable {
    /**
     * Integer arithmetic that truncates. With salePrice 75 and originalPrice 100: 7500 / 100 = 75,
     * so the discount is 25. With 70 and 300: 7000 / 300 = 23, so it is 77. An originalPrice of 0
     * throws ArithmeticException.
     */
    val discount get() = 100 - (((salePrice * 100) / originalPrice))

    fun isSupported() = type isOneOf arrayOf(Type.ALL_COIN_PACKS, Type.VIP, Type.INSPECTOR)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Type writes only its int, and CREATOR reads it back first through Type.CREATOR, so it
        // must stay first in the stream.
        type.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(hint)
        dest.writeString(offerText)
        dest.writeInt(coinPack)
        // secondsRemaining may be null. It is read back with readParcelable using SpecialOffer's
        // class loader.
        dest.writeParcelable(secondsRemaining, flags)
        dest.writeInt(originalPrice)
        dest.writeInt(salePrice)
        dest.writeString(coupon)
        dest.writeInt(reputationMultiplier)
        dest.writeInt(period)
        dest.writeString(offer)
    }

    @JsonAdapter(Type::class)
    @Keep
    class Type(private val value: Int): Enum<Type>(value), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(value)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<Type> {
                // Builds a new Type from the int rather than returning ALL_COIN_PACKS, VIP or
                // INSPECTOR, so the result matches those constants only as far as Enum's equality
                // allows.
                override fun createFromParcel(parcel: Parcel) = Type(parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }

            @JvmField
            @SerializedName("0")
            val ALL_COIN_PACKS = Type(0)

            @JvmField
            @SerializedName("1")
            val VIP = Type(1)

            @JvmField
            @SerializedName("2")
            val INSPECTOR = Type(2)
        }
    }

    companion object {
        @JvmField
        val SPECIAL_OFFER_PURCHASED: String = MainApplication.getAppContext().packageName + ".SPECIAL_OFFER_PURCHASED"

        @JvmField
        val CREATOR = object: Parcelable.Creator<SpecialOffer> {
            // Only title is forced non-null with !!. Every other string, and secondsRemaining, may
            // come back null.
            override fun createFromParcel(parcel: Parcel) = SpecialOffer(
                Type.CREATOR.createFromParcel(parcel),
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readParcelable<RemainingSecondsEpoch?>(SpecialOffer::class.java.classLoader), parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<SpecialOffer>(size)
        }
    }
}
