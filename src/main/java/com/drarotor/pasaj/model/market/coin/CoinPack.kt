package com.drarotor.pasaj.model.market.coin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * A coin pack of the market: its id, the coins it gives, its price (and the price before a
 * discount), the lottery points it adds and an optional tag shown on it.
 */
@Keep
data class CoinPack(
    @SerializedName("i") var id: String = "",
    @SerializedName("c") var coins: Int = 0,
    @SerializedName("p") var price: Int = 0,
    @SerializedName("op") var originalPrice: Int = 0,
    @SerializedName("lp") var lotteryPoints: Int = 0,
    @SerializedName("t") var tag: String? = null,
) : Parcelable {
    /** A pack is discounted when it had a higher price before. */
    val isDiscounted: Boolean get() = originalPrice > price

    /** The coins the pack gives with the current coin multiplier (1 for none). */
    fun getCoins(coinMultiplier: Float): Int = (coins * coinMultiplier).roundToInt()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(coins)
        dest.writeInt(price)
        dest.writeInt(originalPrice)
        dest.writeInt(lotteryPoints)
        dest.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoinPack> {
            override fun createFromParcel(parcel: Parcel) =
                CoinPack(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CoinPack>(size)
        }
    }
}
