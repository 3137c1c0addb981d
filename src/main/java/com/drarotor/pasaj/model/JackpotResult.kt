/*
 * Holds a jackpot outcome that Gson reads from short JSON keys and that can also travel as a
 * Parcel. writeToParcel and Creator.createFromParcel must use the same field order: two strings, a
 * nullable string, then the nested jackpot.
 */
package com.drarotor.pasaj.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class JackpotResult(
    @SerializedName("pd") val prizeDescription: String = "",
    @SerializedName("wp") val wonPrize: String = "",
    @SerializedName("p") val respinPayload: String? = null,
    @SerializedName("j") val jp: Challenges.Jackpot? = null
) : Challenges.Jackpot() {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(prizeDescription)
        writeString(wonPrize)
        writeString(respinPayload)
        writeParcelable(jp, flags)
    }

    override fun describeContents(): Int = 0

    @Keep
    class Creator : Parcelable.Creator<JackpotResult> {
        /**
         * The first two reads use !! because writeToParcel always writes them from non-null
         * properties. The nested jackpot is loaded with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): JackpotResult = JackpotResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable<Challenges.Jackpot>(JackpotResult::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<JackpotResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JackpotResult> = Creator()
    }
}
