/*
 * Holds a game payload and two strings, mapped to short JSON keys by Gson annotations, and parcels
 * them in a fixed order: payload, then immutablePayload, then signature.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


@Keep
data class BingoUpdatedGame(
    @SerializedName("p")
    var payload: BingoGamePayload = BingoGamePayload(),
    @SerializedName("_immutablePayload")
    var immutablePayload: String = "",
    @SerializedName("s")
    var signature: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The payload writes its fields inline into the same Parcel, so the Creator must read it
        // back through BingoGamePayload.CREATOR before the two strings.
        payload.writeToParcel(dest, flags)
        dest.writeString(immutablePayload)
        dest.writeString(signature)
    }

    @Keep
    class Creator : Parcelable.Creator<BingoUpdatedGame> {
        override fun createFromParcel(parcel: Parcel): BingoUpdatedGame {
            return BingoUpdatedGame(
                BingoGamePayload.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<BingoUpdatedGame?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoUpdatedGame> = Creator()
    }
}
