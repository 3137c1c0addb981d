/*
 * Describes a soldier sale pack of id, count and price, read by Gson from short JSON keys and
 * parceled in that field order.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SoldierSalePack(
    @SerializedName("i")
    var id: String = "",
    @SerializedName("c")
    var count: Int = 0,
    @SerializedName("p")
    var price: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeInt(count)
        writeInt(price)
    }

    companion object CREATOR : Parcelable.Creator<SoldierSalePack> {
        /**
         * The !! throws if the string slot holds null, which writeToParcel does not produce
         * because id is non-nullable.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run { SoldierSalePack(readString()!!, readInt(), readInt()) }

        override fun newArray(size: Int): Array<SoldierSalePack?> = arrayOfNulls(size)
    }
}
