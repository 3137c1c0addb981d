/*
 * Holds a dice skin with a price, read by Gson from keys i, d and p, and parcels id, dice and
 * price in that order. The price also records ownership: markAsPurchased sets it to 0, and
 * isPurchased treats any value below 1 as owned.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

@Keep
data class LudoDiceSkin(
        @SerializedName("i")
        var id: Int = 0,
        @SerializedName("d")
        var dice: String = "",
        @SerializedName("p")
        var price: Int = 0,
) : Parcelable {
    /**
     * Declared outside the constructor, so data-class equals and copy leave it out; it is also not
     * parceled, so a restored skin starts at false.
     */
    @Transient var isPurchasing: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoDiceSkin> = Creator()
    }

    val diceFull: String get() = Endpoints.toFullContentUrl(dice)

    fun markAsPurchased() { price = 0 }

    fun isPurchased() = price < 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(dice)
        parcel.writeInt(price)
    }

    @Keep
    class Creator : Parcelable.Creator<LudoDiceSkin> {
        override fun createFromParcel(parcel: Parcel): LudoDiceSkin = LudoDiceSkin(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<LudoDiceSkin?> = arrayOfNulls(size)
    }
}
