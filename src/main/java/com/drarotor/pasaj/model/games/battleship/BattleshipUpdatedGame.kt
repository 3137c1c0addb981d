/*
 * Holds one Battleship game record: a payload, an immutable payload string, a signature and a
 * reset-turn flag, all mapped from short JSON keys. It is passed between Android components as a
 * Parcelable. The Creator reads the fields back in the exact order that writeToParcel writes them.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler.PostProcessable

import androidx.annotation.Keep

@Keep
data class BattleshipUpdatedGame(
    @SerializedName("p")
    var payload: BattleshipGamePayload = BattleshipGamePayload(),
    @SerializedName("_immutablePayload")
    var immutablePayload: String = "",
    @SerializedName("s")
    var signature: String = "",
    @SerializedName("rt")
    var resetTurn: Boolean = false
) : Parcelable, PostProcessable {
    /**
     * Sorts the payload's turnActions in place in their natural order as the PostProcessable hook,
     * so after this call the list order no longer depends on the input order.
     */
    override fun postProcess() {
        payload.turnActions.sort()
    }

    override fun describeContents() = 0

    /**
     * Field order here is the wire format: the payload first, then immutablePayload, signature,
     * and resetTurn as 1 or 0. Creator reads in this same order, so reordering either side
     * corrupts every field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        payload.writeToParcel(dest, flags)
        dest.writeString(immutablePayload)
        dest.writeString(signature)
        dest.writeInt(if (resetTurn) 1 else 0)
    }

    @Keep
    class Creator : Parcelable.Creator<BattleshipUpdatedGame> {
        /**
         * The readString()!! calls rely on both strings being non-null properties, so null is
         * never written. Any nonzero int is read back as resetTurn true.
         */
        override fun createFromParcel(parcel: Parcel): BattleshipUpdatedGame {
            return BattleshipUpdatedGame(
                parcelableCreator<BattleshipGamePayload>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BattleshipUpdatedGame?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleshipUpdatedGame> = Creator()
    }
}
