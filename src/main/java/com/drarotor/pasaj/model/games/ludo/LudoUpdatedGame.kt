/*
 * Holds a game payload together with an immutable payload string, a signature and a reset-turn
 * flag. Gson maps these from short JSON keys through @SerializedName, and the object travels
 * between components as a Parcel. All four properties have defaults, so a no-argument constructor
 * exists. None of the fields is nullable, so they are written in constructor order with no
 * presence flags.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Model class for supplying certain updates in ludo game objects.
 */
@Keep
data class LudoUpdatedGame(
    @SerializedName("p") var payload: LudoGamePayload = LudoGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName("s") var signature: String = "",
    @SerializedName("rt") var resetTurn: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        payload.writeToParcel(dest, flags)
        dest.writeString(immutablePayload)
        dest.writeString(signature)
        dest.writeInt(if (resetTurn) 1 else 0)
    }

    @Keep
    class Creator : Parcelable.Creator<LudoUpdatedGame> {
        /**
         * Reads in write order; readString()!! would throw on a null string, which the non-null
         * fields never write.
         */
        override fun createFromParcel(parcel: Parcel): LudoUpdatedGame {
            return LudoUpdatedGame(
                parcelableCreator<LudoGamePayload>().createFromParcel(
                    parcel
                ),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LudoUpdatedGame?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoUpdatedGame> = Creator()
    }
}
