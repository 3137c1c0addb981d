/*
 * Holds a user's coin purchase data: lottery points, coin balance, the available coin packs,
 * payment gateways and the payment provider, plus local fields for a coupon code, a coin
 * multiplier and an optional set of eligible pack ids. Gson maps the fields through short
 * serialized keys. Parcelable is written by hand, so writeToParcel and Creator.createFromParcel
 * must keep the exact same field order and encoding.
 */
package com.drarotor.pasaj.model.market.coin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGateway
import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashSet

@Keep
data class CoinPacks(
        @SerializedName("lp") var lotteryPoints: Int = 0,
        @SerializedName("cb") var coinsBalance: Int = 0,
        @SerializedName("p") var coinPacks: ArrayList<CoinPack> = ArrayList(),
        @SerializedName("pg") var paymentGateways: ArrayList<PaymentGateway> = ArrayList(),
        @SerializedName("pp") var paymentProvider: PaymentProvider = PaymentProvider.CLIENT_FLAVORS,

        //Local Properties
        @SerializedName("_couponCode") var couponCode: String? = null,
        @SerializedName("_coinMultiplier") var coinMultiplier: Float = 1f,
        @SerializedName("_eligiblePackIds") var eligiblePackIds: HashSet<String>? = null

) : Parcelable {

    /**
     * Returns the coin pack at the given index in the coin packs list.
     */
    fun getCoinPack(index: Int) = coinPacks[index]

    /**
     * Returns if the coins list is not empty.
     */
    fun hasCoinPacks() = coinPacks.isNotEmpty()

    /**
     * Returns if this coin pack is eligible.
     */
    fun CoinPack.isEligible() = isPackEligible(this)

    /**
     * Returns true if no eligible pack ids are set or they contain the given pack's id.
     */
    fun isPackEligible(pack: CoinPack) = eligiblePackIds?.contains(pack.id) != false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lotteryPoints)
        dest.writeInt(coinsBalance)
        // The count comes first so the reader knows how many packs follow.
        dest.writeInt(coinPacks.size)
        coinPacks.forEach {
            // Packs are written without a class name, so the reader must rebuild them through
            // CoinPack.CREATOR, not readParcelable.
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(paymentGateways.size)
        paymentGateways.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeParcelable(paymentProvider, flags)
        dest.writeString(couponCode)
        dest.writeFloat(coinMultiplier)
        eligiblePackIds.let { eligiblePackIds ->
            if (eligiblePackIds == null)
                // A 0 or 1 flag comes before the set, so a null set and an empty set are read back
                // differently.
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(eligiblePackIds.size)
                eligiblePackIds.forEach {
                    dest.writeString(it)
                }
            }
        }
    }

    @Keep
    class Creator : Parcelable.Creator<CoinPacks> {

        /**
         * Reads the fields in the order writeToParcel wrote them. Any change on one side needs the
         * same change on the other.
         */
        override fun createFromParcel(parcel: Parcel) = CoinPacks(
                lotteryPoints = parcel.readInt(),
                coinsBalance = parcel.readInt(),
                coinPacks = parcel.readInt().let { size -> ArrayList<CoinPack>(size).apply { repeat(size) { add(CoinPack.CREATOR.createFromParcel(parcel)) } } },
                paymentGateways = parcel.readInt().let { size -> ArrayList<PaymentGateway>(size).apply { repeat(size) { add(parcel.readParcelable(CoinPacks::class.java.classLoader)) } } },
                paymentProvider = parcel.readParcelable(CoinPacks::class.java.classLoader),
                couponCode = parcel.readString(),
                coinMultiplier = parcel.readFloat(),
                eligiblePackIds = (if (parcel.readInt() == 0) null else HashSet(parcel.readInt().let { size -> MutableList(size) { parcel.readString()!! } }))
        )

        override fun newArray(size: Int) = arrayOfNulls<CoinPacks?>(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CoinPacks> = Creator()
    }
}
